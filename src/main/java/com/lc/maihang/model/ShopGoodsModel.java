/*
 * Combines one page of ShopGoodsItemData with a shop_type list of HomeIcon entries.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ShopGoodsModel extends BaseModel {

    public ShopGoodsData data;
    public ArrayList<HomeIcon> shop_type;

    public class ShopGoodsData{

        /**
         * Starts empty, so reading data before it is assigned gives an empty list and not null.
         */
        public ArrayList<ShopGoodsItemData> data = new ArrayList<>();
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }

}
