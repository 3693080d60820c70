/*
 * Posts to "shop/setEnquiry" with the stored uid as receive_id and a caller-set enquiry_id and
 * demand. The reply is decoded as a BaseModel in parserData.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "shop/setEnquiry")
public class ShopEnquiryReplySendPost extends BaseAsyPost<BaseModel> {
    public String receive_id = BaseApplication.BasePreferences.readUid();
    public String enquiry_id;
    public String demand;


    public ShopEnquiryReplySendPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    /**
     * Like ShopEnquirySendPost, this class does its Gson conversion in parserData rather than
     * parser, and that method declares no checked exception.
     */
    @Override
    protected BaseModel parserData(JSONObject o) {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
