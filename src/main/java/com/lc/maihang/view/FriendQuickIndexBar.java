/*
 * Draws the 27 entries of LETTERS in equal rows down the view and turns the finger's vertical
 * position into one of them. onDraw and onTouchEvent split the height the same way, so the row a
 * finger is in is the row its letter is drawn in. touchIndex is kept between touch events, so a
 * letter is reported once when the finger enters its row, not on every move, until the finger
 * lifts.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index bar with the letters A to Z and "#". Touching or sliding over it reports each letter
 * the finger enters.
 */
public class FriendQuickIndexBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnLetterChangeListener onLetterChangeListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row last reported, or -1 between gestures, so the first in-range row of a new touch is
     * always reported.
     */
    private int touchIndex = -1;

    public FriendQuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener onLetterChangeListener) {
        this.onLetterChangeListener = onLetterChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellHeight = getHeight() / (float) LETTERS.length;
        // Text is 70% of the smaller of row height and width, e.g. 540 px tall and 40 px wide
        // gives rows of 20 and a size of 14.
        paint.setTextSize(Math.min(cellHeight * 0.7f, getWidth() * 0.7f));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
            // down and centres the glyphs in their row.
            float baseline = cellHeight * i + cellHeight / 2 - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Scales y to a row, e.g. y 45 on a 540 px view gives 45 / 540 * 27 = 2.25,
                // truncated to 2, "C"; a y less than one row above the top truncates to 0 and
                // still gives "A".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Rows below the bottom are ignored, and staying in the same row sends nothing.
                if (index >= 0 && index < LETTERS.length && index != touchIndex) {
                    touchIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the MOVE and UP events of the
        // gesture coming to this view.
        return true;
    }
}
