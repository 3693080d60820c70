/*
 * Cancels an order by POSTing order_number and shop_id to member_order/order_cancel and keeps only
 * the BaseModel fields of the reply.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//会员-订单-取消订单
@HttpInlet("member_order/order_cancel")
public class MemberOrderOrderCancelGet extends BaseAsyPost<BaseModel> {
    /**
     * Both fields start null; set order_number and shop_id before sending.
     */
    public MemberOrderOrderCancelGet(AsyCallBack callBack) {
        super(callBack);
    }
    //订单流水号
    public String order_number;
    //店铺
    public String shop_id;

    @Override
    protected BaseModel parser(JSONObject t) {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(t.toString(), BaseModel.class);
        return model;
    }
}
