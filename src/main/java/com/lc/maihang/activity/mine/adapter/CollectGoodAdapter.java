/*
 * Drives the favourites list. Goods and shops can share one list because each item's class picks
 * its view: CollectGoodsItem uses CollectGoodsItemView and CollectShopItem uses
 * CollectShopItemView. The context is accepted as a plain Object and passed straight to the base
 * adapter.
 */
package com.lc.maihang.activity.mine.adapter;

import com.lc.maihang.activity.mine.itemview.CollectGoodsItem;
import com.lc.maihang.activity.mine.itemview.CollectGoodsItemView;
import com.lc.maihang.activity.mine.itemview.CollectShopItem;
import com.lc.maihang.activity.mine.itemview.CollectShopItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppCarAdapter;

public class CollectGoodAdapter extends AppCarAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public CollectGoodAdapter(Object context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.itemViewClickCallBack = clickCallBack;
        addItemHolder(CollectGoodsItem.class, CollectGoodsItemView.class);
        addItemHolder(CollectShopItem.class, CollectShopItemView.class);
    }
}
