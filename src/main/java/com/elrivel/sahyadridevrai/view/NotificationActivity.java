/*
 * Displays one notification passed in by the starting intent. onCreate sets the layout and a
 * toolbar whose back arrow finishes the activity. initId then reads the "notificationTitle" and
 * "notificationDescription" string extras and shows them under a fixed Notifications title.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elrivel.sahyadridevrai.R;

public class NotificationActivity extends AppCompatActivity {

    TextView toolbar_title, tvNotificationTitle, tvNotificationDescription;
    String notificationTitle, notificationDescription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView runs outside the try, so a failure to inflate the layout is not caught
        // here, unlike the toolbar and view setup below.
        setContentView(R.layout.activity_notification);
        try {
            final Toolbar toolbar = findViewById(R.id.toolbar);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initId() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title);
            tvNotificationTitle = findViewById(R.id.tvNotificationTitle);
            tvNotificationDescription = findViewById(R.id.tvNotificationDescription);

            toolbar_title.setText("Notifications");

            // getStringExtra returns null when the starter did not supply the extra, and whatever
            // it returns goes to the views as is.
            notificationTitle = getIntent().getStringExtra("notificationTitle");
            notificationDescription = getIntent().getStringExtra("notificationDescription");

            tvNotificationTitle.setText(notificationTitle);
            tvNotificationDescription.setText(notificationDescription);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
