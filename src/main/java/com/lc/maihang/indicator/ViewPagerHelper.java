/*
 * Registers one listener on a ViewPager that forwards every scroll, selection and scroll-state
 * event unchanged to a MagicIndicator.
 */
package com.lc.maihang.indicator;

import android.support.v4.view.ViewPager;

/**
 * 文件描述：把 ViewPager 的翻页事件接到 MagicIndicator
 */
public class ViewPagerHelper {

    /**
     * Adds a listener rather than setting one, so a listener the screen set on the pager itself
     * keeps working.
     */
    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds another listener, so binding the same pair twice delivers every event to
        // the indicator twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
