/*
 * Sets the user's payment password through member/create_payment_code, sending the stored user id
 * with pay_pass, and maps the JSON reply onto a BaseModel.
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
 * 设置支付密码
 */
@HttpInlet("member/create_payment_code")
public class PayPswCreateAsyPost extends BaseAsyPost<BaseModel> {

    public PayPswCreateAsyPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts as an empty string rather than null; the caller assigns the chosen password before
     * sending.
     */
    public String pay_pass = "";



    @Override
    protected BaseModel parserData(JSONObject t) {
        return new Gson().fromJson(t.toString(),BaseModel.class);
    }
}
