/*
 * Registers a member by POSTing username, password and code to member/register and parses the
 * reply into RegistModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RegistModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//用户---注册
@HttpInlet("member/register")
public class MemberRegisterPost extends BaseAsyPost<RegistModel> {


    public MemberRegisterPost(AsyCallBack<RegistModel> callBack) {
        super(callBack);
    }

    public String username;

    public String password;

    /**
     * Holds a verification code; MemberGetCodePost marks type "1" for registration.
     */
    public String code;

    @Override
    protected RegistModel parserData(JSONObject t) {
        Gson gson = new Gson();
        RegistModel model = gson.fromJson(t.toString(),RegistModel.class);
        return model;

    }
}
