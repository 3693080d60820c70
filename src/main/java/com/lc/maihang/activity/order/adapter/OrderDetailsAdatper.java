/*
 * Adapter for the order details page, registering holders for the order number header, delivery
 * address, shop title, per-goods rows, plain text rows and divider lines. Each list entry is drawn
 * by the holder registered for its class, so the details screen can mix these types in one list in
 * any order. The click callback is kept in a public field for the item views.
 */
package com.lc.maihang.activity.order.adapter;

import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.LineItemView;
import com.lc.maihang.activity.order.itemview.AddressItemView;
import com.lc.maihang.activity.order.itemview.OrderDetailsGoodsItem;
import com.lc.maihang.activity.order.itemview.OrderDetailsGoodsItemView;
import com.lc.maihang.activity.order.itemview.OrderNumberItem;
import com.lc.maihang.activity.order.itemview.OrderNumberItemView;
import com.lc.maihang.activity.order.itemview.ShopTitleItemView;
import com.lc.maihang.activity.order.itemview.TextItem;
import com.lc.maihang.activity.order.itemview.TextItemView2;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.GoodsShopInfoData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderDetailsAdatper extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemClickCallBack;

    public OrderDetailsAdatper(Object object, OnItemViewClickCallBack itemClickCallBack) {
        super(object);
        this.itemClickCallBack = itemClickCallBack;

        addItemHolder(OrderNumberItem.class, OrderNumberItemView.class);
        addItemHolder(AddressData.class, AddressItemView.class);
        addItemHolder(GoodsShopInfoData.class, ShopTitleItemView.class);
        addItemHolder(OrderDetailsGoodsItem.class, OrderDetailsGoodsItemView.class);
        // Text rows here use TextItemView2, while the refund details adapter renders the same
        // TextItem with TextItemView.
        addItemHolder(TextItem.class, TextItemView2.class);
        addItemHolder(LineItem.class, LineItemView.class);
    }
}
