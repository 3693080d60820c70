/*
 * Lists the member's own distribution orders by POST to
 * member_distribution/distribution_order_list, since the class extends BaseAsyPost. It parses into
 * the same MemberDistributionOrderOrderListModel that the GET order requests use.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 我的分销--订单列表
 */
@HttpInlet("member_distribution/distribution_order_list")
@HttpFinish(true)
public class MemberDistributionOrderListFromMyAsyGet extends BaseAsyPost<MemberDistributionOrderOrderListModel> {


    public MemberDistributionOrderListFromMyAsyGet(AsyCallBack<MemberDistributionOrderOrderListModel> callBack) {
        super(callBack);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * status is an int here, unlike the String status in the GET variant, and starts at 1. page
     * has no default, so set it before the first call, for example "1".
     */
    public int status = 1;
    public String page;

    @Override
    protected MemberDistributionOrderOrderListModel parser(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        MemberDistributionOrderOrderListModel model = gson.fromJson(jsonObject.toString(), MemberDistributionOrderOrderListModel.class);
        return model;
    }
}
