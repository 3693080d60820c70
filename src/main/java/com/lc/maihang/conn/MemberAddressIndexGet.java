/*
 * Fetches the user's delivery addresses with a GET to member_address/index and maps the reply onto
 * MemberAddressModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MemberAddressModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//收货地址查询
@HttpFinish(true)
@HttpInlet("member_address/index")
public class MemberAddressIndexGet extends BaseAsyGet<MemberAddressModel> {
    /**
     * Read once at construction.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * The page counter here is named pager, not page as in the other list classes. It starts at 1.
     */
    public int pager = 1;
    public MemberAddressIndexGet(AsyCallBack<MemberAddressModel> callBack) {
        super(callBack);
    }

    @Override
    protected MemberAddressModel parser(JSONObject jsonObject) throws Exception {
        MemberAddressModel model = new Gson().fromJson(jsonObject.toString(),MemberAddressModel.class);
        return model;
    }
}
