/*
 * Adapter for the order confirmation list, mapping each data class to the view holder that renders
 * it: address, shop title, goods rows, order bottom rows and shop red-packet rows. The click
 * callback passed in is stored in a public field where item views can reach it through the
 * adapter. Items whose class is not registered here have no holder.
 */
package com.lc.maihang.activity.order.adapter;

import com.lc.maihang.activity.order.itemview.AddressItemView;
import com.lc.maihang.activity.order.itemview.DetailsGoodsChildItem;
import com.lc.maihang.activity.order.itemview.DetailsGoodsChildView;
import com.lc.maihang.activity.order.itemview.OrderBottomItem;
import com.lc.maihang.activity.order.itemview.OrderBottomItemView;
import com.lc.maihang.activity.order.itemview.ShopRedpacketItem;
import com.lc.maihang.activity.order.itemview.ShopRedpacketItemView;
import com.lc.maihang.activity.order.itemview.ShopTitleItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.GoodsShopInfoData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ConfrimOrderAdatper extends AppRecyclerAdapter {

    /**
     * Public so item holders created by this adapter can forward clicks to the screen that built
     * the list.
     */
    public OnItemViewClickCallBack itemClickCallBack;

    public ConfrimOrderAdatper(Object object, OnItemViewClickCallBack itemClickCallBack) {
        super(object);
        this.itemClickCallBack = itemClickCallBack;

        addItemHolder(AddressData.class, AddressItemView.class);
        addItemHolder(GoodsShopInfoData.class, ShopTitleItemView.class);
        addItemHolder(DetailsGoodsChildItem.class, DetailsGoodsChildView.class);
        addItemHolder(OrderBottomItem.class, OrderBottomItemView.class);
        addItemHolder(ShopRedpacketItem.class, ShopRedpacketItemView.class);
    }
}
