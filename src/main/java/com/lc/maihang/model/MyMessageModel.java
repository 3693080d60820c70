/*
 * Holds one page of MyMessageItem entries with current_page, last_page, total and per_page. The
 * list starts null until it is assigned.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.MyMessageItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MyMessageModel extends BaseModel {
    public MyMessageData data;

    public class MyMessageData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<MyMessageItem> data;
    }
}
