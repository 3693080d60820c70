/*
 * Holds one page of RedPacketDataItem entries with the four paging counters. The list has no
 * initializer, so it starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.RedPacketDataItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class OrderRedPacketModel extends BaseModel {
    public OrderRedPacketData data;

    public class OrderRedPacketData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<RedPacketDataItem> data;
    }
}
