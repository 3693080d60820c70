/*
 * Fetches the current user's balance from member/my_balance and maps the JSON reply onto a
 * MyBalanceModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MyBalanceModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member/my_balance")
//我的余额
public class MyBalanceGet extends BaseAsyGet<MyBalanceModel> {

    public MyBalanceGet(AsyCallBack<MyBalanceModel> back) {
        super(back);
    }

    /**
     * Taken from preferences when the object is built, so this instance keeps the same id even if
     * the stored id changes later.
     */
    public String user_id = BaseApplication.BasePreferences.readUid(); //用户ID



    @Override
    protected   MyBalanceModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), MyBalanceModel.class);
    }
}
