/*
 * Updates the member's sex by POSTing sex and the stored uid to member/sex_update. parser stores
 * the server message in TOAST, then maps the reply onto BaseStringModel, following the same flow
 * as the nickname update.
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
 * 修改性别
 */
@HttpInlet("member/sex_update")
public class MemberSexUpdatePost extends BaseAsyPost<BaseStringModel> {


    public MemberSexUpdatePost(AsyCallBack<BaseStringModel> callBack) {
        super(callBack);
    }

    /**
     * Starts null; set it before sending.
     */
    public String sex;

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseStringModel parser(JSONObject jsonObject) throws Exception {
        // Assigned before fromJson, so a parse failure still leaves TOAST holding the server
        // message. optString yields a default when the key is absent.
        TOAST = jsonObject.optString("message");

        Gson gson = new Gson();
        BaseStringModel model = gson.fromJson(jsonObject.toString(), BaseStringModel.class);
        return model;
    }
}
