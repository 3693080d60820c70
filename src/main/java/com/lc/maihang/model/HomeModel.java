/*
 * Gathers several lists and single objects under one BaseModel. Every list field starts as an
 * empty ArrayList, so it is not null unless it is reassigned, while city_name and shop_four start
 * null.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeModel extends BaseModel {
    public ArrayList<HomeBanner> banner_list = new ArrayList<>();
    public ArrayList<NoticeItem> notice = new ArrayList<>();
    /**
     * A list of icon lists: each outer entry holds several HomeIcon items.
     */
    public ArrayList<ArrayList<HomeIcon>> category = new ArrayList<>();
    public ArrayList<GoodsItemData> goods_list = new ArrayList<>();
    public ArrayList<GoodsItemData> like_list = new ArrayList<>();
    public CityData city_name;
    public ShopFour shop_four;
    public ArrayList<ShopItemData> shop_list = new ArrayList<>();

    public static class NoticeItem implements Serializable{
        public String title;
        public int id;
    }
    /**
     * This class is not static, so creating one needs an enclosing HomeModel instance, unlike
     * NoticeItem.
     */
    public class CityData{
        public String area_name;
        public String area_id;
    }
    public class ShopFour{
        public String identity;
    }
}
