/*
 * Builds the request for the city list in region selection. area_id is not set here and stays null
 * until the caller assigns it. parser turns the whole JSON reply into AreaListModel with Gson, the
 * same model the province and district requests use.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AreaListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 地区选择市列表
@HttpInlet("area/city_list")
public class AreaCityExpressListGet extends BaseAsyPost<AreaListModel> {
    public String area_id;


    public AreaCityExpressListGet(AsyCallBack<AreaListModel> back) {
        super(back);
    }

    @Override
    protected AreaListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AreaListModel.class);
    }

}
