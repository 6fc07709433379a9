/*
 * Shows a Twitter page in a WebView under a toolbar with a back arrow. JavaScript and DOM storage
 * are turned on before loading. The page at CONSTANTS.Twitter loads only when a network connection
 * is found; otherwise a toast appears and the view stays empty.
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

public class TwitterPageViewActivity extends AppCompatActivity {
    TextView toolbar_title;
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_twitter_page_view);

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
            // Must run before the WebView setup below, because it assigns webView.
            initId();
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
            webView.getSettings().setDomStorageEnabled(true);
            if (CONSTANTS.haveNetworkConnection(this)) {
                webView.loadUrl(CONSTANTS.Twitter);
            } else {
                Toast.makeText(TwitterPageViewActivity.this, CONSTANTS.NO_INTERNET_MSG, Toast.LENGTH_LONG).show();
            }

            webView.setWebChromeClient(new WebChromeClient() {
                public void onProgressChanged(WebView view, int progress) {
                    setTitle("Loading..");
                    // Window progress runs from 0 to 10000 while WebView reports 0 to 100, hence
                    // the factor; 45 becomes 4500. Each update sets the title back to "Loading.."
                    // until 100 sets "Twitter".
                    setProgress(progress * 100);
                    if (progress == 100) {
                        setTitle("Twitter");
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            webView = findViewById(R.id.webview);
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.twitter_name);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
