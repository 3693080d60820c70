/*
 * Wraps one page of ShopItemData entries, starting empty, with the paging counters current_page,
 * last_page, per_page and total.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class SosStoreListModel extends BaseModel {

    public SosListData data;

    public class SosListData{
        public ArrayList<ShopItemData> data = new ArrayList<>();
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
    }

}
