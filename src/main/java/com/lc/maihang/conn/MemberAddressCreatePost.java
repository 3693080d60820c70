/*
 * Creates a delivery address by posting the stored user id with name, phone, area and address
 * fields and a default flag to member_address/create. The reply comes back as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//创建收货地址
@HttpInlet("member_address/create")
public class MemberAddressCreatePost extends BaseAsyPost<BaseModel> {
    /**
     * The uid is read at construction. The other fields stay null until set.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String area_info;
    public String name;
    public String phone;
    public String address;
    public String area_id;
    /**
     * A string flag. Its accepted values are not fixed here.
     */
    public String status;//是否默认



    public MemberAddressCreatePost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(),BaseModel.class);
        return model;
    }

}
