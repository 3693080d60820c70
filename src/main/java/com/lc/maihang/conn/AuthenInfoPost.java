/*
 * Builds the request for personal authentication information and carries no parameters of its own.
 * The constructor only hands the callback to the base class, and parser converts the whole JSON
 * reply into AuthenInfoModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AuthenInfoModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 安卓个人信息认证接口

@HttpInlet("member_message/authen_app")
public class AuthenInfoPost extends BaseAsyPost<AuthenInfoModel> {


    public AuthenInfoPost(AsyCallBack<AuthenInfoModel> back) {
        super(back);

    }

    @Override
    protected AuthenInfoModel parser(JSONObject jsonObject) throws Exception {


        return new Gson().fromJson(jsonObject.toString(),AuthenInfoModel.class);
    }
}
