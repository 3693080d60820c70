/*
 * Lists market entries by binding each MarketItemData with MarketItemView. It keeps the caller's
 * click callback in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.MarketItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MarketItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MarketListAdapter extends AppRecyclerAdapter {

    /**
     * Set only in the constructor and never called here.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public MarketListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(MarketItemData.class,MarketItemView.class);
    }

}
