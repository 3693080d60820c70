/*
 * Builds the request for the bottom categories of the accessories list. The constructor takes city
 * and user from the application state and stored preferences and leaves id for the caller. parser
 * maps the whole JSON reply onto AccessoryBottomModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AccessoryBottomModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*配件列表底部分类*/

@HttpFinish(true)
@HttpInlet("Parets/index_parets_bottom")
public class AccessoryTypeBottomPost extends BaseAsyPost<AccessoryBottomModel> {
    /**
     * Not set by the constructor, so it stays null unless the caller assigns it.
     */
    public String id;//经营列表ID	是 	当前快速预算ID
    public String city_id;//城市ID	是
    public String user_id;//用户ID	是

    public AccessoryTypeBottomPost(AsyCallBack<AccessoryBottomModel> back) {
        super(back);
        city_id = BaseApplication.city_id;
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected AccessoryBottomModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AccessoryBottomModel.class);
    }

}
