/*
 * Builds the request for the second car list in car owner authentication, for the entry whose id
 * the caller sets. parser maps the whole JSON reply onto CarTypeRightModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CarTypeRightModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 车主认证获取车品牌列表


@HttpFinish(true)
@HttpInlet("car_owner/vehicle_type_right")
public class CarTypeRightPost extends BaseAsyPost<CarTypeRightModel> {

    /**
     * Not set by the constructor, so it stays null unless the caller assigns it.
     */
    public String id;

    public CarTypeRightPost(AsyCallBack<CarTypeRightModel> back) {
        super(back);
    }

    @Override
    protected CarTypeRightModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CarTypeRightModel.class);
    }
}
