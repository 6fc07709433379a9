/*
 * Shows the donation page in a WebView under a toolbar whose back arrow finishes the activity.
 * onCreate binds the views through initId, turns on JavaScript and DOM storage, and loads
 * CONSTANTS.DONATE only when a connection is reported; otherwise it shows the offline message.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;
import com.elrivel.sahyadridevrai.utils.CONSTANTS;

public class DonateActivity extends AppCompatActivity {

    WebView webView;
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_donate);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setNavigationIcon(R.drawable.backarw_18);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // initId must run before the WebView settings below, which use the field it assigns.
            initId();

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.getSettings().setDomStorageEnabled(true);


            // When offline nothing is loaded and the page stays blank; nothing here reloads it on
            // reconnect.
            if (CONSTANTS.haveNetworkConnection(this)) {
                webView.loadUrl(CONSTANTS.DONATE);
            } else {
                Toast.makeText(this, CONSTANTS.NO_INTERNET_MSG, Toast.LENGTH_LONG).show();
            }

            // Progress arrives as 0 to 100 and is scaled by 100 onto the activity progress range
            // of 0 to 10000, so 100 becomes 10000; at 100 the title switches from Loading.. to
            // Donate.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    setTitle("Loading..");

                    setProgress(progress * 100);

                    if (progress == 100)
                        setTitle("Donate");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            webView = findViewById(R.id.webview);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.donate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
