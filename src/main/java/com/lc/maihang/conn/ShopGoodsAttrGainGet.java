/*
 * Fetches "shop_goods/attr_gain" for a goods_id and attr chosen by the caller. It extends
 * BaseAsyGet rather than BaseAsyPost and parses the reply into GoodsAttrModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.GoodsAttrModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 配件商品属性
 */
@HttpInlet(value = "shop_goods/attr_gain")
public class ShopGoodsAttrGainGet extends BaseAsyGet<GoodsAttrModel> {

    /**
     * Both inputs start null and have no defaults.
     */
    public String goods_id;
    public String attr;


    public ShopGoodsAttrGainGet(AsyCallBack<GoodsAttrModel> back) {
        super(back);
    }

    @Override
    protected GoodsAttrModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), GoodsAttrModel.class);
    }
}
