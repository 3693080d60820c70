/*
 * Builds the request that adds a goods item to the current user's favourites. The constructor
 * fixes type_id to "1" and reads user_id from stored preferences, and the caller sets the goods
 * id. parser reads the reply into a plain BaseModel with Gson.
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

/*收藏商品*/

@HttpFinish(true)
@HttpInlet("member_collect/collect_create")
public class CollectShopGoodsPost extends BaseAsyPost<BaseModel> {

    public String type_id;//收藏类型（1商品）
    public String user_id;//用户ID	是
    public String id;//商品ID

    public CollectShopGoodsPost(AsyCallBack<BaseModel> back) {
        super(back);
        // Fixed to the goods type, because this class only collects goods. Collecting anything
        // else would need a different value.
        this.type_id = "1";
        this.user_id = BaseApplication.BasePreferences.readUid();
    }
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), BaseModel.class);

    }
}
