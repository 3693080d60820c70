/*
 * Submits to "shop/enquiry" with the current city, car_id, car_two_id, VIN, demand, media fields
 * and explain, then builds a BaseModel from the reply in parserData. Every field except city_id
 * and vin_img is left for the caller to set.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "shop/enquiry")
public class ShopEnquirySendPost extends BaseAsyPost<BaseModel> {
    /**
     * Copies the static BaseApplication.city_id at construction, so a later change to that static
     * does not reach this instance.
     */
    public String city_id = BaseApplication.city_id;
    public String member_id;
    public String shop_id;
    public String car_id;
    public String car_two_id;
    public String VIN;
    /**
     * Only vin_img defaults to an empty string; the other fields the caller sets start null.
     */
    public String vin_img = "";
    public String demand;
    public String img;
    public String voice;
    public String explain;

    public ShopEnquirySendPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parserData(JSONObject o) {
        return new Gson().fromJson(o.toString(), BaseModel.class);
    }
}
