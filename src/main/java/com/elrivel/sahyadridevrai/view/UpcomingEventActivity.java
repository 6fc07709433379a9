/*
 * Shows the upcoming-event screen with its layout, a toolbar whose back arrow finishes the
 * activity, and a title from the upcoming_event string.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;

public class UpcomingEventActivity extends AppCompatActivity {
    TextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // super.onCreate sits inside the try, so an exception from it or from later setup is
            // only printed, and the screen shows whatever was built before it.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_upcoming_event);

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
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title);
            toolbar_title.setText(R.string.upcoming_event);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
