/*
 * Callbacks a title receives as pages change: a hard switch between selected and deselected, plus
 * fractional leave and enter progress during a swipe, each with its index and the total count.
 */
package com.lc.maihang.indicator;

/**
 * 指示器标题：CommonNavigator 把翻页进度分发给每个标题
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * leavePercent 0 is still fully selected, 1 has fully left.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * enterPercent 0 has not entered yet, 1 is fully selected.
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
