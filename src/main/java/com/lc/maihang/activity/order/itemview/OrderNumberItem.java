/*
 * Data for the order-number row; most fields default to empty strings, which the view treats as
 * absent.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderNumberItem extends AppRecyclerAdapter.Item{

    public String pay_time="";
    public String shop_order_number;
    public String express_number="";
    public String express_name="";
    public String express_value="";

}
