/*
 * Builds the request for the car brand list used in car owner authentication, with no parameters
 * besides the callback. parser maps the whole JSON reply onto CarTypeLeftModel with Gson. The
 * follow-up list comes from CarTypeRightPost, which takes an id.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CarTypeLeftModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 车主认证获取车品牌列表


@HttpFinish(true)
@HttpInlet("car_owner/vehicle_type_left")
public class CarTypeLeftPost extends BaseAsyPost<CarTypeLeftModel> {

    public CarTypeLeftPost(AsyCallBack<CarTypeLeftModel> back) {
        super(back);
    }

    @Override
    protected CarTypeLeftModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CarTypeLeftModel.class);
    }
}
