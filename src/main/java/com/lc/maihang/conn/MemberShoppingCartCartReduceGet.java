/*
 * Lowers the quantity of one cart entry through member_shopping_cart/cart_reduce, using the
 * caller's id, number and type. The JSON reply is mapped onto a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_shopping_cart/cart_reduce")
//数量 减
public class MemberShoppingCartCartReduceGet extends BaseAsyPost<BaseModel> {

    public MemberShoppingCartCartReduceGet(AsyCallBack<BaseModel> back) {
        super(back);
    }
    public String id;
    /**
     * An int that stays at 1 unless the caller sets another amount.
     */
    public int number =1;//减少数量
    public String type;

    @Override
    protected BaseModel parserData(JSONObject t) {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
