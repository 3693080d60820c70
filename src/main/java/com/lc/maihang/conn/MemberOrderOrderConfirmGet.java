/*
 * Confirms receipt of an order by POSTing order_number with the stored uid to
 * member_order/order_confirm, and parses the reply into BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//会员-订单-确认收货
@HttpInlet("member_order/order_confirm")
public class MemberOrderOrderConfirmGet extends BaseAsyPost<BaseModel> {
    public MemberOrderOrderConfirmGet(AsyCallBack callBack) {
        super(callBack);
    }
    //订单流水号
    public String order_number;

    /**
     * Read at construction. order_number has no default and must be set before sending.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    @Override
    protected BaseModel parser(JSONObject t) {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(t.toString(), BaseModel.class);
        return model;
    }
}
