/*
 * Posts to "shop/dial" with the stored uid as member_id and a caller-set shop_id, and parses the
 * reply as a BaseModel with Gson.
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
 * 拨打电话统计
 */
@HttpFinish(true)
@HttpInlet(value = "shop/dial")
public class ShopCallPhonePost extends BaseAsyPost<BaseModel> {

    /**
     * Here the uid goes into member_id, not user_id, and it is read once at construction.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;

    public ShopCallPhonePost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
