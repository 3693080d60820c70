/*
 * Runs searches against "shop_goods/index_search", where type decides which model the reply
 * becomes, and title and page carry the other values. parser returns the shared BaseModel
 * supertype, so callers receive either a SearchGoodsModel or a SearchShopsModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.model.SearchGoodsModel;
import com.lc.maihang.model.SearchShopsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFiltration;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 搜索
 */
@HttpFiltration({
})
@HttpFinish(true)
@HttpInlet(value = "shop_goods/index_search")
public class
SearchPost extends BaseAsyPost<BaseModel> {

    // 1 selects SearchGoodsModel; any other value, for example 2, makes parser return
    // SearchShopsModel.
    public int type = 1;
    public String title = "";
    public int page = 1;


    public SearchPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    @Override
    protected BaseModel parser(JSONObject o) throws Exception {
        // type is read when the reply is parsed, not when the request is made, so changing it
        // while a request is pending decodes that reply into the other model.
        if (type == 1) {
            return new Gson().fromJson(o.toString(), SearchGoodsModel.class);
        }

        return new Gson().fromJson(o.toString(), SearchShopsModel.class);
    }

}
