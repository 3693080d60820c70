/*
 * Holds a shop's index page, made of banner pictures, labels and hit records plus text fields such
 * as title, phone, address and counts.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ShopInfoIndexModel extends BaseModel {

    public ShopInfoData data;

    public class ShopInfoData {
        /**
         * The three lists start empty, while every string field stays null until it is filled.
         */
        public ArrayList<ShopBannerData> picArr = new ArrayList<>();
        public ArrayList<String> label = new ArrayList<>();
        public ArrayList<ShopHitData> shop_hit = new ArrayList<>();

        public String title;
        public String browse_number;
        public String company_phone;
        public String shop_address;
        public String Gaode_url;
        public String dial_number;
        public String order_number;

    }

}
