/*
 * Pays for an accessory order from the user's balance through payment/payment_order, identified by
 * order_number. The JSON reply is mapped onto a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("payment/payment_order")
//余额配件支付
public class MyMemberPayBlancePost extends BaseAsyPost<BaseModel> {

    public MyMemberPayBlancePost(AsyCallBack<BaseModel> back) {
        super(back);
    }
    /**
     * Stays null unless the caller sets it.
     */
    public String order_number;//订单号
    /**
     * Taken from preferences when the object is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
