/*
 * Search results adapter that can show two row kinds in one list. GoodsItemData items render
 * through SearchGoodsItemView, and SearchShopItemData items render through SearchShopItemView. The
 * click callback is only stored in a public field, and this class never calls it.
 */
package com.lc.maihang.adapter;

import com.lc.maihang.adapter.view.SearchGoodsItemView;
import com.lc.maihang.adapter.view.SearchShopItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.model.SearchShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class SearchGoodsAdapter extends AppRecyclerAdapter {
    public OnItemViewClickCallBack itemViewClickCallBack;

    public SearchGoodsAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(GoodsItemData.class, SearchGoodsItemView.class);
        addItemHolder(SearchShopItemData.class, SearchShopItemView.class);

    }
}
