/*
 * Contact screen: fills the shared info layout's title and text from the contact string resources.
 */
package com.elrivel.sahyadridevrai.view;

import com.elrivel.sahyadridevrai.R;

public class ContactUsActivity extends InfoActivity {

    @Override
    public void initId() {
        toolbar_title.setText(R.string.contact_us);
        tvContent.setText(R.string.contact_us_text);
    }
}
