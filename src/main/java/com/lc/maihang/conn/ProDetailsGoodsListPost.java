/*
 * Fetches goods for "promotion/pro_goods". The caller sets goods_id and passes a callback typed
 * for ProGoodsListModel, and parser rebuilds that model from the reply JSON.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ProGoodsListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 活动详情里的商品列表
 */
@HttpInlet(value = "promotion/pro_goods")
public class ProDetailsGoodsListPost extends BaseAsyPost<ProGoodsListModel> {
    /**
     * Starts null, and nothing in this class sets it, so the caller assigns it before the request.
     */
    public String goods_id;



    public ProDetailsGoodsListPost(AsyCallBack<ProGoodsListModel> back) {
        super(back);
    }

    @Override
    protected ProGoodsListModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), ProGoodsListModel.class);
    }
}
