/*
 * Builds the request that binds a WeChat account, carrying the unionid, nickname, avatar and sex
 * that the caller fills in. parser reads the reply into a plain BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*绑定微信*/

@HttpInlet("member_withdraw/binding")
public class BoundWeChatPost extends BaseAsyPost<BaseModel> {
    public String unionid;//微信授权返回
    public String nickname;//微信昵称
    public String headimgurl;//微信头像
    public String sex;//微信性别
    public String phone;//手机号

    public BoundWeChatPost(AsyCallBack<BaseModel> back) {
        super(back);
        // The phone number defaults to the stored username and changes only if the caller assigns
        // another.
        phone = BaseApplication.BasePreferences.readUsername();
    }
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), BaseModel.class);

    }
}
