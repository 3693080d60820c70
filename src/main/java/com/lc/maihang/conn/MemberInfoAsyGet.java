/*
 * Loads the member's personal info by POST to member/info with the stored uid, and maps the reply
 * onto MemberInfoModel through the parserData hook.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MemberInfoModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 获取个人信息
 */
@HttpInlet("member/info")
public class MemberInfoAsyGet extends BaseAsyPost<MemberInfoModel> {


    public MemberInfoAsyGet(AsyCallBack<MemberInfoModel> callBack) {
        super(callBack);
    }

    /**
     * Captured at construction, so an instance built before login keeps whatever readUid returned
     * then.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberInfoModel parserData(JSONObject t) {
        Gson gson = new Gson();
        MemberInfoModel model = gson.fromJson(t.toString(), MemberInfoModel.class);
        return model;
    }
}
