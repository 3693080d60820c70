/*
 * Uses the same path and reply handling as SendActivityPost, but every field, member_id included,
 * starts null, so the caller supplies all three values.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺内发送优惠券
 */
@HttpInlet(value = "shop/activity")
public class SendShopActivityPost extends BaseAsyPost<BaseModel> {

    /**
     * There is no readUid default here, unlike in SendActivityPost.
     */
    public String member_id;
    public String reception_id;
    public String activity_id;

    public SendShopActivityPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
