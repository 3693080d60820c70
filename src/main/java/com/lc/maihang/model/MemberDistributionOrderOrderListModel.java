/*
 * Holds one page of DistributionOrderListItem entries with the four paging counters. The list
 * starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.List;

public class MemberDistributionOrderOrderListModel extends BaseModel {
    public DistributionOrderData data;

    public class DistributionOrderData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public List<DistributionOrderListItem> data;
    }
}
