/*
 * Row data for the shop list: logo, title, distance as a long, brand and business names, address,
 * member id, coordinates as strings and an identity value.
 */
package com.lc.maihang.activity.accessory.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryShopListItem extends AppRecyclerAdapter.Item {
    public String logo;
    public String title;
    public long distance;
    public String brand_name;
    public String business_name;
    public String shop_address;
    public String member_id;

    public String latitude;
    public String longitude;

    public String identity;
}
