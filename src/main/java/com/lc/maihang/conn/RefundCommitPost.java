/*
 * Submits the caller-set id, tracking and tracking_number to "member_order/order_refund_number"
 * and reduces the reply to a BaseModel parsed with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet(value = "member_order/order_refund_number")
public class RefundCommitPost extends BaseAsyPost<BaseModel> {

    /**
     * None of the three fields has a default; each stays null until the caller assigns it.
     */
    public String id;
    public String tracking;
    public String tracking_number;

    public RefundCommitPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
