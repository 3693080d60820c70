/*
 * Pages through "shop_goods_evaluate/combo_list" with goods_id, grade and img as caller-set
 * strings. It extends BaseAsyGet and parses each reply into ShopGoodsEvaluateModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.ShopGoodsEvaluateModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 商品评价
 */
@HttpInlet(value = "shop_goods_evaluate/combo_list")
public class ShopGoodsEvaluateComboListGet extends BaseAsyGet<ShopGoodsEvaluateModel> {

    /**
     * Starts at 1; grade and img stay null unless the caller sets them.
     */
    public int page = 1;
    public String goods_id;
    public String grade;
    public String img;

    public ShopGoodsEvaluateComboListGet(AsyCallBack<ShopGoodsEvaluateModel> back) {
        super(back);
    }

    @Override
    protected ShopGoodsEvaluateModel parser(JSONObject o) throws Exception {

        return new Gson().fromJson(o.toString(), ShopGoodsEvaluateModel.class);
    }
}
