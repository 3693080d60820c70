/*
 * Deletes an enquiry by posting its id to shop/getEnquiryDelet, and reads back a plain BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/getEnquiryDelet")
public class InquiryDeletePost extends BaseAsyPost<BaseModel> {

   public InquiryDeletePost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    /**
     * Defaults to an empty string, not null. Set the enquiry id before sending.
     */
    public String enquiry_id = "";

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(),BaseModel.class);
          return model;
    }

}
