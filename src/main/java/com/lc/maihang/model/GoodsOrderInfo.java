/*
 * Holds one order line as a recycler item, with its shop and address attached. The freight amounts
 * start as the string "0" and freight_type starts as 1 until they are set.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class GoodsOrderInfo extends AppRecyclerAdapter.Item {
    public String picUrl;
    public String goods_id;
    public String goods_title;
    public String price;
    public String attrs;
    public String freight = "0";
    public int freight_type = 1;
    public String renew_freight = "0";
    public int number;
    public String shop_id;
    public String charges;

    public AddressData address;
    public GoodsShopInfoData shop;
}
