/*
 * Adds an item to the cart through member_shopping_cart/cart_create. Before sending, the caller
 * fills the public fields with the item id, attribute, quantity, sale, price, purchase-limit
 * status and user id. The JSON reply is mapped onto a plain BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_create")
        //添加购物车
public class MemberShoppingCartCartCreateGet extends BaseAsyPost<BaseModel> {

    public MemberShoppingCartCartCreateGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    public String id;
    /**
     * Starts as an empty string rather than null when the caller sets no attribute.
     */
    public String attr = "";
    public String number;//添加数量
    public String sale;
    public String price ;
    public String limited_status;//限购
    public String user_id;

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
