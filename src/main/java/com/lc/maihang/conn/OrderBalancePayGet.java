/*
 * Pays an order from the user's balance through member_order/payment_order, sending the stored
 * user id with the order number and goods id. The JSON reply is mapped onto a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_order/payment_order")
public class OrderBalancePayGet extends BaseAsyPost<BaseModel> {

    public OrderBalancePayGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;//订单号
    public String goods_id;//商品ID


    @Override
    protected BaseModel parser(JSONObject t) {
        // Declares no checked exception, yet Gson's unchecked JsonSyntaxException still escapes if
        // the reply is malformed.
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
