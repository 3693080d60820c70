/*
 * Plain holder for one red-packet record's server fields, all kept as strings, which
 * `RedPacketItemView` formats for display.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RedPacketDataItem extends AppRecyclerAdapter.Item {

    public String id;

    public String virtual_price;

    public String actual_price;

    public String start_time;

    public String end_time;

    public String title;

    public String content;

    public String packet_id;

}
