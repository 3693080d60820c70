/*
 * Fetches the details of one order from member_order/order_view, keyed by order_number and the
 * stored user id. The JSON reply is mapped onto an OrderDetailsModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.OrderDetailsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_order/order_view")
//订单详情
public class OrderDetailsPost extends BaseAsyPost<OrderDetailsModel> {

    public OrderDetailsPost(AsyCallBack<OrderDetailsModel> back) {
        super(back);
    }
    /**
     * Read from preferences when the instance is created.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts as null; the caller supplies the order to look up.
     */
    public String order_number;


    @Override
    protected OrderDetailsModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), OrderDetailsModel.class);
    }
}
