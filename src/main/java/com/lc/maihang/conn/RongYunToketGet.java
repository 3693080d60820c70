/*
 * Requests a token from "Chat/getToken" with user_id, username and portraitUri set by the caller,
 * and parses the reply into RongYunTokenModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RongYunTokenModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("Chat/getToken")
public class RongYunToketGet extends BaseAsyPost<RongYunTokenModel> {
    /**
     * Unlike ReceiveCouponPost and several others here, user_id gets no readUid default and stays
     * null until assigned.
     */
    public String user_id;
    public String username;
    public String portraitUri;

    public RongYunToketGet(AsyCallBack<RongYunTokenModel> back) {
        super(back);
    }

    @Override
    protected RongYunTokenModel parser(JSONObject o) {
        return new Gson().fromJson(o.toString(), RongYunTokenModel.class);
    }
}
