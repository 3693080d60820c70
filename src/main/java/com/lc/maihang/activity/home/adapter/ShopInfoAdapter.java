/*
 * Recycler adapter for a shop's information page that mixes several row kinds in one list, mapping
 * each item class to the view holder that draws it. It keeps the caller's click callback in a
 * public field. Item views such as AccessoryShopInfoItemView check that their adapter is a
 * ShopInfoAdapter and then call this field, so the field must hold a callback before any row is
 * tapped.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.accessory.itemview.AccessoryBusinessItem;
import com.lc.maihang.activity.accessory.itemview.AccessoryShopBusinessItemView;
import com.lc.maihang.activity.home.itemview.AccessoryShopInfoItem;
import com.lc.maihang.activity.home.itemview.AccessoryShopInfoItemView;
import com.lc.maihang.activity.home.itemview.HomeShopInfoItem;
import com.lc.maihang.activity.home.itemview.HomeShopInfoItemView;
import com.lc.maihang.activity.home.itemview.NumbersItem;
import com.lc.maihang.activity.home.itemview.NumbersItemView;
import com.lc.maihang.activity.home.itemview.ShopBannerItem;
import com.lc.maihang.activity.home.itemview.ShopBannerItemView;
import com.lc.maihang.activity.home.itemview.ShopMapImgItem;
import com.lc.maihang.activity.home.itemview.ShopMapImgItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopInfoAdapter extends AppRecyclerAdapter {

    /**
     * Holders such as AccessoryShopInfoItemView read this field when a row is clicked, not when
     * the row is bound.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ShopInfoAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        addItemHolder(ShopBannerItem.class, ShopBannerItemView.class); // 轮播
        addItemHolder(HomeShopInfoItem.class, HomeShopInfoItemView.class); //车主人数和店铺信息
        addItemHolder(AccessoryShopInfoItem.class, AccessoryShopInfoItemView.class); //配件店
        addItemHolder(AccessoryBusinessItem.class, AccessoryShopBusinessItemView.class); //配件店营业时间
        addItemHolder(NumbersItem.class, NumbersItemView.class);//车主人数，车主人数，商家人数
        addItemHolder(ShopMapImgItem.class, ShopMapImgItemView.class);//地图和内景
    }
}
