/*
 * Fetches the current user's shopping cart from member_shopping_cart/cart_list and maps the JSON
 * reply onto a ShoppingCarListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShoppingCarListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_shopping_cart/cart_list")
//购物车
public class MemberShoppingCartCartListGet extends BaseAsyPost<ShoppingCarListModel> {

    public MemberShoppingCartCartListGet(AsyCallBack<ShoppingCarListModel> back) {
        super(back);
    }

    /**
     * Read from stored preferences only once, when the object is constructed. A login or logout
     * after that does not change it, so a new instance is needed to pick up a different user.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected ShoppingCarListModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), ShoppingCarListModel.class);
    }
}
