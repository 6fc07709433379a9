/*
 * Checks HomeActivity's navigation. Each tile or drawer row must start the expected screen with
 * the expected "name" extra, and each link view must start an ACTION_VIEW intent on a CONSTANTS
 * address or the store page. Share must send the store link, back must close an open drawer before
 * finishing, and the timed bottom sheet must turn into a donate prompt whose buttons either cancel
 * or open the donation page. A fresh home activity is built before each test.
 */
package com.elrivel.sahyadridevrai;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elrivel.sahyadridevrai.view.AchievementsActivity;
import com.elrivel.sahyadridevrai.view.AppealActivity;
import com.elrivel.sahyadridevrai.view.BecomeMemberActivity;
import com.elrivel.sahyadridevrai.view.ContactUsActivity;
import com.elrivel.sahyadridevrai.view.FAQActivity;
import com.elrivel.sahyadridevrai.view.HomeActivity;
import com.elrivel.sahyadridevrai.view.IdeaActivity;
import com.elrivel.sahyadridevrai.view.TeamActivity;
import com.elrivel.sahyadridevrai.view.UpcomingEventActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    /**
     * Rebuilt by openHome before every test.
     */
    private HomeActivity home;

    @Before
    public void openHome() {
        home = start(HomeActivity.class, null);
    }

    /**
     * Each call consumes one queued intent, so consecutive taps in one test each see the intent
     * their own click started.
     */
    private Intent tap(int view) {
        home.findViewById(view).performClick();
        return nextStarted();
    }

    /**
     * A null name passes for screens started without a "name" extra, since getStringExtra then
     * returns null.
     */
    private void assertOpens(int view, Class<?> screen, String name) {
        Intent intent = tap(view);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
    }

    private void assertViews(int view, String address) {
        Intent intent = tap(view);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    @Test
    public void tilesAndDrawerRowsOpenTheirScreens() {
        assertOpens(R.id.tvIdea, IdeaActivity.class, null);
        // The extra must be exactly "Achivements", the string AchievementsActivity compares; any
        // other value leaves its title unset.
        assertOpens(R.id.tvAchievements, AchievementsActivity.class, "Achivements");
        assertOpens(R.id.tvMission, BecomeMemberActivity.class, null);
        assertOpens(R.id.tvEvents, UpcomingEventActivity.class, null);
        assertOpens(R.id.tvTeam, TeamActivity.class, "Team");
        assertOpens(R.id.tvAboutUs, TeamActivity.class, "About Us");
        assertOpens(R.id.tvAppeal, AppealActivity.class, null);
        assertOpens(R.id.tvProjects, AchievementsActivity.class, "Projects");
        assertOpens(R.id.tvContactUs, ContactUsActivity.class, null);
        assertOpens(R.id.tvFaq, FAQActivity.class, null);

        // Both the donate row and the donate tile open the same page.
        assertViews(R.id.llDonate, "https://pages.razorpay.com/greenforestfund");
        assertViews(R.id.tvDonate, "https://pages.razorpay.com/greenforestfund");
        assertViews(R.id.tvGallery, "http://www.greenforestfund.example/gallery/");
        assertViews(R.id.ivFb, "https://www.facebook.com/greenforestfund");
        assertViews(R.id.ivTwitter, "https://twitter.com/greenforestfund");
        // Rate us opens the store through the market scheme with the app's package id.
        assertViews(R.id.llRateUs, "market://details?id=com.elrivel.sahyadridevrai");
        Intent share = tap(R.id.llShare);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the ending is checked, so the share text may carry any words before the store link.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.elrivel.sahyadridevrai"));
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false skips the animation, so the drawer's state changes at once.
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it and the activity keeps running.
        home.onBackPressed();
        assertFalse(home.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void adSheetTurnsIntoTheDonatePrompt() {
        // Nothing is shown at start; the sheet appears only after a delay.
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the main looper's clock by 4 seconds runs the delayed task that shows the
        // sheet.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());

        // Closing the sheet hides it and shows the donate prompt.
        sheet.findViewById(R.id.closeAd).performClick();
        assertFalse(sheet.isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("Donate", ((TextView) prompt.findViewById(R.id.tvMessageTitle)).getText().toString());
        prompt.findViewById(R.id.btnCancel).performClick();
        assertFalse(prompt.isShowing());
        // Cancel closes the prompt without starting any screen.
        assertNull(nextStarted());

        // The same sheet's close button raises a new prompt when pressed again.
        sheet.findViewById(R.id.closeAd).performClick();
        prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btnOk).performClick();
        assertFalse(prompt.isShowing());
        // OK closes the prompt and starts a view of the donation page.
        assertEquals("https://pages.razorpay.com/greenforestfund", nextStarted().getDataString());
    }
}
