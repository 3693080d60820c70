/*
 * Scales the two pages on either side of a scroll as the pager moves between them. Pages are found
 * through mObjs: the adapter records each page object by position, and findViewFromObject matches
 * it against the current children with the adapter's isViewFromObject. Without a registered
 * object, or with no effect set, pages are left unscaled.
 */
package com.lc.maihang.view.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * ViewPager with a page transition effect. The adapter registers each page object with
 * setObjectForPosition, so the pager (and the adapter's destroyItem) can find the page's view.
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        /**
         * The leaving page shrinks and the entering page grows back to full size.
         */
        ZoomOut
    }

    private static final float ZOOM_MIN = 0.5f;

    private TransitionEffect mEffect;
    /**
     * Position to the adapter's page object; registering the same position again replaces the
     * earlier object.
     */
    private HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        PagerAdapter adapter = getAdapter();
        // Returns null when nothing is registered, there is no adapter, or the page is not among
        // the current children.
        if (obj == null || adapter == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (adapter.isViewFromObject(child, obj)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (mEffect == TransitionEffect.ZoomOut) {
            // position is the left page and offset how far the pager has moved past it, 0 to 1; at
            // 0.25 the left page gets 0.5 + 0.5 * 0.75 = 0.875 and the right one 0.625.
            zoom(findViewFromObject(position), 1f - offset);
            zoom(findViewFromObject(position + 1), offset);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    /**
     * shown 1 is full size, 0 is ZOOM_MIN.
     */
    private void zoom(View page, float shown) {
        if (page == null) {
            return;
        }
        float scale = ZOOM_MIN + (1f - ZOOM_MIN) * shown;
        page.setPivotX(page.getWidth() / 2f);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
