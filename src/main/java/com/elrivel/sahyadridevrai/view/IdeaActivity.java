/*
 * Shows a fixed Idea screen. onCreate sets the layout and a toolbar whose back arrow finishes the
 * activity, then initId sets the title from a string resource.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;

public class IdeaActivity extends AppCompatActivity {
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is printed and swallowed, which can leave the screen only
        // partly set up.
        try {
            setContentView(R.layout.activity_idea);
            final Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setNavigationIcon(R.drawable.backarw_18);
            // The custom navigation icon replaces the default up arrow, and tapping it just
            // finishes this activity.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            initId();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void initId() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.idea);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
