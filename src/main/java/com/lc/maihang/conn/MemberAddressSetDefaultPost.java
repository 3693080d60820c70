/*
 * Marks one address as the default by posting the stored user id and the address id to
 * member_address/set_default. The reply comes back as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//修改默认地址
@HttpInlet("member_address/set_default")
public class MemberAddressSetDefaultPost extends BaseAsyPost<BaseModel> {
    /**
     * Captured when the instance is built. The address id must be set before sending.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;// 收货地址id

    public MemberAddressSetDefaultPost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(), BaseModel.class);
        return model;
    }

}
