/*
 * Holds one page of CouponDataItem entries with the paging counters current_page, last_page,
 * per_page and total, on top of the base model fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ReceiveCouponModel extends BaseModel {

    public CouponData data;

    public class CouponData{
        public int current_page;
        public ArrayList<CouponDataItem> data;
        public int last_page;
        public int per_page;
        public int total;
    }

}
