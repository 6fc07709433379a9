/*
 * Shows the first splash screen. It starts Crashlytics through Fabric, locks portrait and full
 * screen, and plays a slide-down animation on the root layout. After a fixed delay it opens the
 * language screen. The delay runs on a plain background thread, which onDestroy interrupts.
 */
package com.elrivel.sahyadridevrai.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivel.sahyadridevrai.R;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends AppCompatActivity {

    LinearLayout llSplashScreen;
    Animation slidedown, slideup, zoomin, zoomout, topleftTobotomright;
    Thread timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the rest of setup so that failures later in onCreate are
        // reported.
        Fabric.with(this, new Crashlytics());
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            setContentView(R.layout.activity_splash_screen);
            llSplashScreen = findViewById(R.id.llSplashScreen);
            slidedown = AnimationUtils.loadAnimation(getBaseContext(), R.anim.slide_down);
            llSplashScreen.startAnimation(slidedown);
            slidedown.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    llSplashScreen.startAnimation(slidedown);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            timer = new Thread() {
                public void run() {
                    try {
                        // Waits 5000 ms; startActivity and finish are then called from this
                        // background thread rather than the main thread.
                        sleep(5000);
                        Intent intent = new Intent(getApplicationContext(), SplashScreen2Activity.class);
                        startActivity(intent);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            };

            timer.start();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.interrupt();
    }
}
