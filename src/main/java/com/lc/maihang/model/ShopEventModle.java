/*
 * Wraps one page of EventItemData entries plus the paging counters.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ShopEventModle extends BaseModel {

    public ShopEventData data;

    public class ShopEventData{

        /**
         * Starts as an empty list, so a fresh instance reads zero entries instead of null.
         */
        public ArrayList<EventItemData> data = new ArrayList<>();
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
     }

}
