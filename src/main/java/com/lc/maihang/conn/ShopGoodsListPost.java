/*
 * Pages through "Maintain/shop_goods", where shop_id and page pick the shop and page, and order,
 * t_id and price are int options. The reply parses into ShopGoodsModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ShopGoodsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 店铺商品列表
 */

@HttpFinish(true)
@HttpInlet(value = "Maintain/shop_goods")
public class ShopGoodsListPost extends BaseAsyPost<ShopGoodsModel> {

    public String shop_id;
    public int page = 1;
    /**
     * These are primitive ints, so they can never be null, and a fresh instance carries 0 in each.
     */
    public int order = 0;
    public int t_id = 0;
    public int price = 0;


    public ShopGoodsListPost(AsyCallBack<ShopGoodsModel> back) {
        super(back);
    }

    @Override
    protected ShopGoodsModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), ShopGoodsModel.class);
    }
}
