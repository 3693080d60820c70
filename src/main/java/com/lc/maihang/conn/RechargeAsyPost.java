/*
 * Calls "member_withdraw/createNumber" with no fields of its own and parses the reply into
 * RechargeModle. ServicePhoneAsyGet reuses that same model type, so a change to its fields affects
 * both requests.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RechargeModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_withdraw/createNumber")
public class RechargeAsyPost extends BaseAsyPost<RechargeModle> {
    public RechargeAsyPost(AsyCallBack<RechargeModle> back) {
        super(back);
    }

    @Override
    protected RechargeModle parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(),RechargeModle.class);
    }
}
