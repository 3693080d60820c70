/*
 * Updates a cart entry's attribute and quantity through member_shopping_cart/cart_update, sending
 * the stored user id together with the entry id and cart id. The JSON reply is mapped onto a
 * BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFiltration({})
@HttpInlet("member_shopping_cart/cart_update")
public class MemberShoppingCartCartUpdateGet extends BaseAsyPost<BaseModel> {

    public MemberShoppingCartCartUpdateGet(AsyCallBack<BaseModel> back) {
        super(back);
    }
    // Captured from preferences at construction, so it reflects whoever was logged in when this
    // object was created, not when the request goes out.
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String id;
    public String attr;
    public String number;
    public String cart_id;


    @Override
    protected BaseModel parserData(JSONObject t) {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
