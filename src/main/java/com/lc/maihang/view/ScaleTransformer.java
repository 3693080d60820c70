/*
 * Page transformer that only scales; alpha and translation are left as they are.
 */
package com.lc.maihang.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Card carousel: the centre page is full size, pages beside it shrink towards MIN_SCALE.
 */
public class ScaleTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 at the centre and ±1 one page away; clamping keeps farther pages at
        // MIN_SCALE, and ±0.5 gives 0.85 + 0.15 * 0.5 = 0.925.
        float distance = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1f - MIN_SCALE) * (1f - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
