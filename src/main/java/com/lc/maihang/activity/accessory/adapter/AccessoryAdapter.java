/*
 * Feeds the accessory screen's mixed recycler list. Each row data class is registered with the
 * view holder that draws it. Holders reach back to this adapter through the public callback, to
 * report taps, and through index, to find the selected category tab.
 */
package com.lc.maihang.activity.accessory.adapter;

import com.lc.maihang.activity.accessory.itemview.AccessoryShopItemView;
import com.lc.maihang.activity.accessory.itemview.AccessoryTypeItem;
import com.lc.maihang.activity.accessory.itemview.AccessoryTypeItemView;
import com.lc.maihang.activity.accessory.itemview.EnquiryItem;
import com.lc.maihang.activity.accessory.itemview.EnquiryItemView;
import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.BannerView;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.LineItemView;
import com.lc.maihang.activity.home.itemview.TitleItem;
import com.lc.maihang.activity.home.itemview.TitleItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryBottomModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryAdapter extends AppRecyclerAdapter {

    /**
     * Called without a null check by the shop and category holders, so it must be set whenever
     * those rows can be tapped.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;
    /**
     * Read by AccessoryTypeItemView on each bind and copied into its inner tab adapter to pick the
     * highlighted tab.
     */
    public int index = 0;//默认的第几个item

    public AccessoryAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(BannerItem.class, BannerView.class);
        addItemHolder(EnquiryItem.class, EnquiryItemView.class);
        addItemHolder(AccessoryTypeItem.class, AccessoryTypeItemView.class);
        addItemHolder(TitleItem.class, TitleItemView.class);
        addItemHolder(AccessoryBottomModel.AccessoryShopItemData.class, AccessoryShopItemView.class);
        addItemHolder(LineItem.class, LineItemView.class);
    }

    /**
     * Rebinds every row so the category row rebuilds its tab strip with the new highlighted index.
     */
    public void setIndex(int index) {
        this.index = index;
        notifyDataSetChanged();
    }
}
