/*
 * Posts to shop/getEnquiryIndex for one page of the user's enquiries of a given type, and maps the
 * reply onto InquiryListModel. Callers page through results by changing page on a new or reused
 * instance.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.InquiryListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//询价列表
@HttpFinish(true)
@HttpInlet("shop/getEnquiryIndex")
public class InquiryListPost extends BaseAsyPost<InquiryListModel> {

    /**
     * Captured at construction, so it reflects the uid stored at that moment.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String type = "1";
    /**
     * Starts at 1. Type defaults to the string "1".
     */
    public int page = 1;

    public InquiryListPost(AsyCallBack<InquiryListModel> callBack) {
        super(callBack);
    }

    @Override
    protected InquiryListModel parser(JSONObject jsonObject) throws Exception {
        InquiryListModel model = new Gson().fromJson(jsonObject.toString(),InquiryListModel.class);
          return model;
    }

}
