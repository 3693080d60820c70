/*
 * Base for state-overlay layouts. Subclasses build the failure, loading and empty views from the
 * inflater and the shared AsyList, and refresh takes all three off the screen at once.
 */
package com.fenrilio.helper.view.asy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * An AsyViewLayout whose state views come from three hooks: failure (refresh), loading (upload)
 * and empty (nothing).
 */
public abstract class AsyViewDefault extends AsyViewLayout {

    public AsyViewDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract ViewGroup onCreateRefresh(LayoutInflater inflater, AsyViewLayout.AsyList list);

    protected abstract ViewGroup onCreateUpload(LayoutInflater inflater, AsyViewLayout.AsyList list);

    protected abstract ViewGroup onCreateNothing(LayoutInflater inflater, AsyViewLayout.AsyList list);

    /**
     * Takes away the state views shown over the content.
     */
    public void refresh() {
        // Only the views are removed; the AsyList fields keep their references, so the same views
        // can be shown again without inflating.
        removeView(asyList.refresh);
        removeView(asyList.upload);
        removeView(asyList.nothing);
    }
}
