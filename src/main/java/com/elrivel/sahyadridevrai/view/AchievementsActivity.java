package com.elrivel.sahyadridevrai.view;

import com.elrivel.sahyadridevrai.R;

/**
 * Static screen for both Projects and Achievements, told apart by the "name" extra.
 */
public class AchievementsActivity extends InfoActivity {
    String name;

    @Override
    public void initId() {
        tvContent.setText(R.string.achievements_text);
        name = getIntent().getStringExtra("name");
        if (name.equals("Projects")) {
            toolbar_title.setText(R.string.projects);
        } else if (name.equals("Achivements")) {
            toolbar_title.setText(R.string.achievements);
        }
    }
}
