/*
 * Loads the home screen data from index/index, sending the stored user id, longitude, latitude and
 * the current city id. The reply is mapped onto HomeModel. Despite the Get in its name, it extends
 * BaseAsyPost.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.HomeModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("index/index")
public class HomeIndexGet extends BaseAsyPost<HomeModel> {

    public HomeIndexGet(AsyCallBack<HomeModel> callBack) {
        super(callBack);
    }

    /**
     * All four values are copied when the instance is built. After a login, location or city
     * change, a new instance is needed to send the new values.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String longitude = BaseApplication.BasePreferences.readLng();//经度
    public String latitude = BaseApplication.BasePreferences.readLat();//纬度
    public String city_id = BaseApplication.city_id;


    @Override
    protected HomeModel parser(JSONObject jsonObject) throws Exception {
        HomeModel model = new Gson().fromJson(jsonObject.toString(),HomeModel.class);
          return model;
    }

}
