/*
 * Removes a cart entry through member_shopping_cart/cart_destroy, using the id set by the caller.
 * The JSON reply is mapped onto a BaseModel and delivered through the constructor's callback.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_destroy")
public class MemberShoppingCartCartDestroyGet extends BaseAsyPost<BaseModel> {

    public MemberShoppingCartCartDestroyGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    public String id;

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
