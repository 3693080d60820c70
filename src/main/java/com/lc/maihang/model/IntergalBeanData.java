/*
 * Serializable recycler item for one entry. The only int field is number, and every other value,
 * including the prices and surplus, is a String.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;

public class IntergalBeanData extends AppRecyclerAdapter.Item implements Serializable {
    public String id;
    public String sort;
    public String title;
    public String market_price;
    public String thumb_img;
    public String price;
    public int number;
    public String surplus;
    public String create_time;
    public String type_id;
    public String coupon_id;
    public String content;
    public String picUrl;
}
