/*
 * Builds the request for the header categories of the accessories list. The constructor fills
 * location, user id and city from stored preferences and the application-wide city, so a caller
 * only needs to pass a callback. parser maps the whole JSON reply onto AccessoryTopModel with
 * Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AccessoryTopModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*配件列表头部分类*/

@HttpInlet("Parets/index_parets_top")
public class AccessoriesTopPost extends BaseAsyPost<AccessoryTopModel> {
    public String longitude;//经度	是
    public String latitude;//纬度	是
    public String user_id;//用户id	是
    public String city_id;//当前城市ID	是

    /**
     * Values are read once here, so later changes to the stored location or city do not reach this
     * instance.
     */
    public AccessoriesTopPost(AsyCallBack<AccessoryTopModel> back) {
        super(back);
        longitude = BaseApplication.BasePreferences.readLng();
        latitude = BaseApplication.BasePreferences.readLat();
        user_id = BaseApplication.BasePreferences.readUid();
        city_id = BaseApplication.city_id;
    }

    @Override
    protected AccessoryTopModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AccessoryTopModel.class);
    }

}
