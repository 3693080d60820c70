/*
 * Data for one favourited shop row; the isDelete selection flag used by CollectShopItemView comes
 * from the GoodItem base class.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppCarAdapter;

public class CollectShopItem extends AppCarAdapter.GoodItem {

    public String id;
    public String collect_id;
    public String member_id;
    public String type;
    public String title;
    public String logo;
    public String collect_number;

    public CollectShopItem(AppCarAdapter.ShopItem shopItem) {
        super(shopItem);
    }
}
