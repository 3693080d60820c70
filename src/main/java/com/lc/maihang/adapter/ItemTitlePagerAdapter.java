/*
 * Serves fragments and titles from two parallel collections given by the caller. The page count
 * follows the fragment list, so titles must be at least that long or getPageTitle throws an index
 * error.
 */
package com.lc.maihang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenrilio.helper.fragment.AppV4Fragment;

import java.util.List;

/**
 * Fragment pages with a title each (titles[i] is page i's).
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {
    private List<AppV4Fragment> fragments;
    private String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<AppV4Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own instance. FragmentPagerAdapter asks for it only when no
        // fragment for that position is attached yet.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
