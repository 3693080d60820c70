/*
 * Requests one page of wallet history from member_withdraw/withdraw_list for the stored user id,
 * filtered by type. The JSON reply is mapped onto a MyWalletDetailsModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyWalletDetailsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_withdraw/withdraw_list")
//钱包明细
public class MyWalletDetailsPost extends BaseAsyPost<MyWalletDetailsModel> {

    public MyWalletDetailsPost(AsyCallBack<MyWalletDetailsModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * If the caller changes neither field, the request uses type "0" and page 1.
     */
    public String type ="0";
    public int page = 1;


    @Override
    protected MyWalletDetailsModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), MyWalletDetailsModel.class);
    }
}
