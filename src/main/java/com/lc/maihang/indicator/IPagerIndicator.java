/*
 * Contract for an indicator that follows pager scrolling: it receives the pager's three callbacks
 * and the title views whose positions it tracks.
 */
package com.lc.maihang.indicator;

import android.view.View;

import java.util.List;

/**
 * 指示器：跟随翻页移动，位置取自标题控件
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * The title views, laid out over the same area as the indicator, in page order.
     */
    void setTitleViews(List<View> titleViews);
}
