/*
 * Shows a mixed image list of event entries and shop goods entries. Each entry is bound by the
 * view registered for its item class, and the click callback is kept in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.EventItemView;
import com.lc.maihang.activity.home.itemview.ShopGoodsItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.EventItemData;
import com.lc.maihang.model.ShopGoodsItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class PicImgAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public PicImgAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);

        this.itemViewClickCallBack =itemViewClickCallBack;

        // The two registrations let both data types sit in one list; the class of each item picks
        // its view.
        addItemHolder(EventItemData.class,EventItemView.class);
        addItemHolder(ShopGoodsItemData.class,ShopGoodsItemView.class);
    }
}
