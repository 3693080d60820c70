/*
 * Calls member_withdraw/wei_xin via GET with the stored uid and keeps only the fields BaseModel
 * declares. Any endpoint-specific data in the reply is dropped.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_withdraw/wei_xin")
public class MemberIsWeinXinDepositGet extends BaseAsyGet<BaseModel> {

    public MemberIsWeinXinDepositGet(AsyCallBack<BaseModel> back) {
        super(back);
    }
    /**
     * Read at construction, after the base constructor has run.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(jsonObject.toString(),BaseModel.class);
        return model;
    }
}
