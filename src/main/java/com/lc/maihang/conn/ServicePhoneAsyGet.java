/*
 * Requests "config/service_phone" with no fields and parses the reply into RechargeModle, the same
 * model RechargeAsyPost uses. Edits to that model therefore touch both requests, and Gson ignores
 * reply keys that have no matching field.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RechargeModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 联系客服
 */
@HttpFinish(true)
@HttpInlet("config/service_phone")
public class ServicePhoneAsyGet extends BaseAsyPost<RechargeModle> {
    public ServicePhoneAsyGet(AsyCallBack<RechargeModle> back) {
        super(back);
    }

    @Override
    protected RechargeModle parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(),RechargeModle.class);
    }
}
