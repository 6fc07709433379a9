/*
 * Stand-in for com.rd.PageIndicatorView (pageindicatorview), which no registry serves: a plain
 * view that draws nothing.
 */
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
