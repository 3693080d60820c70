/*
 * Recycler adapter with a single row type: shop list items drawn by AccessoryShopListItemView,
 * which casts its adapter to this class to forward taps through the callback.
 */
package com.lc.maihang.activity.accessory.adapter;

import com.lc.maihang.activity.accessory.itemview.AccessoryShopListItem;
import com.lc.maihang.activity.accessory.itemview.AccessoryShopListItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryShopListAdapter extends AppRecyclerAdapter {

    /**
     * Invoked with no null check on every row tap.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public AccessoryShopListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(AccessoryShopListItem.class, AccessoryShopListItemView.class);
    }

}
