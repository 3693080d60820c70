/*
 * Plain WebView subclass with only the inflation constructor, so it can be declared in XML and
 * subclassed, as NestedScrollWebView does.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for a page shown inside a goods screen (the config tab of the pull-up details). It
 * scrolls its own content; SlideDetailsLayout asks it whether it can still scroll up.
 */
public class ItemWebView extends WebView {

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
