/*
 * Pages through "activity/index" using the stored uid, a caller-set shop_id and page, and parses
 * each reply into ShopEventModle with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopEventModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺活动列表
 */

@HttpFinish(true)
@HttpInlet(value = "activity/index")
public class ShopEventListPost extends BaseAsyPost<ShopEventModle> {

    /**
     * Captured at construction, not at send time.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    /**
     * Starts at 1; no code here advances it, so loading more means raising it before the next
     * request.
     */
    public int page = 1;

    public ShopEventListPost(AsyCallBack<ShopEventModle> back) {
        super(back);
    }

    @Override
    protected ShopEventModle parser(JSONObject o) throws Exception {

        return new Gson().fromJson(o.toString(), ShopEventModle.class);
    }
}
