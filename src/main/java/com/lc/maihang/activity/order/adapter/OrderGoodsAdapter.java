/*
 * Adapter for the goods inside one order, rendering each attached goods entry and an evaluation
 * row. It stores the parent OrderChildItem and click callback in public fields so its item views
 * can reach the owning order.
 */
package com.lc.maihang.activity.order.adapter;

import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.activity.order.itemview.OrderEvaluateItem;
import com.lc.maihang.activity.order.itemview.OrderEvaluateItemView;
import com.lc.maihang.activity.order.itemview.OrderGoodsItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderGoodsAdapter extends AppRecyclerAdapter {
    public OnItemViewClickCallBack itemViewClickCallBack;
    /**
     * The order whose goods this list shows, set once in the constructor.
     */
    public OrderChildItem item;

    public OrderGoodsAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack, OrderChildItem item) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        this.item = item;

        addItemHolder(OrderChildItem.MemberOrderAttached.class, OrderGoodsItemView.class);
        addItemHolder(OrderEvaluateItem.class, OrderEvaluateItemView.class);
    }
}
