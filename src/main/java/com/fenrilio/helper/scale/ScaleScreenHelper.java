/*
 * Converts design pixel sizes into screen pixels by one fixed factor, either one value at a time
 * or by walking a whole view tree. loadViewGroup visits every view depth-first and scales the
 * layout size, margins, padding and text size of each view the first time it is seen. The other
 * load methods set single values given in design px. The set of scaled views is the only shared
 * state, and it is held weakly so it never keeps a view alive.
 */
package com.fenrilio.helper.scale;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales sizes given in design px (see ScaleScreenHelperFactory) to the screen. A view is scaled
 * once: views already scaled are remembered and left alone when a layout is passed again.
 */
public class ScaleScreenHelper {
    /**
     * Screen px per design px, e.g. 1080 / 720 = 1.5.
     */
    private final float factor;
    private final Set<View> scaled = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    ScaleScreenHelper(float factor) {
        this.factor = factor;
    }

    /**
     * Rounds to the nearest pixel: with factor 1.5, a value of 15 gives 22.5, which rounds to 23.
     */
    public int getWidthHeight(int designPx) {
        return Math.round(designPx * factor);
    }

    /**
     * Scales the group and all views below it: sizes, margins, paddings and text sizes.
     */
    public ViewGroup loadViewGroup(ViewGroup group) {
        loadView(group);
        return group;
    }

    private void loadView(View view) {
        // add returns false for a view already scaled, so its own values are not multiplied a
        // second time. Children are still visited below, so views added later to a scaled group
        // are scaled on the next pass.
        if (scaled.add(view)) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.width = size(params.width);
                params.height = size(params.height);
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) params;
                    margin.setMargins(getWidthHeight(margin.leftMargin), getWidthHeight(margin.topMargin),
                            getWidthHeight(margin.rightMargin), getWidthHeight(margin.bottomMargin));
                }
                view.setLayoutParams(params);
            }
            view.setPadding(getWidthHeight(view.getPaddingLeft()), getWidthHeight(view.getPaddingTop()),
                    getWidthHeight(view.getPaddingRight()), getWidthHeight(view.getPaddingBottom()));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // The current px size is taken as design px: 20 px with factor 1.5 becomes 30 px.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getTextSize() * factor);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                loadView(group.getChildAt(i));
            }
        }
    }

    /**
     * MATCH_PARENT and WRAP_CONTENT stay as they are.
     */
    private int size(int designPx) {
        // Only positive values are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 come back
        // unchanged.
        return designPx > 0 ? getWidthHeight(designPx) : designPx;
    }

    /**
     * textView must be a TextView or the cast throws ClassCastException; the size is applied in
     * px.
     */
    public void loadViewSize(View textView, int designTextSize) {
        ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, getWidthHeight(designTextSize));
    }

    public View loadViewWidthHeight(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view without params gets fresh MarginLayoutParams whose width and height are
            // overwritten just below.
            params = new ViewGroup.MarginLayoutParams(0, 0);
        }
        params.width = size(width);
        params.height = size(height);
        view.setLayoutParams(params);
        return view;
    }

    public View loadViewMargin(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        ViewGroup.MarginLayoutParams margin;
        if (params instanceof ViewGroup.MarginLayoutParams) {
            margin = (ViewGroup.MarginLayoutParams) params;
        } else if (params != null) {
            // Copies width and height from the existing params, so only the margins are added.
            margin = new ViewGroup.MarginLayoutParams(params);
        } else {
            margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        margin.setMargins(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
        view.setLayoutParams(margin);
        return view;
    }

    public void loadViewPadding(View view, int left, int top, int right, int bottom) {
        view.setPadding(getWidthHeight(left), getWidthHeight(top), getWidthHeight(right), getWidthHeight(bottom));
    }
}
