/*
 * Checks the screens reached from home. Web screens load their address into the WebView when
 * online and, when offline, show the no-internet toast without loading anything. FollowUsActivity
 * picks its page and title from the "name" extra, and the notification screen shows its two
 * extras. Each text screen shows its title, and the team screen's back button finishes it. Helpers
 * build named intents and read the toolbar title and the last loaded URL.
 */
package com.elrivel.sahyadridevrai;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.view.AchievementsActivity;
import com.elrivel.sahyadridevrai.view.AppealActivity;
import com.elrivel.sahyadridevrai.view.ContactUsActivity;
import com.elrivel.sahyadridevrai.view.DonateActivity;
import com.elrivel.sahyadridevrai.view.FAQActivity;
import com.elrivel.sahyadridevrai.view.FollowUsActivity;
import com.elrivel.sahyadridevrai.view.IdeaActivity;
import com.elrivel.sahyadridevrai.view.NotificationActivity;
import com.elrivel.sahyadridevrai.view.TeamActivity;
import com.elrivel.sahyadridevrai.view.TwitterPageViewActivity;
import com.elrivel.sahyadridevrai.view.UpcomingEventActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    /**
     * Builds an intent carrying the "name" extra that these screens read to pick their content.
     */
    private static Intent named(Class<?> screen, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /**
     * Starts the screen, checks its toolbar title, and returns the last URL loaded into its
     * WebView.
     */
    private static String loaded(Class<? extends Activity> screen, Intent intent, String title) {
        Activity activity = start(screen, intent);
        assertEquals(title, title(activity));
        // getLastLoadedUrl is null when loadUrl was never called.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void webScreensLoadTheirPagesOnline() {
        assertEquals("https://pages.razorpay.com/greenforestfund", loaded(DonateActivity.class, null, "Donate"));
        assertEquals("https://twitter.com/greenforestfund", loaded(TwitterPageViewActivity.class, null, "Twitter"));
        // "Twitter", "Fb" and "Gallery" map to the Twitter, Facebook and gallery addresses, with
        // titles "Twitter", "Facebook" and "Gallery".
        assertEquals("https://twitter.com/greenforestfund", loaded(FollowUsActivity.class, named(FollowUsActivity.class, "Twitter"), "Twitter"));
        assertEquals("https://www.facebook.com/greenforestfund", loaded(FollowUsActivity.class, named(FollowUsActivity.class, "Fb"), "Facebook"));
        assertEquals("http://www.greenforestfund.example/gallery/", loaded(FollowUsActivity.class, named(FollowUsActivity.class, "Gallery"), "Gallery"));
    }

    @Test
    public void webScreenOfflineShowsTheToast() {
        goOffline();
        // Offline, nothing is loaded, so the URL is null, but the title is still set.
        assertNull(loaded(DonateActivity.class, null, "Donate"));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationShowsItsExtras() {
        // The notification screen reads its title and description from these two extras.
        Activity activity = start(NotificationActivity.class, new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)
                .putExtra("notificationTitle", "Plantation drive").putExtra("notificationDescription", "Sunday at Bhor"));
        assertEquals("Notifications", title(activity));
        assertEquals("Plantation drive", ((TextView) activity.findViewById(R.id.tvNotificationTitle)).getText().toString());
        assertEquals("Sunday at Bhor", ((TextView) activity.findViewById(R.id.tvNotificationDescription)).getText().toString());
    }

    @Test
    public void infoScreensShowTheirTitlesAndBackFinishes() throws Exception {
        assertEquals("The Idea", title(start(IdeaActivity.class, null)));
        assertEquals("Upcoming Events", title(start(UpcomingEventActivity.class, null)));
        assertEquals("Appeal", title(start(AppealActivity.class, null)));
        assertEquals("Contact Us", title(start(ContactUsActivity.class, null)));
        assertEquals("FAQ", title(start(FAQActivity.class, null)));
        // The title comes from the "name" extra: "Projects" or "Achivements".
        assertEquals("Projects", title(start(AchievementsActivity.class, named(AchievementsActivity.class, "Projects"))));
        assertEquals("Achievements", title(start(AchievementsActivity.class, named(AchievementsActivity.class, "Achivements"))));
        // "About Us" keeps that title, while "Team" shows "Our Team".
        assertEquals("About Us", title(start(TeamActivity.class, named(TeamActivity.class, "About Us"))));

        TeamActivity team = start(TeamActivity.class, named(TeamActivity.class, "Team"));
        assertEquals("Our Team", title(team));
        ImageView image = team.findViewById(R.id.ivTeam);
        // The team image is set asynchronously, so the test waits until it is a BitmapDrawable.
        awaitMain(() -> image.getDrawable() instanceof BitmapDrawable);
        Toolbar toolbar = team.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, so clicking every ImageButton
        // reaches it without needing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The navigation click called finish, so the activity reports it is finishing.
        assertTrue(team.isFinishing());
    }
}
