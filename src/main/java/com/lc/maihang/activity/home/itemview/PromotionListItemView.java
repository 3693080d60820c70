/*
 * Shows a promotion's title in a list row. On tap, it repackages the item's id and title as a
 * HomeModel.NoticeItem and passes it, with the row position and the flag "公告详情", to the
 * PromotionListAdapter's click callback. The receiver therefore gets a notice object rather than
 * the promotion data. The nested GoodsItemListen relays any callback to that same adapter
 * callback.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.PromotionListAdapter;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.model.PromotionListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class PromotionListItemView extends AppRecyclerAdapter.ViewHolder<PromotionListModel.PromotionItemData> {


    @BoundView(R.id.item_pro_title_tv)
    public TextView titleTv;
    @BoundView(R.id.item_pro_title_layout)
    public LinearLayout titleLayout;

    public PromotionListItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_promotion_list_itemview;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final PromotionListModel.PromotionItemData item) {

        titleTv.setText(item.title);

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A NoticeItem is built on each click and carries only the id and title, so no
                // other promotion fields reach the callback.
                HomeModel.NoticeItem obj = new HomeModel.NoticeItem();
                obj.id = item.id;
                obj.title = item.title;
                ((PromotionListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"公告详情",obj);
            }
        });

    }


    /**
     * Passes position, flag and object through to the adapter's callback with no change, and keeps
     * no state of its own.
     */
    private class GoodsItemListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String flag, Object o) {

            ((PromotionListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,flag,o);
        }
    }

}
