/*
 * Groups cart goods by shop: data holds one ShoppingCarItemData per shop, and each of those owns
 * its list of ShoppingCarGoodsItem entries.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ShoppingCarListModel extends BaseModel {

    public ArrayList<ShoppingCarItemData> data;

    public class ShoppingCarItemData{
         public int shop_id;
         public String shop_type;
         public String title;
         /**
          * Starts empty, so a shop with no goods iterates over zero items instead of hitting null.
          */
         public ArrayList<ShoppingCarGoodsItem> list = new ArrayList<>();
    }

    public class ShoppingCarGoodsItem{
        public String attr;
        public int cart_id;
        public int goods_id;
        public int id;
        public int member_id;
        public int number;
        /**
         * Three float prices are held side by side, and this class does not choose between them.
         */
        public float price;
        public float price_svip;
        public float price_vip;
        public int rebate_percentage;
        public String thumb_img;
        public String title;
        public String spread;
    }

}
