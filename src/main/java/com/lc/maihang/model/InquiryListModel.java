/*
 * Holds one page of inquiry items plus the total, per_page, current_page and last_page counters.
 * The item list starts empty.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class InquiryListModel extends BaseModel {
    public InquiryData data;
    public class InquiryData{

        public int total;
        public int per_page;
        public int current_page;
        public int last_page;
        public List<InquiryItemData> data = new ArrayList<>();
    }
}
