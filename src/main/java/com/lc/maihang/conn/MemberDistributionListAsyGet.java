/*
 * Requests one page of the member's distribution members from
 * member_distribution/distribution_member via GET, filtered by level and ordered by type. It
 * parses the reply into MemberDistributionListeModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberDistributionListeModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员分销列表
 */
@HttpInlet("member_distribution/distribution_member")
public class MemberDistributionListAsyGet extends BaseAsyGet<MemberDistributionListeModel> {



    public MemberDistributionListAsyGet(AsyCallBack<MemberDistributionListeModel> callBack) {
        super(callBack);
    }

    /**
     * Filled from preferences at construction. level, page and type start null and must be set by
     * the caller, for example level "1", page "1" and type "2" for first-level members sorted by
     * amount.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String level;//分销等级 一级就是1，二级就是2

    public String page;//页码

    public String type;//1：根据订单数降序排序 2：根据金额降序排列 默认：时间降序排列

    @Override
    protected MemberDistributionListeModel parser(JSONObject object) throws Exception {
        Gson gson = new Gson();
        MemberDistributionListeModel model = gson.fromJson(object.toString(), MemberDistributionListeModel.class);
        return model;
    }
}
