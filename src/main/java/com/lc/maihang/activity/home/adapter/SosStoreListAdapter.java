/*
 * Recycler adapter that lists shops with a single row type: HomeShopItemView draws each
 * ShopItemData, and the rows use the stored click callback.
 */
package com.lc.maihang.activity.home.adapter;

import android.content.Context;

import com.lc.maihang.activity.home.itemview.HomeShopItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class SosStoreListAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    /**
     * Takes an Android Context, where the other adapters here accept any Object.
     */
    public SosStoreListAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        addItemHolder(ShopItemData.class, HomeShopItemView.class);
    }
}
