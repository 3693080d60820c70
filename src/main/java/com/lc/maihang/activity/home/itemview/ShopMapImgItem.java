/*
 * Holds a shop address, coordinates as strings and a map image URL; mapUrl defaults to an empty
 * string.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopMapImgItem extends AppRecyclerAdapter.Item {
    public String shop_address;
    public String lng;
    public String lat;
    public String mapUrl = "";
}
