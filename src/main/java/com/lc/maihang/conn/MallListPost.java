/*
 * Posts to goods/shop_mall_goods for one page of mall goods in the current city. It can be
 * filtered by car ids, title and price and sorted by order. The reply is mapped onto
 * MallListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MallListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("goods/shop_mall_goods")
public class MallListPost extends BaseAsyPost<MallListModel> {

    /**
     * A static value read when the instance is built.
     */
    public String city_id = BaseApplication.city_id;
    public int page = 1;
    public String car_id = "";
    public String car_two_id = "";
    public String title = "";
    /**
     * Starts at 0. Page starts at 1, and the string filters start empty.
     */
    public int order = 0;//排序
    public String price = "";

    public MallListPost(AsyCallBack<MallListModel> callBack) {
        super(callBack);
    }

    @Override
    protected MallListModel parser(JSONObject jsonObject) throws Exception {
        MallListModel model = new Gson().fromJson(jsonObject.toString(), MallListModel.class);
        return model;
    }
}
