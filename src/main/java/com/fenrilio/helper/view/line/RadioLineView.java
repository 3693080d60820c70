/*
 * Flow layout for single-choice items. setItem builds one child view per item in list order, and
 * each tap marks only that item selected and restyles every child through onOn or onOff. onMeasure
 * and onLayout apply the same wrapping rule, so children end up in the lines that were measured.
 * Child index i always stands for items.get(i), which restyle depends on.
 */
package com.fenrilio.helper.view.line;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Lays its items' views left to right in lines that wrap at its width; one item at a time is
 * selected (its isSelect set, others cleared) by a tap.
 */
public abstract class RadioLineView<T extends LineEntity> extends ViewGroup {
    private List<T> items;
    private OnItemClickListener<T> onItemClickListener;

    public RadioLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract View getView(T item);

    /**
     * Styles the view of the selected item.
     */
    protected void onOn(View view) {
    }

    /**
     * Styles the view of an item that is not selected.
     */
    protected void onOff(View view) {
    }

    public void setItem(List<T> items) {
        this.items = items;
        // Old children are dropped first so that child indexes line up with the new list from 0.
        removeAllViews();
        for (final T item : items) {
            View view = getView(item);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(item);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, item);
                    }
                }
            });
            addView(view);
        }
        // isSelect values already set on the items are kept and styled; setItem does not clear
        // them.
        restyle();
    }

    private void select(T selected) {
        for (T item : items) {
            // Compares by identity, so only the tapped object becomes selected, even if other
            // items are equal to it.
            item.isSelect = item == selected;
        }
        restyle();
    }

    private void restyle() {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isSelect) {
                onOn(getChildAt(i));
            } else {
                onOff(getChildAt(i));
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit (UNSPECIFIED) nothing ever wraps; otherwise the usable line width
        // excludes the padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : width - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int lineHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the full parent spec, with no space counted as
            // already used.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int h = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // The x > 0 test keeps an item wider than the line on a line of its own instead of
            // leaving an empty line first. Example: a line width of 300 and three items 120 wide.
            // After two items x is 240, and 240 + 120 > 300, so the third starts a new line.
            if (x > 0 && x + w > maxWidth) {
                height += lineHeight;
                x = 0;
                lineHeight = 0;
            }
            x += w;
            // widest holds the longest line (240 in the example), which plus padding is the wanted
            // width.
            widest = Math.max(widest, x);
            lineHeight = Math.max(lineHeight, h);
        }
        // The last line's height is never added inside the loop, so it is added here together with
        // the vertical padding.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same wrap rule as onMeasure, but against the width actually given, with x starting after
        // the left padding.
        int maxX = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int h = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            if (x > getPaddingLeft() && x + w > maxX) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the child inside its slot; the slot width w includes both margins.
            child.layout(x + params.leftMargin, y + params.topMargin,
                    x + params.leftMargin + child.getMeasuredWidth(), y + params.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Only MarginLayoutParams pass, and the generateLayoutParams overrides produce them, so
        // the casts in onMeasure and onLayout hold for every child.
        return p instanceof MarginLayoutParams;
    }

    public interface OnItemClickListener<T> {
        T onItemClick(View view, T item);
    }
}
