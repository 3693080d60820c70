/*
 * Renews a merchant membership through member_message/merchants_renew, sending the chosen grade
 * and payment with the stored member id. The JSON reply is mapped onto a MyShopRenewalModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyShopRenewalModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_message/merchants_renew")
//续费会员
public class MyShopRenewalPost extends BaseAsyPost<MyShopRenewalModel> {

    public MyShopRenewalPost(AsyCallBack<MyShopRenewalModel> back) {
        super(back);
    }
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String shop_grade_id;
    /**
     * Holds 0 until the caller assigns a payment value. type_id starts at 1, the same defaults the
     * certification request uses.
     */
    public int payment;
    public int type_id = 1;


    @Override
    protected MyShopRenewalModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), MyShopRenewalModel.class);
    }
}
