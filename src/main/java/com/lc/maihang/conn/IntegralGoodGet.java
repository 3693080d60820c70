/*
 * Fetches one points-shop item with a GET to integral_goods/goods_detail and maps the reply onto
 * IntegralGoodModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.IntegralGoodModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("integral_goods/goods_detail")
public class IntegralGoodGet extends BaseAsyGet<IntegralGoodModel> {

    /**
     * Has no default and stays null until the caller sets the item id.
     */
    public String good_id ;

    public IntegralGoodGet(AsyCallBack<IntegralGoodModel> callBack) {
        super(callBack);
    }

    @Override
    protected IntegralGoodModel parser(JSONObject jsonObject) throws Exception {
        IntegralGoodModel model = new Gson().fromJson(jsonObject.toString(),IntegralGoodModel.class);
        return model;
    }
}
