/*
 * Fetches a page of team distribution orders from member_distribution/distribution_order_view via
 * GET. This is the endpoint MemberDistributionOrderOrderListAsyGet uses, but this class has no
 * type field. It parses into MemberMyDistributionOrderListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberMyDistributionOrderListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 团队分销
 */
@HttpInlet("member_distribution/distribution_order_view")
public class MemberMyDistributionOrderListAsyGet extends BaseAsyGet<MemberMyDistributionOrderListModel> {


    public MemberMyDistributionOrderListAsyGet(AsyCallBack<MemberMyDistributionOrderListModel> back) {
        super(back);
    }

    /**
     * The stored uid is sent as member_id. user_id and page have no default and come from the
     * caller.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String user_id;
    public String page;
    @Override
    public MemberMyDistributionOrderListModel parser(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        MemberMyDistributionOrderListModel model = gson.fromJson(jsonObject.toString(), MemberMyDistributionOrderListModel.class);
        return model;
    }
}
