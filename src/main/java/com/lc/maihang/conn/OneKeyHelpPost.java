/*
 * Sends a help request to shop/one_key_sos with location, shop, member, car, distance, damage
 * level, explanation, phone and image fields. The JSON reply is mapped onto a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop/one_key_sos")
public class OneKeyHelpPost extends BaseAsyPost<BaseModel> {

    public OneKeyHelpPost(AsyCallBack<BaseModel> back) {
        super(back);
    }
    /**
     * Every field starts as null. member_id is not read from preferences in this class, so the
     * caller has to set it.
     */
    public String lng;
    public String lat;
    public String shop_id;
    public String member_id;
    public String car_id;
    public String distance;
    public String car_two_id;
    public String damage_level;
    public String explain;
    public String phone;
    public String img;


    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
