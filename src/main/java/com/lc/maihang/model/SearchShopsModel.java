/*
 * Wraps one page of SearchShopItemData rows with the paging counters current_page, last_page,
 * per_page and total.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class SearchShopsModel extends BaseModel {

    public SearchShopsData data;

    public class SearchShopsData{
        public int current_page;
        public ArrayList<SearchShopItemData> data;
        public int last_page;
        public int per_page;
        public int total;
    }

}
