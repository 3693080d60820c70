/*
 * Builds the request for the current user's car owner verification state. parser maps the whole
 * JSON reply onto CarOwnerStateModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CarOwnerStateModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 车主认证

@HttpFinish(true)
@HttpInlet("car_owner/verification")
public class CarOwnerStatePost extends BaseAsyPost<CarOwnerStateModel> {

    public String user_id;//用户id

    public CarOwnerStatePost(AsyCallBack<CarOwnerStateModel> back) {
        super(back);
        // Read once at construction, so later changes to the stored user id do not reach this
        // instance.
        user_id = BaseApplication.BasePreferences.readUid();
    }

    @Override
    protected CarOwnerStateModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), CarOwnerStateModel.class);
    }
}
