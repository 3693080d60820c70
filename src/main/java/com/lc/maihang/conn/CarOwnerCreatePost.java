/*
 * Builds the car owner authentication request with name, phone, ID card, car brand, car model and
 * both sides of the driving licence. user_id comes from stored preferences, and the licence image
 * fields start empty. The reply is mapped onto CarOwnerCreateModel with Gson in parserData rather
 * than parser.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.CarOwnerCreateModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 车主认证

@HttpFinish(true)
@HttpInlet("car_owner/create")
public class CarOwnerCreatePost extends BaseAsyPost<CarOwnerCreateModel> {

    public String name;//车主姓名	是
    public String phone;//手机号	是
    public String ID_card;//身份证号	是
    public String user_id;//用户id	是
    public String car_id;//汽车品牌ID	是	rank传3
    public String car_two_id;//	汽车车型ID	是 	rank 传3
    public String front_driving_license;//行驶证正面	是 	图片url地址
    public String contrary_driving_license;//	行驶证反面	是

    public CarOwnerCreatePost(AsyCallBack<CarOwnerCreateModel> back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();
        // The image fields start empty rather than null until the caller sets the uploaded image
        // URLs.
        front_driving_license = "";
        contrary_driving_license = "";
    }

    @Override
    protected CarOwnerCreateModel parserData(JSONObject jsonObject) {
        return new Gson().fromJson(jsonObject.toString(), CarOwnerCreateModel.class);
    }
}
