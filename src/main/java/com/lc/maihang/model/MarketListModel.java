/*
 * Holds one page of MarketItemData plus the paging counters. Unlike MallListModel, its list has no
 * initializer and starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MarketListModel extends BaseModel {
    public MarketListData data;

    public class MarketListData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<MarketItemData> data;
    }
}
