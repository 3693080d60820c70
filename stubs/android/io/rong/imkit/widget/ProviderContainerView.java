package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.widget.provider.IContainerItemProvider;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.ProviderContainerView: the frame an item
 * template's view is shown in.
 */
public class ProviderContainerView extends FrameLayout {
    private IContainerItemProvider<?> shown;

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The template's view in this frame: the one it made here before, else a new one in its place.
     */
    public View inflate(IContainerItemProvider<?> provider) {
        if (shown != provider) {
            removeAllViews();
            addView(provider.newView(getContext(), this));
            shown = provider;
        }
        return getChildAt(0);
    }
}
