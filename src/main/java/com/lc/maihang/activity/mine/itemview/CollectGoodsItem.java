/*
 * Data for one favourited product row; the base price and the isDelete flag used by
 * CollectGoodsItemView are inherited from GoodItem.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppCarAdapter;

public class CollectGoodsItem extends AppCarAdapter.GoodItem {

    public String id;
    public String collect_id;
    public String member_id;
    public String shop_type;
    public String title;
    public String thumb_img;
    public float price_vip;
    public float price_svip;
    public String sale_number;

    public CollectGoodsItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
