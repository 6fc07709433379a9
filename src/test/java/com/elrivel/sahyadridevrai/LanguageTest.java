/*
 * Checks the language screen. A tap stores the chosen code under "language" and, on an
 * unregistered device, opens registration with its hints in that language. Once "Shaydridevrai" is
 * true, the same tap opens home instead.
 */
package com.elrivel.sahyadridevrai;

import android.content.Intent;
import android.widget.EditText;

import com.elrivel.sahyadridevrai.view.HomeActivity;
import com.elrivel.sahyadridevrai.view.RegistrationActivity;
import com.elrivel.sahyadridevrai.view.SplashScreen2Activity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LanguageTest extends AppTest {

    /** Taps a language on the language screen and returns the last screen that the tap opened. */
    private static Intent choose(int language) {
        // A new language screen is built on each call, so one test can choose twice.
        start(SplashScreen2Activity.class, null).findViewById(language).performClick();
        return nextStarted();
    }

    @Test
    public void marathiOnANewDeviceOpensRegistrationInMarathi() {
        Intent next = choose(R.id.tvMarathi);
        assertEquals("mr", prefs().getString("language", null));
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // The Marathi hint shows that the locale chosen on the language screen reaches a freshly
        // started registration screen.
        EditText name = start(RegistrationActivity.class, next).findViewById(R.id.name);
        assertEquals("नाव", name.getHint().toString());

        // Choosing English afterwards overwrites the stored code and switches the hints back.
        next = choose(R.id.tvEnglish);
        assertEquals("en", prefs().getString("language", null));
        assertEquals("Name", ((EditText) start(RegistrationActivity.class, next).findViewById(R.id.name)).getHint().toString());
    }

    @Test
    public void aRegisteredDeviceGoesHome() {
        // commit writes synchronously, so the flag is in place before the language screen reads
        // it.
        prefs().edit().putBoolean("Shaydridevrai", true).commit();
        assertEquals(HomeActivity.class.getName(), choose(R.id.tvEnglish).getComponent().getClassName());
    }
}
