/*
 * Requests attribute data for one shopping-cart item from the member_shopping_cart/cart_attr
 * endpoint, for the item the caller puts in id. It turns the JSON reply into a
 * ShopCarGoodsAttrModel and hands it back through the AsyCallBack given at construction.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopCarGoodsAttrModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_attr")
public class MemberShoppingCartCartAttrGet extends BaseAsyPost<ShopCarGoodsAttrModel> {

    public MemberShoppingCartCartAttrGet(AsyCallBack<ShopCarGoodsAttrModel> back) {
        super(back);
    }

    public String id;

    @Override
    protected ShopCarGoodsAttrModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), ShopCarGoodsAttrModel.class);
    }
}
