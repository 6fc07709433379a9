/*
 * FAQ screen: fills the shared info layout's title and text from the FAQ string resources.
 */
package com.elrivel.sahyadridevrai.view;

import com.elrivel.sahyadridevrai.R;

public class FAQActivity extends InfoActivity {

    @Override
    public void initId() {
        toolbar_title.setText(R.string.faq);
        tvContent.setText(R.string.faq_text);
    }
}
