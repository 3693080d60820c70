/*
 * Holds one page of CouponDataItem entries with current_page, last_page, total and per_page. The
 * list has no initializer.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class OrderCouponModel extends BaseModel {
    public OrderCouponData data;

    public class OrderCouponData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<CouponDataItem> data;
    }
}
