/*
 * Holds one page of DistributionClairList entries. Besides the paging counters, the page carries
 * an int brokerage, while each entry keeps its own brokerage and price as Strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.io.Serializable;
import java.util.List;

public class MemberMyDistributionOrderListModel  extends BaseModel {
    public DistributionClairData data;

    public class DistributionClairData {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public int brokerage;
        public List<DistributionClairList> data;
    }

    /**
     * Recycler item that also implements Serializable. It is a non-static inner class, so each
     * instance is tied to an enclosing MemberMyDistributionOrderListModel.
     */
    public class DistributionClairList extends AppRecyclerAdapter.Item implements Serializable{
        public String order_number;
        public String member_id;
        public String price;
        public String create_time;
        public String status;
        public String pay_time;
        public String brokerage;
        public String shop_order_number;
    }
}
