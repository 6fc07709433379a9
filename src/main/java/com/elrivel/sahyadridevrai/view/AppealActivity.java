/*
 * Appeal screen: fills the shared info layout's title and text from the appeal string resources.
 */
package com.elrivel.sahyadridevrai.view;

import com.elrivel.sahyadridevrai.R;

public class AppealActivity extends InfoActivity {

    @Override
    public void initId() {
        toolbar_title.setText(R.string.appeal);
        tvContent.setText(R.string.appeal_text);
    }
}
