/*
 * One shop row for a recycler adapter, with coordinates, labels, a distance and a collect status.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class ShopItemData extends AppRecyclerAdapter.Item{

    public String latitude;
    public String longitude;
    public ArrayList<String> label = new ArrayList<>();
    public String logo;


    /**
     * Distance is a long, while latitude and longitude stay strings.
     */
    public long distance;
    public String shop_address;
    public String member_id;
    public int status;
    public String title;
    /**
     * Defaults to false, and nothing in this class sets it.
     */
    public boolean is4S = false;
    public String collect_status;



}
