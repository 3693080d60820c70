/*
 * Builds the request that removes a goods item from the current user's favourites. The constructor
 * reads user_id from stored preferences and the caller sets the goods id. parser reads the reply
 * into a plain BaseModel with Gson.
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

/*取消收藏商品*/

@HttpFinish(true)
@HttpInlet("shop_goods/collect_del")
public class CollectDeleteShopGoodsPost extends BaseAsyPost<BaseModel> {
    public String user_id;//用户ID
    /**
     * id has no default and is null until the caller assigns it.
     */
    public String id;//商品ID

    public CollectDeleteShopGoodsPost(AsyCallBack<BaseModel> back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();

    }
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), BaseModel.class);
    }
}
