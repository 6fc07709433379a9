/*
 * Checks the registration form against the stub API server. A full form must be posted with its
 * fields, gender, chosen profession and "Android" as mobileOs, then stored in prefs and followed
 * by home. A push token that has not arrived must not stop the send. Bad fields or no network must
 * show errors without posting, and a form the server refuses must show a failure toast and store
 * nothing.
 */
package com.elrivel.sahyadridevrai;

import android.util.Log;
import android.widget.EditText;
import android.widget.Spinner;

import com.elrivel.sahyadridevrai.view.HomeActivity;
import com.elrivel.sahyadridevrai.view.RegistrationActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegistrationTest extends AppTest {

    private RegistrationActivity activity;

    @Before
    public void startServerAndScreen() throws Exception {
        // The server starts before the screen, so the address override is already set for any
        // request the screen makes.
        startApiServer();
        activity = start(RegistrationActivity.class, null);
    }

    private void fill(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    private void register() {
        activity.findViewById(R.id.register).performClick();
    }

    @Test
    public void aFilledFormIsPostedAndOpensHome() throws Exception {
        fill(R.id.name, "Asha Patil");
        fill(R.id.number, "9876543210");
        fill(R.id.cityVillage, "Bhor");
        activity.findViewById(R.id.female).performClick();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        register();

        Map<String, Object> posted = awaitAccepted("register");
        assertEquals("Asha Patil", posted.get("name"));
        assertEquals("9876543210", posted.get("mobileNo"));
        assertEquals("Bhor", posted.get("city"));
        assertEquals("Female", posted.get("gender"));
        assertEquals("Farmer", posted.get("profession"));
        // mobileOs is always sent as "Android", whatever the form holds.
        assertEquals("Android", posted.get("mobileOs"));
        // The registration flag and stored data appear only after the answer is handled, so the
        // test waits for them.
        awaitMain(() -> prefs().getBoolean("Shaydridevrai", false));
        // The stored data is a JSON string that holds the posted name.
        assertEquals("Asha Patil", new JSONObject(prefs().getString("SahyadriDevraiData", null)).getString("name"));
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Log as a phone has it: a null message throws. */
    @Implements(Log.class)
    public static class PhoneLog extends ShadowLog {
        /**
         * Only Log.d is replaced: a null message throws as it would on a device, so the test fails
         * if the app logs a null value.
         */
        @Implementation
        protected static int d(String tag, String msg) {
            if (msg == null) {
                throw new NullPointerException("println needs a message");
            }
            // Any other message is dropped and 0 is returned.
            return 0;
        }
    }

    @Test
    @Config(shadows = PhoneLog.class)
    public void beforeThePushTokenArrivesTheProfessionIsStillSent() throws Exception {
        fill(R.id.name, "Asha Patil");
        fill(R.id.number, "9876543210");
        register();
        // With no spinner selection the posted profession is "Student".
        assertEquals("Student", awaitAccepted("register").get("profession"));
    }

    @Test
    public void eachBadFieldShowsItsErrorAndSendsNothing() {
        // An empty form fails on the name first.
        register();
        assertEquals("Please enter name", ((EditText) activity.findViewById(R.id.name)).getError().toString());
        fill(R.id.name, "Asha");
        register();
        assertEquals("Mobile number cannot be empty", ((EditText) activity.findViewById(R.id.number)).getError().toString());
        // Five digits fail the 10-digit length check.
        fill(R.id.number, "98765");
        register();
        assertEquals("Enter 10 digit mobile number", ((EditText) activity.findViewById(R.id.number)).getError().toString());

        fill(R.id.number, "9876543210");
        // With valid fields but no network, the offline toast shows and nothing is posted.
        goOffline();
        register();
        assertEquals("You are offline", ShadowToast.getTextOfLatestToast());
        assertTrue(server.accepted("register").isEmpty());
    }

    @Test
    public void aRefusedFormShowsTheFailure() throws Exception {
        // A name of two spaces passes the form's checks and is sent; the stub server refuses it,
        // so the failure toast shows.
        fill(R.id.name, "  ");
        fill(R.id.number, "9876543210");
        register();
        awaitMain(() -> "Registered failure".equals(ShadowToast.getTextOfLatestToast()));
        // A refused form leaves no registration data in prefs.
        assertNull(prefs().getString("SahyadriDevraiData", null));
    }
}
