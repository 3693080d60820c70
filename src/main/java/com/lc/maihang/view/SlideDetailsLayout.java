/*
 * Moves both children together by one translation, mOffset, instead of scrolling them: a drag
 * changes it directly, and moveTo animates it to 0 or the full height and only then commits
 * mStatus. Touches pass first through onInterceptTouchEvent, which takes over a vertical drag only
 * once the page under it has nothing left to scroll that way; onTouchEvent then drives mOffset.
 * onLayout reapplies the offset after every layout pass, so the open state survives a size change.
 */
package com.lc.maihang.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked vertically, each as tall as this layout: the front page (first child) and the
 * details (second child) below it. Pulling up at the bottom of the front page opens the details;
 * pulling down at the top of the details closes them. A pull shorter than a fifth of the height
 * springs back.
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        OPEN, CLOSE
    }

    public interface OnSlideDetailsListener {
        /**
         * Called only when the status really changes, after an animation or jump ends; a
         * spring-back to the same status calls nothing.
         */
        void onStatucChanged(Status status);
    }

    private static final float SWITCH_PERCENT = 0.2f;
    private static final long DURATION = 300;

    private OnSlideDetailsListener mOnSlideDetailsListener;
    private Status mStatus = Status.CLOSE;
    private final int mTouchSlop;
    private float mInitY;
    private float mInitX;
    /**
     * How far both pages are moved up: 0 while closed, the layout's height while open.
     */
    private float mOffset;
    /**
     * The open or close animation; while it runs touches are not intercepted and onLayout leaves
     * mOffset alone.
     */
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        mOnSlideDetailsListener = listener;
    }

    public void smoothOpen(boolean smooth) {
        if (mStatus != Status.OPEN) {
            // getHeight() is 0 before the first layout; with smooth off the status becomes OPEN at
            // once, and onLayout then sets mOffset to the real height.
            moveTo(getHeight(), Status.OPEN, smooth);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child is forced to exactly this layout's size, whatever the spec's mode, so each
        // page fills the visible area.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child i sits i heights down, so the details start just below the visible area and
            // only the translation brings them in.
            child.layout(0, i * height, r - l, (i + 1) * height);
        }
        // Skipped while animating, so a layout pass in the middle of an animation doesn't snap the
        // offset to its end.
        if (mStatus == Status.OPEN && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = height;
        }
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2 || (mAnimator != null && mAnimator.isRunning())) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitX = ev.getX();
                mInitY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitY;
                float dx = ev.getX() - mInitX;
                // A move counts only past the touch slop and when mostly vertical, so horizontal
                // swipes inside a page are left to the page.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (mStatus == Status.CLOSE && dy < 0) {
                        // Closed and pulling up: take the drag only once the front page can't
                        // scroll further down (direction 1).
                        return !canScroll(getChildAt(0), 1);
                    }
                    if (mStatus == Status.OPEN && dy > 0) {
                        // Open and pulling down: take it only once the details can't scroll
                        // further up.
                        return !canScroll(getChildAt(1), -1);
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float start = mStatus == Status.OPEN ? getHeight() : 0;
                // The offset is the starting position minus the finger's travel, kept within
                // 0..height; e.g. closed on a 1000 px layout, a finger 300 px up gives 0 - (-300)
                // = 300.
                mOffset = Math.max(0, Math.min(getHeight(), start - (ev.getY() - mInitY)));
                applyOffset();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float pulled = mStatus == Status.OPEN ? getHeight() - mOffset : mOffset;
                // pulled is the distance moved away from the current state; on a 1000 px layout
                // the limit is 200, so a 300 px pull switches and a 150 px one springs back.
                boolean switchOver = pulled > getHeight() * SWITCH_PERCENT;
                Status target = switchOver ? (mStatus == Status.OPEN ? Status.CLOSE : Status.OPEN) : mStatus;
                moveTo(target == Status.OPEN ? getHeight() : 0, target, true);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(float offset, final Status status, boolean smooth) {
        if (mAnimator != null) {
            // cancel() also fires the old animator's onAnimationEnd, so its target status is set
            // before the new move begins.
            mAnimator.cancel();
        }
        if (!smooth) {
            mOffset = offset;
            applyOffset();
            setStatus(status);
            return;
        }
        // Starts from wherever the offset is now, so a release in the middle of a drag carries on
        // from the finger's position.
        mAnimator = ValueAnimator.ofFloat(mOffset, offset);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setStatus(status);
            }
        });
        mAnimator.start();
    }

    private void setStatus(Status status) {
        if (mStatus != status) {
            mStatus = status;
            if (mOnSlideDetailsListener != null) {
                mOnSlideDetailsListener.onStatucChanged(status);
            }
        }
    }

    private void applyOffset() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(-mOffset);
        }
    }

    /**
     * Whether the view, or a shown view inside it, can still scroll in the direction (1 down, -1
     * up).
     */
    private boolean canScroll(View view, int direction) {
        // Hidden views are skipped, so a page or list that isn't shown can't hold back the pull.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        // Searches depth-first; any shown descendant that can scroll counts, even one that is not
        // under the finger.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
