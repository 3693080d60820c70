/*
 * RelativeLayout base that owns one AsyList per instance, the place where its loading, failure and
 * empty overlay views are kept once made.
 */
package com.fenrilio.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A layout that can lay a state view (loading, failure, empty) over its content.
 */
public abstract class AsyViewLayout extends RelativeLayout {
    protected final AsyList asyList = new AsyList();

    public AsyViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The state views of one layout, made on first use.
     */
    public static class AsyList {
        /**
         * Each field stays null until its view is created.
         */
        public ViewGroup refresh;
        public ViewGroup upload;
        public ViewGroup nothing;
    }
}
