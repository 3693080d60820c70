/*
 * A GridView for use inside a scrolling parent. It drops its own move events, so it never scrolls
 * itself. It measures at the full height of its content, so all rows are laid out at once.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

/**
 * 自定义Gridview 解决与ScrollView的滑动冲突
 */

public class CostomGridview extends GridView {
    public CostomGridview(Context context) {
        super(context);
    }

    public CostomGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CostomGridview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is cut off here. DOWN and UP still reach GridView, so item taps keep
        // working.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;//禁止它自己的MOVE事件,
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 gives a size that still fits the MeasureSpec size
        // bits. GridView then measures to the height of all its rows instead of a scrolling
        // window.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
