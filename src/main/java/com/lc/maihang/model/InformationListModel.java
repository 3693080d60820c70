/*
 * Wraps one page of entries: data holds the paging counters and that page's items, whose list
 * starts empty.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class InformationListModel extends BaseModel {
    public InformationListData data;

    public class InformationListData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<InforItemData> data = new ArrayList<>();
    }

    /**
     * This class is inner and not static, so each instance needs an enclosing
     * InformationListModel.
     */
    public class InforItemData extends AppRecyclerAdapter.Item {
        public String id;
        public String title;
        public String describe;
    }
}
