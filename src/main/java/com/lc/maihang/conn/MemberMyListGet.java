/*
 * Sends a POST to member/my_list with the stored uid and parses the reply into MyModel through the
 * parserData hook.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member/my_list")
@HttpFinish(true)
public class MemberMyListGet extends BaseAsyPost<MyModel> {
    public MemberMyListGet(AsyCallBack<MyModel> callBack) {
        super(callBack);
    }

    /**
     * Read at construction. It is the only request value this class declares.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    @Override
    protected MyModel parserData(JSONObject t) {
        Gson gson = new Gson();
        MyModel model = gson.fromJson(t.toString(), MyModel.class);
        return model;
    }
}
