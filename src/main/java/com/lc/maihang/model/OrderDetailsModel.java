/*
 * Adds one OrderDetailsData holding an order's status, amounts, shipping, address and shop
 * strings, plus its goods list.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.order.itemview.OrderDetailsGoodsItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class OrderDetailsModel extends BaseModel {
    public OrderDetailsData data;

    /**
     * Every scalar here, including price, coupon_price, red_packet_price and freight, is a String,
     * so any arithmetic needs parsing first. The goods list starts null.
     */
    public class OrderDetailsData {
        public String status;
        public String pay_time;
        public String price;
        public String coupon_price;
        public String express_name;
        public String express_number;
        public String address_phone;
        public String express_value;
        public String address_site;
        public String address_name;
        public String shop_order_number;
        public String address_area;
        public String shop_id;
        public String shop_title;
        public String cut_id;
        public String red_packet_price;
        public String group_status;
        public String group_id;
        public String freight;
        public ArrayList<OrderDetailsGoodsItem> goods;
    }
}
