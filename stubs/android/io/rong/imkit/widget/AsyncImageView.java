package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for RongCloud IMKit's io.rong.imkit.widget.AsyncImageView (portrait view), a plain
 * ImageView for the app's layouts.
 */
public class AsyncImageView extends ImageView {

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
