/*
 * Posts a paged coupon-list query for the stored user and maps the reply onto CouponListModel with
 * Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CouponListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(Conn.COUPON_LIST)
@HttpFinish(true)
public class CouponListPost extends BaseAsyPost<CouponListModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * status and time default to the text "0" and page to 1; a caller paging forward must raise
     * page itself, since nothing here increments it.
     */
    public String status = "0";
    public String time = "0";
    public int page = 1;

    public CouponListPost(AsyCallBack<CouponListModel> back) {
        super(back);
    }

    @Override
    protected CouponListModel parser(JSONObject t) throws Exception {
        String json = t.toString();
        return new Gson().fromJson(json, CouponListModel.class);
    }
}
