/*
 * Pairs a LevelData of three level strings with a page of DistributionListData entries. All three
 * nested classes are static, so each can be built without an enclosing model instance.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.List;

public class MemberDistributionListeModel  extends BaseModel {
    public LevelData level;
    public DistributionData data;

    public static class LevelData{
        public String one_level;
        public String two_level;
        public String three_level;
    }

    public static class DistributionData{
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        /**
         * This list has no initializer, so it is null until it is set.
         */
        public List<DistributionListData> data;
    }

    /**
     * Here brokerage is a String, while MemberMyDistributionOrderListModel keeps its page-level
     * brokerage as an int.
     */
    public static class DistributionListData extends AppRecyclerAdapter.Item{
        public String id;
        public String avatar;
        public String type;
        public String referrals_id;
        public String create_time;
        public String nickname;
        public String username;
        public String brokerage;
    }
}
