/*
 * Shows the team or about page: a collapsing app bar holding a square image, a title chosen from
 * the "name" extra, and a back arrow that finishes the activity. After the first layout pass, it
 * scrolls the app bar partly closed by a third of the display width.
 */
package com.elrivel.sahyadridevrai.view;

import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.elrivel.sahyadridevrai.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;

public class TeamActivity extends AppCompatActivity {
    AppBarLayout appBarLayout;
    CoordinatorLayout coordinatorLayout;
    TextView toolbar_title;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_team);
            initId();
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

            final Display display = getWindowManager().getDefaultDisplay();
            appBarLayout = findViewById(R.id.appbar_layout);
            coordinatorLayout = findViewById(R.id.coordinatorLayout);
            // Posted so it runs after layout, when the app bar has been measured and its behavior
            // can move it. For a 1080 px wide display the offset is 1080 / 3 = 360 px.
            appBarLayout.post(new Runnable() {
                @Override
                public void run() {
                    setAppBarOffset(display.getWidth() / 3);
                }
            });


            CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.Collapseslife);
            ImageView image = findViewById(R.id.ivTeam);

            // set image height on the basis of device width
            image.getLayoutParams().height = display.getWidth();

            Picasso.with(this).load(R.drawable.team).into(image);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void initId() {
        try {
            toolbar_title = findViewById(R.id.toolbar_title);
            name = getIntent().getStringExtra("name");
            // Only "About Us" and "Team" change the title; any other value leaves the layout's own
            // text. If the extra is absent, name is null and the exception is caught, with the
            // same result.
            if (name.equals("About Us")){
                toolbar_title.setText(R.string.menu_about_us);
            }else if (name.equals("Team")){
                toolbar_title.setText(R.string.our_team);
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setAppBarOffset(int offsetPx) {
        try {
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
            // A pre-scroll with a positive dy of offsetPx moves the app bar up as if the user had
            // scrolled. The int array receives the consumed amounts and is then dropped. If the
            // behavior is null or the params are another type, the exception is caught here.
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, offsetPx, new int[]{0, 0});
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
