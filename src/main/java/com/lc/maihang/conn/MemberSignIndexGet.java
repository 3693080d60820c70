/*
 * Loads the current user's sign-in information from member_sign/index through the GET base class
 * and maps the JSON reply onto a MemberSignIndexModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberSignIndexModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_sign/index")
public class MemberSignIndexGet extends BaseAsyGet<MemberSignIndexModel> {
    public MemberSignIndexGet(AsyCallBack<MemberSignIndexModel> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected MemberSignIndexModel parserData(JSONObject t) {
        // Gson's JsonSyntaxException is unchecked, so a malformed reply still propagates even
        // though this override declares no checked exception.
        return new Gson().fromJson(t.toString(), MemberSignIndexModel.class);
    }
}
