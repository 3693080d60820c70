/*
 * Fetches "activity/dat_url" for the stored user, a shop_id and an activity_id, and parses the
 * reply into EventDetailsModel with Gson. It takes the same three values as ShopEventApplyPost.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.EventDetailsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺活动详情
 */


@HttpFinish(true)
@HttpInlet(value = "activity/dat_url")
public class ShopEventDetailsPost extends BaseAsyPost<EventDetailsModel> {

    /**
     * The uid is captured at construction, as in the other activity requests.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    public String activity_id;

    public ShopEventDetailsPost(AsyCallBack<EventDetailsModel> back) {
        super(back);
    }

    @Override
    protected EventDetailsModel parser(JSONObject o) throws Exception {

        return new Gson().fromJson(o.toString(), EventDetailsModel.class);
    }
}
