/*
 * Holds one page of OrderChildItem entries with the four paging counters. The list has no
 * initializer and starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MyOrderModel extends BaseModel {
    public MyOrderData data;

    public class MyOrderData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<OrderChildItem> data;
    }
}
