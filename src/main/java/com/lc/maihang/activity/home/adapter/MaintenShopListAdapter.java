/*
 * Lists maintenance shops by binding each MaintenShopItem with MaintenShopItemView. The click
 * callback given at construction is kept in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.MaintenShopItem;
import com.lc.maihang.activity.home.itemview.MaintenShopItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MaintenShopListAdapter extends AppRecyclerAdapter {

    /**
     * Public so the row view can reach it; this class never calls it.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public MaintenShopListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(MaintenShopItem.class,MaintenShopItemView.class);
    }

}
