/*
 * Sends a verification-code request for phone by POST to member/get_code, with type choosing the
 * purpose, and parses the reply into PhoneCodeModel. This class declares no user_id field.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.PhoneCodeModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//用户---发送验证码
@HttpInlet("member/get_code")
public class MemberGetCodePost extends BaseAsyPost<PhoneCodeModel> {
    public MemberGetCodePost(AsyCallBack<PhoneCodeModel> callBack) {
        super(callBack);
    }

    public String phone;
    /**
     *  1代表注册  2代表登录  3代表汇款账号   4代表资金密码
     */
    public String type;

    @Override
    protected PhoneCodeModel parserData(JSONObject t) {
        Gson gson = new Gson();
        PhoneCodeModel model = gson.fromJson(t.toString(),PhoneCodeModel.class);
        return model;
    }
}
