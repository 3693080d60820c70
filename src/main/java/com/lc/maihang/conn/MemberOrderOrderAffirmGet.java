/*
 * Fetches the order-confirmation data for a cart checkout by POSTing cart ids, goods ids and an
 * address id to member_order/order_affirm. It parses the reply into CarMoreOrderAffirmModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CarMoreOrderAffirmModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpEncoder;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//购物车-确认订单
@HttpInlet("member_order/order_affirm")
@HttpEncoder(false)
public class MemberOrderOrderAffirmGet extends BaseAsyPost<CarMoreOrderAffirmModel> {
    public MemberOrderOrderAffirmGet(AsyCallBack<CarMoreOrderAffirmModel> back) {
        super(back);
    }

    /**
     * Captured at construction. cart_id, goods_id and address_id start null, and each id list is
     * one comma-joined string built by the caller, for example "12,15" for two cart rows.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    // 购物车ID，逗号隔开
    public String cart_id;
    //商品ID，逗号隔开
    public String goods_id;
    //地址ID
    public String address_id;

    @Override
    protected CarMoreOrderAffirmModel parser(JSONObject jsonObject) throws Exception {
        // Gson maps the whole reply, so nested lists in CarMoreOrderAffirmModel are filled only if
        // their key names match.
        Gson gson = new Gson();
        CarMoreOrderAffirmModel model = gson.fromJson(jsonObject.toString(),CarMoreOrderAffirmModel.class);
        return model;
    }
}
