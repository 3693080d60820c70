/*
 * Builds the request that changes the freight option for one shop in the cart, identified by
 * shop_id and freight_id. parser maps the whole JSON reply onto ChangeFrightModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ChangeFrightModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*修改运费*/

@HttpFinish(true)
@HttpInlet("shop_goods/charge_freight")
public class ChangeFrightAsyPost extends BaseAsyPost<ChangeFrightModel> {

    /**
     * Neither field has a default, so both are null until the caller assigns them.
     */
    public String shop_id;// 店铺ID	是 	购物车里购买的店铺ID
    public String freight_id;// 运费说明ID 运费选择ID


    public ChangeFrightAsyPost(AsyCallBack<ChangeFrightModel> back) {
        super(back);
    }
    @Override
    protected ChangeFrightModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), ChangeFrightModel.class);

    }
}
