/*
 * Order list adapter that renders each OrderChildItem with OrderChildView and keeps the screen's
 * click callback public for the item views.
 */
package com.lc.maihang.activity.order.adapter;

import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.activity.order.itemview.OrderChildView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MyOrderAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemClickCallBack;

    public MyOrderAdapter(Object object, OnItemViewClickCallBack itemClickCallBack) {
        super(object);
        this.itemClickCallBack = itemClickCallBack;

        addItemHolder(OrderChildItem.class, OrderChildView.class);
    }
}
