/*
 * Replaces the parent's height limit with a very large AT_MOST bound, so the WebView measures to
 * the height of its content.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * WebView as a row of a scrolling list: it takes the full height of its page, so the list scrolls
 * the page together with the rows around it.
 */
public class NestedScrollWebView extends ItemWebView {

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 stays within the bits a MeasureSpec keeps for size, whose top two
        // bits hold the mode; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
