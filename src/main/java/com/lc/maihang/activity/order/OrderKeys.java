/*
 * Groups the fields of an order submission into one Serializable object: buyer and cart flags, a
 * list of shops each holding its goods plus coupon, red packet and price fields, and a delivery
 * address. The lists and the address start initialized, so callers can add to them without null
 * checks.
 */
package com.lc.maihang.activity.order;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderKeys implements Serializable{
    /**
     * As a non-static inner class, each AddressKey holds a reference to its enclosing OrderKeys,
     * so it can only be created from an instance, as the address field does, and serializing it
     * also writes that enclosing object.
     */
    public class AddressKey implements Serializable{
        public String name;
        public String address;
        public String area_info;
        public String phone;

    }

    public static class GoodsItemKey implements Serializable{
        public String goods_id;
        public String rebate_percentage;
        public String member_id;
        public String title;
        public String thumb_img;
        public String attr;
        public String number;
        public String price;
        public String limited_status;
    }

    public static class ShopItemKey implements Serializable{
        public String shop_id;
        public String message;
        public String coupon_id;
        public String red_packet_id;
        /**
         * Defaults to "0", while the other price fields start null.
         */
        public String coupon_price="0";
        public String red_packet_price;
        public String group_status;
        public String price;
        public String freight;
        public String charges;
        public String title;
        public ArrayList<GoodsItemKey> list=new ArrayList<>();
    }

    public String user_id;
    public String cart_status;
    public ArrayList<ShopItemKey> shop=new ArrayList<>();
    public String address_id;
    public String goods_id;
    public AddressKey address=new AddressKey();
}
