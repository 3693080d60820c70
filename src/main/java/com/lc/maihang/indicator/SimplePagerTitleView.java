/*
 * A centred, single-line text title that switches between two colours on select and deselect. It
 * does no blending during a swipe, since onLeave and onEnter do nothing.
 */
package com.lc.maihang.indicator;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文件描述：选中与未选中两种颜色的指示器标题
 */
public class SimplePagerTitleView extends TextView implements IPagerTitleView {

    /**
     * Both colours are 0, a fully transparent colour, until their setters run. A new colour shows
     * only at the next select or deselect.
     */
    protected int mSelectedColor;
    protected int mNormalColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
