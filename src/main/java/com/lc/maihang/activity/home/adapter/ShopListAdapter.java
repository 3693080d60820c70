/*
 * Recycler adapter for a shop's list that mixes event rows and goods rows, mapping EventItemData
 * to EventItemView and ShopGoodsItemData to ShopGoodsItemView.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.EventItemView;
import com.lc.maihang.activity.home.itemview.ShopGoodsItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.EventItemData;
import com.lc.maihang.model.ShopGoodsItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopListAdapter extends AppRecyclerAdapter {

    /**
     * EventItemView reports a tap on an event through this callback, with the tag "店铺活动" and the
     * whole item.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ShopListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        addItemHolder(EventItemData.class, EventItemView.class); // 活动
        addItemHolder(ShopGoodsItemData.class, ShopGoodsItemView.class); //商品

    }
}
