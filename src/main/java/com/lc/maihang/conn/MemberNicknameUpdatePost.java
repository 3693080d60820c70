/*
 * Changes the member's nickname by POSTing nickname and the stored uid to member/nickname_update.
 * parser copies the server message into TOAST, then maps the reply onto BaseStringModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.BaseStringModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 修改昵称
 */
@HttpInlet("member/nickname_update")
public class MemberNicknameUpdatePost extends BaseAsyPost<BaseStringModel> {


    public MemberNicknameUpdatePost(AsyCallBack<BaseStringModel> callBack) {
        super(callBack);
    }

    /**
     * Starts null; the caller sets the new nickname before sending.
     */
    public String nickname;

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseStringModel parser(JSONObject jsonObject) throws Exception {
        // Runs before Gson parsing, so TOAST is set even if fromJson then throws. optString
        // returns a default instead of failing when message is absent.
        TOAST = jsonObject.optString("message");
        Gson gson = new Gson();
        BaseStringModel model = gson.fromJson(jsonObject.toString(), BaseStringModel.class);
        return model;
    }
}
