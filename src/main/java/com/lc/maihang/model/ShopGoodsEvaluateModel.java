/*
 * Carries one page of EvaluateMoreAdapter evaluation items, along with a separate statistics block
 * of counts.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.lc.maihang.fragment.adapter.EvaluateMoreAdapter;

import java.util.ArrayList;

public class ShopGoodsEvaluateModel extends BaseModel {

    public ShopGoodsEvaluateData data;
    public GoodsEvaluateNumber statistics;

    /**
     * The counts for all, bad, centre, good and image evaluations are strings, so callers must
     * convert them before doing arithmetic.
     */
    public class GoodsEvaluateNumber{
        public String all_count;
        public String bad_count;
        public String centre_count;
        public String good_count;
        public String img_count;
    }

    public class ShopGoodsEvaluateData{
        public int current_page;
        public ArrayList<EvaluateMoreAdapter.EvaluateItem> data;
        public int last_page;
        public int per_page;
        public int total;
    }

}
