/*
 * Requests "coupon/coupon_list" with the stored user id, a caller-set shop_id and a page number as
 * its values. The reply is parsed into ReceiveCouponModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ReceiveCouponModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 领券中心列表
 */
@HttpFinish(true)
@HttpInlet(value = "coupon/coupon_list")
public class ReceiveCouponListPost extends BaseAsyPost<ReceiveCouponModel> {

    /**
     * Captured when the object is constructed, not when the request is sent.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    /**
     * The first page is 1, not 0.
     */
    public int page = 1;


    public ReceiveCouponListPost(AsyCallBack<ReceiveCouponModel> back) {
        super(back);
    }

    @Override
    protected ReceiveCouponModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), ReceiveCouponModel.class);
    }
}
