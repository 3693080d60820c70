/*
 * Posts to Market/shop_goods for one page of market goods in the current city, with car, price,
 * title, order and type filters. The reply is mapped onto MarketListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MarketListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("Market/shop_goods")
public class MarketListPost extends BaseAsyPost<MarketListModel> {

    public String city_id = BaseApplication.city_id;
    public String car_id = "";
    public String car_two_id = "";
    public int order = 0;
    public String price = "";
    public int page = 1;
    /**
     * Has no initializer, so it is 0 unless the caller sets it.
     */
    public int type_id;
    public String title = "";

    public MarketListPost(AsyCallBack<MarketListModel> callBack) {
        super(callBack);
    }

    @Override
    protected MarketListModel parser(JSONObject jsonObject) throws Exception {
        MarketListModel model = new Gson().fromJson(jsonObject.toString(), MarketListModel.class);
        return model;
    }

}
