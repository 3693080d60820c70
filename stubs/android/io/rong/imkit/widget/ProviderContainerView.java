package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.ProviderContainerView: the frame an item
 * template's view is shown in.
 */
public class ProviderContainerView extends FrameLayout {

    public ProviderContainerView(Context context) {
        super(context);
    }

    public ProviderContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
