/*
 * Holds one page of GoodsItemData search results with the paging counters current_page, last_page,
 * per_page and total.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class SearchGoodsModel extends BaseModel {

    public SearchGoodsData data;

    public class SearchGoodsData{
        public int current_page;
        public ArrayList<GoodsItemData> data;
        public int last_page;
        public int per_page;
        public int total;
    }

}
