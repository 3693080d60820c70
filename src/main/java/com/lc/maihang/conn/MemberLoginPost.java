/*
 * Logs a member in by POSTing username and password to member/login and parses the reply into
 * LoginModel. This class declares no user_id field.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.LoginModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//用户---登录
@HttpInlet("member/login")
@HttpFinish(true)
public class MemberLoginPost extends BaseAsyPost<LoginModel> {
    public MemberLoginPost(AsyCallBack<LoginModel> callBack) {
        super(callBack);
    }

    /**
     * Both start null; the caller sets them before sending.
     */
    public String username;
    public String password;
    @Override
    protected LoginModel parserData(JSONObject t) {
        Gson gson = new Gson();
        LoginModel model = gson.fromJson(t.toString(),LoginModel.class);
        return model;
    }
}
