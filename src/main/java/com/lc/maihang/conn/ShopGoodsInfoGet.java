/*
 * Loads "shop_goods/view" by id together with the stored uid through BaseAsyGet, and parses the
 * reply into GoodsDetailsModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.GoodsDetailsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet(value = "shop_goods/view")
public class ShopGoodsInfoGet extends BaseAsyGet<GoodsDetailsModel> {
    public String id;
    /**
     * The uid is read at construction, while id has no default and is left for the caller.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public ShopGoodsInfoGet(AsyCallBack<GoodsDetailsModel> back) {
        super(back);
    }

    @Override
    protected GoodsDetailsModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(),GoodsDetailsModel.class);
    }
}
