/*
 * Requests the "member/payment_code" path with the stored user id and a pay_pass value, and maps
 * the JSON reply onto a BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 支付密码验证码
 */

@HttpInlet("member/payment_code")
public class PayPswVertifaAsyGet extends BaseAsyPost<BaseModel> {

    /**
     * Evaluated once at construction, so a uid stored later does not reach an instance that was
     * already built.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String pay_pass = "";


    public PayPswVertifaAsyGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
