/*
 * Assembles the home feed from seven row kinds: banner, icon grid, section title, featured block,
 * liked goods, shop rows and divider lines. Each kind is bound by the holder registered for its
 * item class. The adapter also holds a membership identity string and the click callback. It
 * forwards a stop request to the icon row's auto-scroll.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.BannerView;
import com.lc.maihang.activity.home.itemview.ChoicenessItem;
import com.lc.maihang.activity.home.itemview.ChoicenessItemView;
import com.lc.maihang.activity.home.itemview.HomeIconItem;
import com.lc.maihang.activity.home.itemview.HomeIconItemView;
import com.lc.maihang.activity.home.itemview.HomeShopItemView;
import com.lc.maihang.activity.home.itemview.LikeGoodsItem;
import com.lc.maihang.activity.home.itemview.LikeGoodsItemView;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.LineItemView;
import com.lc.maihang.activity.home.itemview.TitleItem;
import com.lc.maihang.activity.home.itemview.TitleItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HomeAdapter extends AppRecyclerAdapter {

    /**
     * Defaults to "1"; the setter stores whatever it receives, with no checks.
     */
    public String vip_identity = "1";
    public void setVipIdentity(String vip_identity) {
        this.vip_identity = vip_identity;
    }
    public String getVipIdentity() {
        return vip_identity;
    }

    /**
     * Set once in the constructor and left for the row views to use.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public HomeAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // Rows appear in the order the caller adds items, not the order registered here.
        this.addItemHolder(BannerItem.class, BannerView.class);
        this.addItemHolder(HomeIconItem.class,HomeIconItemView.class);
        this.addItemHolder(TitleItem.class,TitleItemView.class);
        this.addItemHolder(ChoicenessItem.class,ChoicenessItemView.class);
        this.addItemHolder(LikeGoodsItem.class,LikeGoodsItemView.class);
        this.addItemHolder(ShopItemData.class,HomeShopItemView.class);
        this.addItemHolder(LineItem.class,LineItemView.class);
    }

    /**
     * Calls a static method on HomeIconItemView, so the stop is not limited to the rows of this
     * adapter instance.
     */
    public void stopAutoScroll(){
        HomeIconItemView.stopAutoScroll();
    }
}
