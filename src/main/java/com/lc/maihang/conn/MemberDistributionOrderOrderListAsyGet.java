/*
 * Fetches a page of orders for one distribution member from
 * member_distribution/distribution_order_view via GET, grouped by the period in type. It parses
 * them into MemberDistributionOrderOrderListModel. MemberMyDistributionOrderListAsyGet calls the
 * same endpoint but parses into a different model.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员分销订单列表
 */
@HttpInlet("member_distribution/distribution_order_view")
public class MemberDistributionOrderOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderOrderListModel> {


    public MemberDistributionOrderOrderListAsyGet(AsyCallBack<MemberDistributionOrderOrderListModel> back) {
        super(back);
    }
    /**
     * The stored uid goes into member_id, not user_id. user_id and page have no default and are
     * supplied by the caller.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String user_id;
    public String type;//时间：1按月，年按：2，季度：3
    public String page;
    @Override
    protected MemberDistributionOrderOrderListModel parser(JSONObject object) throws Exception {
        // A new Gson is built on every parse; nothing is shared between responses.
        Gson gson = new Gson();
        MemberDistributionOrderOrderListModel model = gson.fromJson(object.toString(), MemberDistributionOrderOrderListModel.class);
        return model;
    }
}
