/*
 * Adds a fixed bottom offset, in pixels, under each item view, including the last one.
 */
package com.lc.maihang.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of space px below every row, so the list's background shows as table lines.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The left, top and right offsets stay zero.
        outRect.bottom = space;
    }
}
