/*
 * Opens one of three web pages in a WebView, chosen by the "name" intent extra. onCreate binds the
 * views via initId, reads the extra and enables JavaScript and DOM storage. When a connection is
 * reported, it matches the extra against Twitter, Fb or Gallery to set the toolbar title and load
 * the matching CONSTANTS address.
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

public class FollowUsActivity extends AppCompatActivity
{

    WebView webView;
    TextView toolbar_title;

    /**
     * Intent extra that chooses the page; expected to be Twitter, Fb or Gallery.
     */
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_follow_us);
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
            initId();

            // The caller must put this extra: when it is missing, the equals calls below throw
            // into the catch, so no page loads and no chrome client is attached.
            name = getIntent().getStringExtra("name");

            webView.getSettings().setJavaScriptEnabled(true);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.getSettings().setDomStorageEnabled(true);

            // Any other value matches no branch, leaving the toolbar title unset and the WebView
            // blank.
            if (CONSTANTS.haveNetworkConnection(this)) {

                if(name.equals("Twitter"))
                {
                    toolbar_title.setText(R.string.twitter_name);
                    webView.loadUrl(CONSTANTS.Twitter_page);
                }else if(name.equals("Fb"))
                {
                    toolbar_title.setText(R.string.facebook_name);
                    webView.loadUrl(CONSTANTS.fb);

                }else if(name.equals("Gallery"))
                {
                    toolbar_title.setText(R.string.menu_gallery);
                    webView.loadUrl(CONSTANTS.Gallery);
                }

            } else {
                Toast.makeText(this, CONSTANTS.NO_INTERNET_MSG, Toast.LENGTH_LONG).show();
            }

            // Progress 0 to 100 is scaled by 100 onto the activity progress range; at 100 the
            // window title becomes Twitter.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    setTitle("Loading..");

                    setProgress(progress * 100);

                    if (progress == 100)
                        setTitle("Twitter");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only binds views; the title text is set later, per page, in onCreate.
     */
    public void initId() {
        try {
            webView = findViewById(R.id.webview);
            toolbar_title = findViewById(R.id.toolbar_title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
