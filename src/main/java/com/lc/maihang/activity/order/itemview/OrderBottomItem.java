/*
 * Holds the state of the per-shop summary row at the bottom of the order confirmation list:
 * freight, buyer message, item count, totals and the coupon and red-packet selectors.
 * OrderBottomItemView reads this state and writes the message back.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderBottomItem extends AppRecyclerAdapter.Item {

    public String shop_id = ""; //商家id

    public int freight_type = 1; //运费方式  1: 只显示首件运费  2: 另显示续件运费
    public String freight = ""; //首件运费
    public String renew_freight = ""; //续件运费

    /**
     * Buyer's note; OrderBottomItemView's text watcher writes each edit back here so a rebound row
     * shows what was typed.
     */
    public String message = "";
    public int number; //商品数量
    public double goods_total_Price = 0.00; //商品总价格
    public Double total_price = 0.00; //订单总额
    public Double total_price2 = 0.00;
    public Double redpacket_price = Double.valueOf("0"); //红包价格
    public Double coupon_price = Double.valueOf("0"); //优惠券价格

    public String coupon = "使用优惠券"; //使用优惠券
    public String redpacket = "使用红包"; //使用红包

    public boolean isCouponClick = true; //优惠券是否可点击
    public boolean isRedpacketClick = true; //红包是否可点击

    public boolean isRedpacketShow = false; //红包是否显示

    /**
     * Sent as the position of the "留言" callback instead of the adapter position handed to load.
     */
    public int position;

}
