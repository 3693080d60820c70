/*
 * Recycler item like MallItemData with three more string fields. Those fields start as empty
 * strings, so they are not null unless they are set to null.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MarketItemData extends AppRecyclerAdapter.Item{
    public String picUrl;
    public String title;
    public String id;
    public String member_id;
    public String price;
    public int sale_number;
    public String carsales_district = "";
    public String carsales_kilome = "";
    public String carsales_catime = "";
}
