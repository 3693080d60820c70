/*
 * Recycler adapter for a promotion list: it maps each PromotionListModel.PromotionItemData entry
 * to PromotionListItemView and keeps the caller's click callback where item views can reach it
 * through the adapter.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.PromotionListItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.PromotionListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class PromotionListAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public PromotionListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(PromotionListModel.PromotionItemData.class, PromotionListItemView.class);
    }
}
