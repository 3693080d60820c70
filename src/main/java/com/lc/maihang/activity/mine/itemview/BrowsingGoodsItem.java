/*
 * Data for one browsed product row; the base price and the isDelete selection flag read by
 * BrowsingGoodsItemView come from the GoodItem base class, not from fields declared here.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppCarAdapter;

public class BrowsingGoodsItem extends AppCarAdapter.GoodItem {

    public String id;
    public String goods_id;
    public String member_id;
    public String shop_type;
    public String title;
    public String thumb_img;
    public float price_vip;
    public float price_svip;
    public String sale_number;
    public String rebate_percentage;

    /**
     * Needs the owning ShopItem, which is handed to GoodItem.
     */
    public BrowsingGoodsItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
