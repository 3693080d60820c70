/*
 * Updates an existing delivery address at member_address/update. It takes the same fields as
 * creation plus the address id. The reply comes back as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//更新收货地址
@HttpInlet("member_address/update")
public class MemberAddressUpdatePost extends BaseAsyPost<BaseModel> {
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Stays null until set, and it picks which address is changed.
     */
    public String id;//收货地址id
    public String area_info;
    public String name;
    public String phone;
    public String address;
    public String area_id;
    public String status;//是否默认


    public MemberAddressUpdatePost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(),BaseModel.class);
        return model;
    }

}
