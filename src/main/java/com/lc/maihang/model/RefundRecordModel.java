/*
 * Wraps one page of RefundRecordItem rows with the paging counters current_page, last_page,
 * per_page and total.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class RefundRecordModel extends BaseModel {

    public RefundRecordData data;

    public class RefundRecordData{
        public int current_page;
        public ArrayList<RefundRecordItem> data;
        public int last_page;
        public int per_page;
        public int total;
    }

}
