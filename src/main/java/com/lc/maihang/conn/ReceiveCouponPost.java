/*
 * Posts to "coupon/get_coupon" for the stored user with the coupon_id the caller sets. The reply
 * is read only as a BaseModel, so no richer coupon data comes back through this class.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 领取优惠券
 */
@HttpFinish(true)
@HttpInlet(value = "coupon/get_coupon")
public class ReceiveCouponPost extends BaseAsyPost<BaseModel> {

    /**
     * A snapshot of the uid taken at construction, so build a new instance after the stored uid
     * changes.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String coupon_id;

    public ReceiveCouponPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
