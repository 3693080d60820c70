/*
 * Fetches the current member's merchant certification status from shop/shop_memb_index and maps
 * the JSON reply onto a MyShopModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyShopModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("shop/shop_memb_index")
//我的商家认证
public class MyShopStatusPost extends BaseAsyPost<MyShopModel> {

    public MyShopStatusPost(AsyCallBack<MyShopModel> back) {
        super(back);
    }
    /**
     * The only input field, read from preferences once when the object is built, so the caller
     * sets nothing before sending.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();


    @Override
    protected MyShopModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), MyShopModel.class);
    }
}
