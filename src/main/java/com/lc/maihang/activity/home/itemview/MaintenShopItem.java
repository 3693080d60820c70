/*
 * Data for one 4S shop row in MaintenShopItemView. distance is a whole number of metres, which the
 * view prints as m or km.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MaintenShopItem extends AppRecyclerAdapter.Item {

    public String title;

    public String phone;

    public String logo;

    public String collect_status;

    public String shop_address;

    public long distance;

    public String longitude;

    public String member_id;

    public String latitude;
}
