/*
 * Uploads a new avatar as a form post to member/avatar_update, carrying the stored user id and an
 * image file, with HttpProgress on the class. The reply is mapped onto BaseStringModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.model.BaseStringModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;
import com.fenrilio.helper.http.note.HttpProgress;

import java.io.File;

import org.json.JSONObject;

//头像上传

@HttpProgress
@HttpInlet("member/avatar_update")
public class MemberAvatarUpdatePost extends BaseAsyPostForm<BaseStringModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * A File rather than a path string; it stays null until set.
     */
    public File picUrl;

    public MemberAvatarUpdatePost(AsyCallBack<BaseStringModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseStringModel parser(JSONObject jsonObject) throws Exception {
        // Copies the reply's message into the inherited TOAST field before Gson runs, so it is set
        // even if parsing then throws. With org.json, optString gives an empty string when the key
        // is absent.
        TOAST = jsonObject.optString("message");
        BaseStringModel model = new Gson().fromJson(jsonObject.toString(),BaseStringModel.class);
        return model;
    }

}
