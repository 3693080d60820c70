/*
 * Holds one page of MallItemData with the current_page, last_page, total and per_page counters.
 * The list starts empty.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MallListModel extends BaseModel {
    public MallListData data;

    public class MallListData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<MallItemData> data = new ArrayList<>();
    }
}
