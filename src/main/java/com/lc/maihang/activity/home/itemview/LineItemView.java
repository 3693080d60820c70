/*
 * Inflates a fixed placeholder layout. load binds nothing, so every row looks the same whatever
 * the LineItem holds.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class LineItemView extends AppRecyclerAdapter.ViewHolder<LineItem> {
    public LineItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_lineplac_view;
    }

    @Override
    public void load(int position, LineItem item) {

    }

    @Override
    public boolean reuse() {
        return false;
    }
}
