/*
 * Base for the Robolectric tests. Each test starts with the Firebase init provider and may start a
 * stub API server, whose address overrides the app's base URL through a system property. Each test
 * ends by clearing Firebase instances and, if a server was started, removing the property and
 * stopping the server. Helpers start activities, read the app's shared preferences, drive the main
 * looper until async results arrive, cut the network and read the next started intent.
 */
package com.elrivel.sahyadridevrai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.elrivel.sahyadridevrai.remote.RetroClass;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a phone does: the manifest's Firebase provider first, then the activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Null unless a test calls startApiServer; stopAll uses this to decide whether there is
     * anything to stop.
     */
    protected ApiServer server;

    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
    }

    @After
    public void stopAll() {
        // Clearing Firebase instances lets the next test's provider setup initialise a fresh app
        // instead of finding one left over.
        FirebaseApp.clearInstancesForTest();
        if (server != null) {
            System.clearProperty(RetroClass.BASE_URL_PROPERTY);
            server.stop();
        }
    }

    /** Starts the stub API server and points the app at it. */
    protected void startApiServer() throws IOException {
        server = ApiServer.start(0);
        // RetroClass reads this property on every getAPIService call, so requests go to the port
        // the stub server reports.
        System.setProperty(RetroClass.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.port() + "/");
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lang_app_sp", Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, as async answers arrive; fails after 10 s. */
    protected static void awaitMain(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10,000 ms from the first call.
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs the tasks posted to the main looper, such as network callbacks; without this
            // the condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a result that arrives on the
            // last pass still counts.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
        }
    }

    /** Waits for the stub server to accept a form and returns the one it took first. */
    protected Map<String, Object> awaitAccepted(String form) throws InterruptedException {
        awaitMain(() -> !server.accepted(form).isEmpty());
        return server.accepted(form).get(0);
    }

    protected static void goOffline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, CONSTANTS.haveNetworkConnection returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    protected static Intent nextStarted() {
        // Takes the next queued started intent off the queue, or returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
