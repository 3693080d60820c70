/*
 * Posts to "activity/apply" for the stored user with a caller-set shop_id and activity_id, and
 * parses the reply as a BaseModel with Gson.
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
 * 报名活动
 */
@HttpFinish(true)
@HttpInlet(value = "activity/apply")
public class ShopEventApplyPost extends BaseAsyPost<BaseModel> {

    /**
     * Read once at construction, so create the object after the uid has been stored.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    public String activity_id;

    public ShopEventApplyPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
