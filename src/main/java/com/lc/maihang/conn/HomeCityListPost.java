/*
 * Posts to index/shop_lunb with no input fields and maps the reply onto CityModel. Gson fills only
 * the CityModel fields whose names match JSON keys and leaves the rest at their defaults.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CityModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("index/shop_lunb")
public class HomeCityListPost extends BaseAsyPost<CityModel> {

    public HomeCityListPost(AsyCallBack<CityModel> callBack) {
        super(callBack);
    }

    @Override
    protected CityModel parser(JSONObject jsonObject) throws Exception {
        CityModel model = new Gson().fromJson(jsonObject.toString(),CityModel.class);
          return model;
    }

}
