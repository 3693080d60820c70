/*
 * Lists classified shops, binding ShopItemData rows with HomeShopItemView and LineItem entries as
 * divider lines. The click callback is kept in a public field, and the caller mixes the two item
 * kinds in the order they should appear.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.HomeShopItemView;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.LineItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ClassifyListAdapter extends AppRecyclerAdapter {

    /**
     * Held for the registered row views; it is not used within this class.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ClassifyListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // Uses the same shop row view as the home list.
        this.addItemHolder(ShopItemData.class, HomeShopItemView.class);
        this.addItemHolder(LineItem.class,LineItemView.class);
    }
}
