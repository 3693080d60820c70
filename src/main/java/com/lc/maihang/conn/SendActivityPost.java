/*
 * Posts to "shop/activity" with member_id prefilled from the stored uid plus caller-set
 * reception_id and activity_id, and parses the reply as a BaseModel. SendShopActivityPost targets
 * the same path but leaves member_id to the caller.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺内发送优惠券
 */
@HttpInlet(value = "shop/activity")
public class SendActivityPost extends BaseAsyPost<BaseModel> {

    /**
     * Taken from storage at construction; assign over it to use another member.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String reception_id;
    public String activity_id;

    public SendActivityPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
