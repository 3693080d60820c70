/*
 * Holds one page of PromotionItemData with the four paging counters. The list starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class PromotionListModel extends BaseModel {
    public PromotionListData data;

    public class PromotionListData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<PromotionItemData> data;
    }

    /**
     * Recycler item whose id is an int, unlike most ids in these models, which are Strings.
     */
    public class PromotionItemData extends AppRecyclerAdapter.Item {
        public int id;
        public String title;
        public String create_time;
    }
}
