/*
 * Posts a points-for-goods exchange to integral_goods/integral_conversion. It sends the user id,
 * the recipient's contact and address, and the goods id, title, number and picture. The reply
 * comes back as a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_conversion")
public class IntegralConversionAsyPost extends BaseAsyPost<BaseModel> {

    /**
     * Every field except user_id starts as an empty string, so any value left unset is sent as ""
     * rather than null.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String name = "";
    public String phone = "";
    public String area_info = "";
    public String address = "";
    public String goods_id = "";
    public String title = "";//商品名
    public String number = "";//商品数量
    public String picUrl = "";

    /**
     * Returns the Gson result directly without keeping a local.
     */
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
          return new Gson().fromJson(jsonObject.toString(),BaseModel.class);
    }

    public IntegralConversionAsyPost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }
}
