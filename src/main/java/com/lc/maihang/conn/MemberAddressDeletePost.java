/*
 * Deletes a delivery address by posting its id to member_address/destroy. The reply is read back
 * as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//删除收货地址
@HttpInlet("member_address/destroy")
public class MemberAddressDeletePost extends BaseAsyPost<BaseModel> {

    /**
     * Stays null until the caller sets the address id.
     */
    public String id;

    public MemberAddressDeletePost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(), BaseModel.class);
        return model;
    }


}
