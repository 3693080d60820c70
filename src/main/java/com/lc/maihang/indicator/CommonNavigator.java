/*
 * A tab strip that mirrors a ViewPager. The caller forwards the pager's three callbacks here, and
 * each one fans out to every title view and to the optional indicator. setAdapter rebuilds
 * everything, fixes the title count, and primes the views as if page 0 were selected and at rest.
 * mCurrentIndex is set on selection and lets scrolling tell the swipe direction.
 */
package com.lc.maihang.indicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：标题等分一行，指示器盖在标题上方；翻页进度分发给二者
 */
public class CommonNavigator extends FrameLayout {

    /**
     * Also acts as the set-up flag: the page callbacks do nothing until setAdapter has run.
     */
    private CommonNavigatorAdapter mAdapter;
    private List<IPagerTitleView> mTitles = new ArrayList<>();
    private IPagerIndicator mIndicator;
    /**
     * The last selected page, compared with the scroll position to find the swipe direction.
     */
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        // A second setAdapter drops the old titles and indicator, so the strip never holds two
        // sets.
        removeAllViews();
        mTitles.clear();
        mCurrentIndex = 0;

        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<View> titleViews = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            mTitles.add(title);
            titleViews.add((View) title);
            // Width 0 with weight 1 gives each title an equal share; four titles get a quarter
            // each.
            titleContainer.addView((View) title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }

        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator != null) {
            // The indicator receives the title views in page order.
            mIndicator.setTitleViews(titleViews);
            // Added after the title row, so it is drawn on top of it.
            addView((View) mIndicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Primes every title as page 0 selected and unscrolled; a pager that starts elsewhere must
        // call onPageSelected after this.
        onPageSelected(0);
        onPageScrolled(0, 0, 0);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mAdapter == null) {
            return;
        }
        int total = mTitles.size();
        // The title at position leaves as the one after it enters; every other title is fully
        // left, so a jump over several pages leaves no half-coloured title behind.
        boolean leftToRight = position == mCurrentIndex;
        // leftToRight is true when swiping toward the next page. With current page 2, a swipe
        // toward 3 reports position 2 (true), and a swipe back toward 1 reports position 1
        // (false).
        for (int i = 0; i < total; i++) {
            // positionOffset runs from 0 to 1 as the next page comes in; at 0.3 the title at
            // position has left by 0.3 and the next title has entered by 0.3.
            if (i == position) {
                mTitles.get(i).onLeave(i, total, positionOffset, leftToRight);
            } else if (i == position + 1) {
                mTitles.get(i).onEnter(i, total, positionOffset, leftToRight);
            } else {
                mTitles.get(i).onLeave(i, total, 1f, leftToRight);
            }
        }
        // The indicator gets the raw scroll values unchanged.
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        // Recorded before the titles update, so the next scroll's direction is measured from this
        // page.
        mCurrentIndex = position;
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, total);
            } else {
                mTitles.get(i).onDeselected(i, total);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    /**
     * Titles get no state change from this; only the indicator hears it, and nothing happens
     * before an indicator exists.
     */
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
