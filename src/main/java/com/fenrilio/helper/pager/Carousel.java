/*
 * A RelativeLayout holding a ViewPager filled through pageCount and pageView, with one indicator
 * dot per page that a page-change listener keeps in step. setItemList installs a fresh adapter,
 * rebuilds the dots and selects the first one. When isPlay is true and there are at least two
 * pages, it also starts a self-reposting runnable that advances one page every 3 seconds and wraps
 * back to the first. Attaching to a window restarts that timer and detaching stops it, so the loop
 * does not run while the view is detached.
 */
package com.fenrilio.helper.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of items in a ViewPager with a row of indicator dots at the bottom; with isPlay the pages
 * advance by themselves every 3 seconds. Subclasses say how items make pages.
 */
public abstract class Carousel<T> extends RelativeLayout {
    private static final long PLAY_DELAY = 3000;
    protected final ViewPager pager;
    private final LinearLayout indicatorLayout;
    private final List<View> dots = new ArrayList<>();
    protected List<T> itemList = new ArrayList<>();
    private OnCarouselItemListener<T> onCarouselItemListener;
    /**
     * Reposts itself after each advance and reads pageCount on every tick; the modulo wraps the
     * last page to 0, so 3 pages go 0, 1, 2, 0.
     */
    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            pager.setCurrentItem((pager.getCurrentItem() + 1) % pageCount());
            postDelayed(this, PLAY_DELAY);
        }
    };

    public Carousel(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Added before the dot row, so the row draws on top of the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        // The returned view is what sits at the bottom, while the dots are still added to
        // indicatorLayout itself.
        addView(indicatorLayout(indicatorLayout), params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Also fires for timer advances, so the dots follow both swipes and autoplay.
                selectDot(position);
            }
        });
    }

    protected abstract int pageCount();

    protected abstract View pageView(int page);

    protected boolean isPlay() {
        return false;
    }

    /**
     * Styles the dot row; returns the view to place at the bottom.
     */
    protected View indicatorLayout(LinearLayout indicatorLayout) {
        return indicatorLayout;
    }

    /**
     * Sizes one dot; returns the view to add to the row.
     */
    protected View indicator(View indicator) {
        return indicator;
    }

    /**
     * Background of the current page's dot.
     */
    protected int indicatorOn() {
        // With the default 0, setBackgroundResource removes any background, so subclasses return
        // drawable ids here and in indicatorOff.
        return 0;
    }

    protected int indicatorOff() {
        return 0;
    }

    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        // The old timer is stopped before the new adapter is set, so two loops never overlap.
        removeCallbacks(play);
        // A new adapter each call makes the pager drop all old pages and start again at page 0.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are their own keys, because instantiateItem returns the view it added.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pageView(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicatorLayout.removeAllViews();
        dots.clear();
        for (int i = 0; i < pageCount(); i++) {
            View dot = new View(getContext());
            // A default size for the dot; indicator can replace these params.
            dot.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // indicator may return a different view; that is the one stored and restyled by
            // selectDot.
            dot = indicator(dot);
            dots.add(dot);
            indicatorLayout.addView(dot);
        }
        // Marks the first dot by hand, because the new adapter starts at page 0 without calling
        // onPageSelected.
        selectDot(0);
        // The timer starts only with two or more pages; with fewer there is nothing to advance to,
        // and pageCount 0 would make the modulo divide by zero.
        if (isPlay() && pageCount() > 1) {
            postDelayed(play, PLAY_DELAY);
        }
    }

    private void selectDot(int page) {
        for (int i = 0; i < dots.size(); i++) {
            dots.get(i).setBackgroundResource(i == page ? indicatorOn() : indicatorOff());
        }
    }

    public void setOnCarouselItemListener(OnCarouselItemListener<T> onCarouselItemListener) {
        this.onCarouselItemListener = onCarouselItemListener;
    }

    /**
     * Tells the listener about a tapped item.
     */
    protected void onItemClick(T item) {
        if (onCarouselItemListener != null) {
            try {
                // A listener's exception is printed rather than passed on to the click handling.
                onCarouselItemListener.onCarouselItemClick(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first, so a reattach never leaves two posts pending.
        removeCallbacks(play);
        // Needs an adapter, which only setItemList installs, before it plays.
        if (pager.getAdapter() != null && isPlay() && pageCount() > 1) {
            postDelayed(play, PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(play);
        super.onDetachedFromWindow();
    }

    public interface OnCarouselItemListener<T> {
        void onCarouselItemClick(T item) throws Exception;
    }
}
