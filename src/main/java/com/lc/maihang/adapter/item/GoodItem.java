/*
 * Goods row data with every value kept as a string, and Serializable so it can go into an Intent
 * or Bundle extra. sale_number and rebate_percentage start as "0" and impletionList starts empty,
 * so none of these is null until overwritten.
 */
package com.lc.maihang.adapter.item;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodItem extends AppRecyclerAdapter.Item implements Serializable {

    public String id;
    public String title;
    public String price;
    public String thumb_img;
    public String sale_price;
    public String attr;
    public String recommend;
    public String status;
    public String create_time;
    public String sale_number = "0";
    public String good_id;
    public String main_id;
    public String group_price;//团购价格
    public String parenTid;
    public String goods_id;
    public String rebate_percentage="0";
    /*团购数量*/
    public String group_number;
    public List<String> impletionList = new ArrayList<>();

}
