/*
 * Lets the user pick English or Marathi on a full-screen, portrait-only screen, then sends the
 * user onward. On creation it applies the saved language, which defaults to "en". A tap applies
 * the chosen code through LangApp and saves it in refreshApp, which also starts a fresh copy of
 * this screen. checkIfRegistered then starts HomeActivity or RegistrationActivity, and each path
 * finishes this instance.
 */
package com.elrivel.sahyadridevrai.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.elrivel.sahyadridevrai.R;
import com.elrivel.sahyadridevrai.remote.LangApp;

public class SplashScreen2Activity extends AppCompatActivity implements View.OnClickListener {

    private static final String LANG_APP_SP = "lang_app_sp";
    /**
     * Key for the language code ("en" or "mr") in the shared preferences; RegistrationActivity
     * reads and rewrites the same key.
     */
    private static final String LANGUAGE ="language";
    LinearLayout llSplashScreen2;
    TextView tvEnglish, tvMarathi;
    TextView tvsplash2;
    ImageView ivsplash2;
    private SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            setContentView(R.layout.activity_splash_screen2);

            sharedpreferences = getSharedPreferences(LANG_APP_SP, Context.MODE_PRIVATE);
            LangApp.updateLanguage(this, getSharedPreferences(LANG_APP_SP, Context.MODE_PRIVATE).getString(LANGUAGE, "en"));

            llSplashScreen2 = findViewById(R.id.llSplashScreen2);
            tvsplash2 = findViewById(R.id.tvsplash2);
            // A marquee TextView scrolls only while it is selected or focused, so selecting it
            // here lets it scroll without taking focus.
            tvsplash2.setSelected(true);
            ivsplash2 = findViewById(R.id.ivsplash2);

            tvEnglish = findViewById(R.id.tvEnglish);
            tvMarathi = findViewById(R.id.tvMarathi);
            tvEnglish.setOnClickListener(this);
            tvMarathi.setOnClickListener(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvEnglish:
                    LangApp.updateLanguage(this, "en");
                    refreshApp("en");
                    checkIfRegistered();

                    break;
                case R.id.tvMarathi:
                    LangApp.updateLanguage(this, "mr");
                    refreshApp("mr");
                    checkIfRegistered();
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void checkIfRegistered() {
        // RegistrationActivity writes this flag into the same preferences after a successful
        // registration. A missing key reads as false, so a first run goes to registration.
        if (sharedpreferences.getBoolean("Shaydridevrai",false)){
            Intent register = new Intent(SplashScreen2Activity.this, HomeActivity.class);
            startActivity(register);
            finish();
        }else {
            Intent register = new Intent(SplashScreen2Activity.this, RegistrationActivity.class);
            startActivity(register);
            finish();
        }
    }

    private void refreshApp(String language) {
        try {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString(LANGUAGE,language);
            // apply writes to disk in the background but updates the in-memory value at once, so
            // the relaunched copy of this screen reads the new code in onCreate.
            editor.apply();
            Intent refresh = new Intent(SplashScreen2Activity.this, SplashScreen2Activity.class);
            startActivity(refresh);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
