/*
 * Requests one page of the current user's refund history from member_order/order_refund_record and
 * maps the JSON reply onto a RefundRecordModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RefundRecordModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_order/order_refund_record")
public class OrderRefundRecordPost extends BaseAsyPost<RefundRecordModel> {
    public OrderRefundRecordPost(AsyCallBack<RefundRecordModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Starts at 1 and is the only field besides user_id, which is read from preferences at
     * construction.
     */
    public int page = 1;

    @Override
    protected RefundRecordModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), RefundRecordModel.class);
    }
}
