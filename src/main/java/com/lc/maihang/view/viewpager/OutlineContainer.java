/*
 * A FrameLayout with only the code constructor, so it is created in code rather than inflated from
 * XML.
 */
package com.lc.maihang.view.viewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame a JazzyViewPager page may sit in; the page is its first child, which is what an adapter's
 * isViewFromObject compares.
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
