/*
 * Home screen that wires a navigation drawer and a set of clickable tiles to other screens,
 * external web pages, sharing and store rating. onCreate builds the toolbar and drawer toggle.
 * initId then looks up views, prepares a bottom sheet and registers this activity as the one click
 * listener, and setAnimation sets slide window transitions. Every click lands in onClick, which
 * switches on the view id; most branches start an activity with a scene transition on API 21 and
 * up, and drawer entries also close the drawer. About four seconds after creation a posted task
 * shows the bottom sheet, whose close button opens a donate dialog.
 */
package com.elrivel.sahyadridevrai.view;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.elrivel.sahyadridevrai.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.rd.PageIndicatorView;

import java.util.Timer;

public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * These rows and the TextViews below all send their clicks to onClick, which tells them apart
     * only by view id.
     */
    LinearLayout llShare, llRateUs, tvAboutUs, tvAppeal, tvProjects, tvContactUs, tvFaq, llDonate, tvGallery;
    ViewPager viewPager;
    PageIndicatorView pageIndicatorView;
    DrawerLayout drawer;
    int currentPage = 0;
    Timer timer;
    final long DELAY_MS = 500;
    final long PERIOD_MS = 5000;
    Animation slidedown, slideup, topleftTobotomright, zoomin, zoomout, fadein;
    TextView tvIdea, tvAchievements, tvMission, tvEvents, tvDonate, tvTeam;
    /**
     * Holds the most recently built donate dialog. Its button listeners read this field when
     * clicked, so they dismiss whichever dialog it points to at that moment.
     */
    Dialog dialog;


    ImageView ivFb, ivTwitter,closeAd;
    /**
     * Created and filled in initId, shown by the delayed task posted in onCreate, and dismissed
     * from onClick when its close button is tapped.
     */
    BottomSheetDialog bottomSheetDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, so the activity stays open with
        // whatever was set up before the failure.
        try {
            setContentView(R.layout.activity_home);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            drawer = findViewById(R.id.drawer_layout);

            NavigationView navigationView = findViewById(R.id.nav_view);
            // The toggle ties the toolbar's navigation button to the drawer. Adding it as a drawer
            // listener lets it animate the icon as the drawer moves, and syncState makes the icon
            // match the drawer's current open or closed state.
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorWhite));
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            navigationView.setNavigationItemSelectedListener(this);

            // initId must run before the delayed task below fires, because that task shows the
            // bottom sheet that initId creates.
            initId();
            setAnimation();

            // Show the bottom sheet a few seconds after start
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        bottomSheetDialog.show();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            },4000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            tvAboutUs = findViewById(R.id.tvAboutUs);
            tvAppeal = findViewById(R.id.tvAppeal);
            tvProjects = findViewById(R.id.tvProjects);
            tvContactUs = findViewById(R.id.tvContactUs);
            tvFaq = findViewById(R.id.tvFaq);
            llDonate = findViewById(R.id.llDonate);
            tvGallery = findViewById(R.id.tvGallery);
            llShare = findViewById(R.id.llShare);
            llRateUs = findViewById(R.id.llRateUs);
            tvIdea = findViewById(R.id.tvIdea);
            tvAchievements = findViewById(R.id.tvAchievements);
            tvMission = findViewById(R.id.tvMission);
            tvEvents = findViewById(R.id.tvEvents);
            tvDonate = findViewById(R.id.tvDonate);
            tvTeam = findViewById(R.id.tvTeam);
            ivFb = findViewById(R.id.ivFb);
            ivTwitter = findViewById(R.id.ivTwitter);



            // The sheet uses its own dialog theme and layout. closeAd is looked up on the sheet
            // rather than the activity, because the button lives in the sheet's content.
            bottomSheetDialog = new BottomSheetDialog(HomeActivity.this, R.style.MyBottomSheetDialogTheme);
            bottomSheetDialog.setContentView(R.layout.bookadlayout);
            closeAd = bottomSheetDialog.findViewById(R.id.closeAd);


            // All six tiles start the same Animation instance, so they share one fade-in.
            fadein = AnimationUtils.loadAnimation(getBaseContext(), R.anim.fadein);
            tvDonate.startAnimation(fadein);
            tvIdea.startAnimation(fadein);
            tvAchievements.startAnimation(fadein);
            tvMission.startAnimation(fadein);
            tvEvents.startAnimation(fadein);
            tvTeam.startAnimation(fadein);
            fadein.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Every click target, including the sheet's close button, uses this activity as its
            // listener. onClick has no default case, so an id without a case is silently ignored.
            tvAboutUs.setOnClickListener(this);
            tvAppeal.setOnClickListener(this);
            tvProjects.setOnClickListener(this);
            tvContactUs.setOnClickListener(this);
            tvFaq.setOnClickListener(this);
            llDonate.setOnClickListener(this);
            tvGallery.setOnClickListener(this);
            tvIdea.setOnClickListener(this);
            tvAchievements.setOnClickListener(this);
            tvEvents.setOnClickListener(this);
            tvMission.setOnClickListener(this);
            tvDonate.setOnClickListener(this);
            tvTeam.setOnClickListener(this);
            ivTwitter.setOnClickListener(this);
            ivFb.setOnClickListener(this);
            llShare.setOnClickListener(this);
            llRateUs.setOnClickListener(this);
          
            closeAd.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is already closed does back fall
        // through to the default handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvAboutUs:
                    Intent aboutUs = new Intent(HomeActivity.this, TeamActivity.class);
                    // TeamActivity serves both About Us and Team, and the "name" extra is the only
                    // difference between the two starts.
                    aboutUs.putExtra("name", "About Us");
                    // LOLLIPOP (API 21) is the first level with
                    // ActivityOptions.makeSceneTransitionAnimation; older devices get a plain
                    // start.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(aboutUs, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(aboutUs);
                    }
                    drawer.closeDrawers();
                    break;

                case R.id.tvAppeal:
                    Intent appeal = new Intent(HomeActivity.this, AppealActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(appeal, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(appeal);
                    }
                    drawer.closeDrawers();
                    break;

                case R.id.tvProjects:
                    Intent project = new Intent(HomeActivity.this, AchievementsActivity.class);
                    // AchievementsActivity likewise serves both Projects and Achievements, told
                    // apart only by the "name" extra.
                    project.putExtra("name", "Projects");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(project, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(project);
                    }
                    drawer.closeDrawers();
                    break;

                case R.id.tvContactUs:
                    Intent contactus = new Intent(HomeActivity.this, ContactUsActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(contactus, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(contactus);
                    }
                    drawer.closeDrawers();
                    break;

                case R.id.tvFaq:
                    Intent faq = new Intent(HomeActivity.this, FAQActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(faq, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(faq);
                    }
                    drawer.closeDrawers();
                    break;

                case R.id.llDonate:
                    // Opens the donation page with ACTION_VIEW, so the system picks the app that
                    // handles the link.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://pages.razorpay.com/greenforestfund"));
                    startActivity(intent);
                    drawer.closeDrawers();
                    break;

                case R.id.tvGallery:
                    Intent gallery = new Intent(Intent.ACTION_VIEW);
                    gallery.setData(Uri.parse("http://www.greenforestfund.example/gallery/"));
                    startActivity(gallery);
                    drawer.closeDrawers();
                    break;

                case R.id.tvIdea:
                    Intent idea = new Intent(HomeActivity.this, IdeaActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(idea, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(idea);
                    }
                    break;
                case R.id.tvAchievements:
                    Intent achivement = new Intent(HomeActivity.this, AchievementsActivity.class);
                    achivement.putExtra("name", "Achivements");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(achivement, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(achivement);
                    }
                    break;

                case R.id.tvEvents:
                    Intent events = new Intent(HomeActivity.this, UpcomingEventActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(events, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(events);
                    }
                    break;

                case R.id.tvMission:
                    // The Mission tile opens BecomeMemberActivity.
                    Intent Member = new Intent(HomeActivity.this, BecomeMemberActivity.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(Member, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(Member);
                    }
                    break;

                case R.id.tvDonate:
                    Intent donate = new Intent(Intent.ACTION_VIEW);
                    donate.setData(Uri.parse("https://pages.razorpay.com/greenforestfund"));
                    startActivity(donate);
                    break;

                case R.id.tvTeam:
                    Intent team = new Intent(HomeActivity.this, TeamActivity.class);
                    team.putExtra("name", "Team");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                        startActivity(team, ActivityOptions.makeSceneTransitionAnimation(HomeActivity.this).toBundle());
                    }else{
                        startActivity(team);
                    }
                    break;

                // Social icons open their page in whichever app handles the link, then close the
                // drawer.
                case R.id.ivFb:
                    Intent facebook = new Intent(Intent.ACTION_VIEW);
                    facebook.setData(Uri.parse("https://www.facebook.com/greenforestfund"));
                    startActivity(facebook);
                    drawer.closeDrawers();
                    break;

                case R.id.ivTwitter:
                    Intent twitter = new Intent(Intent.ACTION_VIEW);
                    twitter.setData(Uri.parse("https://twitter.com/greenforestfund"));
                    startActivity(twitter);
                    drawer.closeDrawers();
                    break;

                case R.id.llShare:
                    drawer.closeDrawers();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The shared text is the share_app string followed by a store listing link
                    // built from getPackageName(), so the link follows the package name.
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            getResources().getString(R.string.share_app) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.setType("text/plain");
                    startActivity(shareIntent);
                    break;

                case R.id.llRateUs:
                    drawer.closeDrawers();
                    // The market: scheme is handled by a store app. On a device with none,
                    // startActivity throws ActivityNotFoundException and the same listing opens as
                    // a web page instead. If that fallback also fails, the outer catch prints it.
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                    break;
                case R.id.closeAd:
                    // The sheet is dismissed first, and a new donate dialog is built on every tap
                    // of its close button.
                    bottomSheetDialog.dismiss();
                    dialog = new Dialog(HomeActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Because the dialog is not cancelable, back and outside touches leave it
                    // open. Only the Later and Donate buttons dismiss it.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.messagedialoglayout);
                    // Sizes the dialog window to full width and to the height of its content.
                    dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    final TextView tvMessageTitle = dialog.findViewById(R.id.tvMessageTitle);
                    TextView tvMessageDescription = dialog.findViewById(R.id.tvMessageDescription);
                    final ImageView ivgreenMessage = dialog.findViewById(R.id.ivgreenMessage);
                    final Button btnCancel = dialog.findViewById(R.id.btnCancel);
                    Button btnOk = dialog.findViewById(R.id.btnOk);
                    tvMessageTitle.setText(R.string.donate);
                    tvMessageDescription.setText(R.string.donate_alert);
                    btnOk.setText(R.string.donate);
                    btnCancel.setText(R.string.later);

                    btnCancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();
                        }

                    });

                    btnOk.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // A failure to open the donation page is printed, and the dialog is
                            // dismissed either way.
                            try {
                                Intent donatePage = new Intent(Intent.ACTION_VIEW);
                                donatePage.setData(Uri.parse("https://pages.razorpay.com/greenforestfund"));
                                startActivity(donatePage);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and up, one Slide from the left edge, lasting 400 ms with deceleration, becomes
     * both the enter and the exit transition of this window. The exit side is what plays when
     * onClick starts a screen with a scene-transition bundle. Below API 21 nothing is set.
     */
    public void setAnimation() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Slide slide = new Slide();
                slide.setSlideEdge(Gravity.LEFT);
                slide.setDuration(400);
                slide.setInterpolator(new DecelerateInterpolator());
                getWindow().setExitTransition(slide);
                getWindow().setEnterTransition(slide);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
