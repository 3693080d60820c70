/*
 * Submits a refund request for an order as a form to member_order/order_refund. It carries the
 * type, amount, tracking number, reason and explanation text plus proof images, and maps the reply
 * onto a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@HttpInlet("member_order/order_refund")
public class OrderRefundApplyPost extends BaseAsyPostForm<BaseModel> {
    public OrderRefundApplyPost(AsyCallBack<BaseModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String order_number; //订单号
    public String type;
    public String amount;//退款金额
    public String tracking_number;//物流单号
    public String cause;//原因
    public String explain;//凭证说明
    /**
     * Starts as an empty, non-null list, so callers can add image files to it directly.
     */
    public List<File> picArr = new ArrayList<>();

    @Override
    protected   BaseModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), BaseModel.class);
    }


    @Override
    protected String fieldKey(String fileName, int position) {
        // Each image's form key is its index as a string, for example "0", "1" and "2" for three
        // images, whatever the file name is.
        return ""+position;
    }
}
