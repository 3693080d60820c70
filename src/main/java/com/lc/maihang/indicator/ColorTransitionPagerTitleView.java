/*
 * Pager tab title whose text colour fades between the normal and selected colours inherited from
 * SimplePagerTitleView as the pager scrolls, using ArgbEvaluatorHolder for each step.
 */
package com.lc.maihang.indicator;

import android.content.Context;

/**
 * 文件描述：颜色渐变的指示器标题
 */

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    /**
     * 离开页面的contentView时刻
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // As leavePercent rises from 0 to 1, the colour moves from selected to normal.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    /**
     * 进入页面的contentView时刻
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // The mirror of onLeave: entering moves the colour from normal to selected.
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    /**
     * Left empty, so the colour is set only by the scroll transitions.
     */
    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }
}
