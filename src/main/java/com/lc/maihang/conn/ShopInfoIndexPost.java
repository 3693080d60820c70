/*
 * Fetches the shop index data from the path given in @HttpInlet and maps the JSON reply onto a
 * ShopInfoIndexModel through Gson. The caller sets id; user_id comes from preferences.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopInfoIndexModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("Maintain/shop_index")
public class ShopInfoIndexPost extends BaseAsyPost<ShopInfoIndexModel>
{
    /**
     * Captured at construction, so build a new instance after the stored uid changes.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    public ShopInfoIndexPost(AsyCallBack<ShopInfoIndexModel> callBack)
    {
        super(callBack);
    }

    @Override
    protected ShopInfoIndexModel parser(JSONObject t) throws Exception {
        // A fresh Gson parses the whole reply text, so fields missing from the JSON keep their
        // default values.
        return new Gson().fromJson(t.toString(), ShopInfoIndexModel.class);
    }
}
