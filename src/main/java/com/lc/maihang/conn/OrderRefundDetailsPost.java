/*
 * Fetches the refund details of one order from member_order/order_refund_view, using order_number
 * and the stored user id. The JSON reply is mapped onto a RefundDetailsModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RefundDetailsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_order/order_refund_view")
public class OrderRefundDetailsPost extends BaseAsyPost<RefundDetailsModel> {
    public OrderRefundDetailsPost(AsyCallBack<RefundDetailsModel> back) {
        super(back);
    }
    /**
     * user_id is fixed at construction from preferences, while order_number stays null until the
     * caller sets it.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number;

    @Override
    protected RefundDetailsModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), RefundDetailsModel.class);
    }
}
