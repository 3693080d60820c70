/*
 * Fetches a page of distribution orders from member_distribution/distribution_order via GET and
 * maps the reply onto MemberDistributionOrderOrderListModel with Gson. Two other order-list
 * requests in this package use the same model type.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 分销管理--订单
 */
@HttpInlet("member_distribution/distribution_order")
@HttpFinish(true)
public class MemberDistributionOrderListAsyGet extends BaseAsyGet<MemberDistributionOrderOrderListModel> {

    /**
     * Although it is declared before the constructor, it is still initialised after super(back)
     * returns, because Java runs field initialisers in textual order right after the superclass
     * constructor.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public MemberDistributionOrderListAsyGet(AsyCallBack<MemberDistributionOrderOrderListModel> back) {
        super(back);
    }

    /**
     * With these defaults, an unconfigured request asks for type "0", page "1". A pager overwrites
     * page with the next number as a string, for example "2".
     */
    public String type = "0";

    /**
     * No default, so status stays null unless set.
     */
    public String status;

    public String page = "1";

    @Override
    protected MemberDistributionOrderOrderListModel parser(JSONObject jsonObject) throws Exception {
        // The JSONObject is written back to text and re-read by Gson, so the model holds only keys
        // whose names match its fields.
        Gson gson = new Gson();
        MemberDistributionOrderOrderListModel model = gson.fromJson(jsonObject.toString(), MemberDistributionOrderOrderListModel.class);
        return model;
    }
}
