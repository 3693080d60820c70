/*
 * Posts a withdrawal from balance for the stored user, carrying only price and name besides the
 * user id, and parses the reply into a BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：余额提现
 */
@HttpInlet(Conn.INLET_MEMBER_WITHDRAW_BALANCE)
public class DepositBalanceAsyPost extends BaseAsyPost<BaseModel> {

    public DepositBalanceAsyPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    /**
     * Read from preferences once, when the object is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String price = "";
    public String name = "";

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
