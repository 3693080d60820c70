/*
 * Sends username and password by POST to member/retrieve and parses the reply through RegistModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.model.RegistModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 忘记密码
 */
@HttpInlet("member/retrieve")
public class MemberRetrieveAsyPost extends BaseAsyPost<BaseModel> {


    public MemberRetrieveAsyPost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    /**
     * Both start null; the caller sets them before sending.
     */
    public String username;

    public String password;

    @Override
    protected BaseModel parserData(JSONObject t) {
        Gson gson = new Gson();
        // Parses into RegistModel yet returns it as BaseModel, which compiles only because
        // RegistModel is assignable to BaseModel. Callers see a BaseModel and need a cast to reach
        // RegistModel fields.
        RegistModel model = gson.fromJson(t.toString(), RegistModel.class);
        return model;
    }
}
