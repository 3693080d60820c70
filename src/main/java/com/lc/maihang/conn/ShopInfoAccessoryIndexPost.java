/*
 * Fetches the accessory shop's edit data from the path given in @HttpInlet and turns the JSON
 * reply into an AccessoryShopInfoIndexModel with Gson. The callback is typed for that model, and
 * the caller sets id before sending.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AccessoryShopInfoIndexModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("parets/shop_edits")
public class ShopInfoAccessoryIndexPost extends BaseAsyPost<AccessoryShopInfoIndexModel>
{
    /**
     * Read from preferences once, when the object is built, so a uid stored later never reaches
     * this instance.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;

    public ShopInfoAccessoryIndexPost(AsyCallBack<AccessoryShopInfoIndexModel> callBack)
    {
        super(callBack);
    }

    @Override
    protected AccessoryShopInfoIndexModel parser(JSONObject t) throws Exception {
        // Rebuilds the text from the JSON object and lets Gson fill the model; keys without a
        // matching field are ignored and absent keys leave fields at their defaults.
        return new Gson().fromJson(t.toString(), AccessoryShopInfoIndexModel.class);
    }
}
