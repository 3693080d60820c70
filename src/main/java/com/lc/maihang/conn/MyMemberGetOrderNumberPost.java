/*
 * Obtains a merchant order number for an accessory purchase from payment/parts_index. It sends the
 * card type, level, price and shop type with the stored user id, and maps the reply onto a
 * BaseStringModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.BaseStringModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("payment/parts_index")
//用户购买配件时获取商户订单号
public class MyMemberGetOrderNumberPost extends BaseAsyPost<BaseStringModel> {

    public MyMemberGetOrderNumberPost(AsyCallBack<BaseStringModel> back) {
        super(back);
    }
    public String card_type;//配件类型
    public String level;//回馈类型
    public String price;//价格
    public String shop_type_id;//自营类型
    /**
     * Read once from preferences at construction, unlike the other four fields, which stay null
     * until the caller sets them.
     */
    public String user_id =BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseStringModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseStringModel.class);
    }
}
