/*
 * Draws a bar along the bottom edge of the view. Its left and right edges slide between the titles
 * of the current and next page by the scroll fraction that onPageScrolled reports. The titles come
 * from setTitleViews, and every setter invalidates, so onDraw recomputes from the latest state. In
 * mode 1 the bar spans only a TextView's measured text, centred on the title.
 */
package com.lc.maihang.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：标题下方的横线指示器，随翻页在两个标题之间滑动
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    /**
     * Mode 1: the line is as wide as the title's text. Any other mode: as wide as the title.
     */
    private int mMode;
    /**
     * Set by the constructor to 3dp in pixels, e.g. 9px at density 3.
     */
    private float mLineHeight;
    private Integer[] mColors;
    private List<View> mTitleViews = new ArrayList<>();
    /**
     * Last page index and fraction toward the next page, as onPageScrolled reported them;
     * onPageSelected does not change them.
     */
    private int mPosition;
    private float mPositionOffset;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /**
     * One colour per page; with several the line blends between them while scrolling.
     */
    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        mTitleViews = titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleViews.isEmpty()) {
            return;
        }
        // Clamping keeps a stale position inside the list. On the last page next equals current,
        // so the bar rests under that title.
        int current = Math.min(Math.max(mPosition, 0), mTitleViews.size() - 1);
        int next = Math.min(current + 1, mTitleViews.size() - 1);
        float[] from = lineEdges(mTitleViews.get(current));
        float[] to = lineEdges(mTitleViews.get(next));
        // For example, from 0..100, to 100..220 and offset 0.5 give a bar from 50 to 160.
        float left = from[0] + (to[0] - from[0]) * mPositionOffset;
        float right = from[1] + (to[1] - from[1]) * mPositionOffset;

        // Colours cycle by page index modulo their count. Without colours the paint keeps its
        // current colour.
        if (mColors != null && mColors.length > 0) {
            int fromColor = mColors[current % mColors.length];
            int toColor = mColors[next % mColors.length];
            mPaint.setColor(ArgbEvaluatorHolder.eval(mPositionOffset, fromColor, toColor));
        }
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }

    /**
     * Left and right edge of the line under one title, in this view's coordinates (the titles
     * lie over the same area).
     */
    private float[] lineEdges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        // For example, a title at 100..200 with text 60 wide gives edges 120..180.
        if (mMode == 1 && title instanceof TextView) {
            TextView textView = (TextView) title;
            float textWidth = textView.getPaint().measureText(textView.getText().toString());
            float centre = (left + right) / 2;
            left = centre - textWidth / 2;
            right = centre + textWidth / 2;
        }
        return new float[]{left, right};
    }
}
