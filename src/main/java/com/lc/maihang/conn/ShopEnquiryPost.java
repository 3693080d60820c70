/*
 * Loads one enquiry from "shop/getEnquiry" by enquiry_id, with the stored uid as receive_id, and
 * parses it into ShopEnquiryModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopEnquiryModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 维修店询价单详情
 */
@HttpInlet(value = "shop/getEnquiry")
public class ShopEnquiryPost extends BaseAsyPost<ShopEnquiryModel> {

    /**
     * The uid fills receive_id here, a third field name besides user_id and member_id elsewhere,
     * and it is captured at construction.
     */
    public String receive_id = BaseApplication.BasePreferences.readUid();
    public String enquiry_id;

    public ShopEnquiryPost(AsyCallBack<ShopEnquiryModel> back) {
        super(back);
    }

    @Override
    protected ShopEnquiryModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), ShopEnquiryModel.class);
    }


}
