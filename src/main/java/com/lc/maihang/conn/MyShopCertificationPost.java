/*
 * Submits a merchant certification application to member_message/merchants_app. It carries the
 * grade, payment, type, name, title, number, company image and picture URL with the stored member
 * id, and maps the reply onto a MyShopCertificationModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyShopCertificationModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_message/merchants_app")
//商家认证
public class MyShopCertificationPost extends BaseAsyPost<MyShopCertificationModel> {

    public MyShopCertificationPost(AsyCallBack<MyShopCertificationModel> back) {
        super(back);
    }
    /**
     * Here the stored id is held in member_id, not user_id.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String shop_grade_id;
    /**
     * payment is an int that stays 0 unless the caller sets it, and type_id starts at 1.
     */
    public int payment;
    public int type_id = 1;
    public String type;
    public String name;
    public String title;
    public String number_id;
    public String company_img;
    public String picUrl;


    @Override
    protected MyShopCertificationModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), MyShopCertificationModel.class);
    }
}
