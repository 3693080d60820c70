/*
 * One goods row of a shop list for a recycler adapter, where price and sale_number are kept as
 * strings rather than numbers.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopGoodsItemData extends AppRecyclerAdapter.Item{

    public String describe;
    public String goods_id;
    public String id;
    public String member_id;
    public String picUrl;
    public String price;
    public String sale_number;
    public String title;

}
