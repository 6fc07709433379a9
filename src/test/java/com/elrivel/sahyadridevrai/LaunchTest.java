package com.elrivel.sahyadridevrai;

import android.view.animation.TranslateAnimation;

import com.elrivel.sahyadridevrai.view.SplashScreen2Activity;
import com.elrivel.sahyadridevrai.view.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checks the first launcher screen. It slides its root layout in with a translate animation and
 * logs a Crashlytics message under the Fabric tag during create. After at least 5 seconds it
 * finishes and starts the language screen.
 */
public class LaunchTest extends AppTest {

    @Test
    public void splashSlidesInAndOpensTheLanguageScreen() throws Exception {
        // The time is taken before create, so the 5000 ms check measures from launch.
        long launched = System.currentTimeMillis();
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).create();
        assertTrue(splash.get().findViewById(R.id.llSplashScreen).getAnimation() instanceof TranslateAnimation);
        // Only the first log entry under the Fabric tag is checked.
        assertTrue(ShadowLog.getLogsForTag("Fabric").get(0).msg.contains("Crashlytics"));
        splash.start().resume().visible();

        // Keeps idling the main looper until the delayed task finishes the splash, for up to 10 s.
        awaitMain(() -> splash.get().isFinishing());
        assertTrue(System.currentTimeMillis() - launched >= 5000);
        assertEquals(SplashScreen2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
