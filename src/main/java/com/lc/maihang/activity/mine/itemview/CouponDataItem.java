/*
 * Plain data for one coupon row; every field is a String, including the prices, the times and
 * receive_status, which CouponItemView compares with "1" and "2".
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class CouponDataItem extends AppRecyclerAdapter.Item {

    public String id;
    public String title;
    public String content;
    public String start_time;
    public String end_time;
    public String virtual_price;
    public String actual_price;
    public String receive_status;
}
