/*
 * Posts to "shop/collect_del" with the stored uid and a caller-set id, parsing the reply as a
 * BaseModel. Despite its Get suffix, the class extends BaseAsyPost.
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
 * 店铺取消收藏
 */
@HttpInlet(value = "shop/collect_del")
public class ShopCollectDelGet extends BaseAsyPost<BaseModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Null until the caller sets it before the request.
     */
    public String id;


    public ShopCollectDelGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {

        return new Gson().fromJson(o.toString(),BaseModel.class);
    }
}
