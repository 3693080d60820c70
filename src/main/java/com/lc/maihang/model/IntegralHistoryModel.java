/*
 * Holds one page of history entries, each a recycler item that also implements Serializable.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.ArrayList;

public class IntegralHistoryModel extends BaseModel {
    public HistoryData data;

    public class HistoryData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        /**
         * This list has no initializer, so it is null until it is set.
         */
        public ArrayList<HistoryListData> data;
    }

    /**
     * Every field here, including number and integral, is a String.
     */
    public class HistoryListData extends AppRecyclerAdapter.Item implements Serializable {
        public String number;
        public String title;
        public String integral;
        public String picUrl;
        public String id;
        public String create_time;
        public String status;
        public String tracking_number;
        public String express_value;
    }
}
