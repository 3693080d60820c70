/*
 * One shop row in search results, usable as a recycler adapter item, where status is the only
 * numeric field.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class SearchShopItemData extends AppRecyclerAdapter.Item{

    public String logo;
    public String member_id;
    public String shop_address;
    public String shop_type;
    public int status;
    public String title;

}
