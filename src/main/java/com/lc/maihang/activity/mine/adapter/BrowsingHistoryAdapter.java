/*
 * Builds the browsing history list from two kinds of rows, told apart by item class: DateItem rows
 * render as date headers through DateView, and BrowsingGoodsItem rows render through
 * BrowsingGoodsItemView. Headers and goods can share one list because the holder is chosen per
 * item. The click callback is kept in a public field.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.itemview.BrowsingGoodsItem;
import com.lc.maihang.activity.mine.itemview.BrowsingGoodsItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class BrowsingHistoryAdapter extends AppCarAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public BrowsingHistoryAdapter(Context context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        itemViewClickCallBack = clickCallBack;
        addItemHolder(DateItem.class, DateView.class);
        addItemHolder(BrowsingGoodsItem.class, BrowsingGoodsItemView.class);
    }

    /**
     * Header row model; its only payload is the date text, which is shown exactly as given.
     */
    public static class DateItem extends ShopItem {
        public String date;
    }

    public static class DateView extends ShopViewHolder<DateItem> {

        @BoundView(R.id.browsing_history_date)
        private TextView date;

        public DateView(AppRecyclerAdapter adapter, Context context, View containerView) {
            super(adapter, context, containerView);
        }

        @Override
        public void load(Context context, AppCarAdapter adapter, DateItem t, boolean isSelect) {
            this.date.setText(t.date);
        }

        @Override
        public int resourceId() {
            return R.layout.item_browsing_history_date;
        }
    }
}
