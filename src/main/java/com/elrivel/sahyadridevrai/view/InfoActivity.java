/*
 * Builds the layout shared by the simple text screens. onCreate inflates it, wires the toolbar and
 * looks up the title and body views, and only then calls the subclass hook, so initId can use both
 * fields.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;

/**
 * Static screen with a toolbar whose back icon closes it and one text; each subclass sets the
 * title and the text in initId.
 */
public abstract class InfoActivity extends AppCompatActivity {
    /**
     * Null until onCreate looks them up, just before initId runs.
     */
    TextView toolbar_title, tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from layout setup or from a subclass's initId is printed and swallowed, so
        // the screen stays open with whatever had been set before the failure.
        try {
            setContentView(R.layout.activity_info);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            // getSupportActionBar is non-null here because setSupportActionBar ran on the line
            // above.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setNavigationIcon(R.drawable.backarw_18);
            // Tapping the navigation icon only finishes this activity; ScreensTest checks this by
            // tapping the toolbar's ImageButton.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            toolbar_title = findViewById(R.id.toolbar_title);
            tvContent = findViewById(R.id.tvContent);
            // Runs last, after both views are found, so subclasses never see null fields unless
            // the layout lacks those ids.
            initId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called once from each onCreate; implementations set toolbar_title and tvContent.
     */
    public abstract void initId();
}
