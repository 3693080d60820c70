/*
 * Carries one page of integral records, with the paging counters beside a list of IntegralListData
 * items.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class IntegralDetailsListModel extends BaseModel {
    public IntegralDetailsListData data;

    public class IntegralDetailsListData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        /**
         * This list has no initializer, unlike InformationListModel's, so it stays null until it
         * is assigned.
         */
        public ArrayList<IntegralListData> data;
    }

    public class IntegralListData extends AppRecyclerAdapter.Item {
        public String id;
        public String integral;
        public String type_id;
        public String title;
        public String create_time;
    }
}
