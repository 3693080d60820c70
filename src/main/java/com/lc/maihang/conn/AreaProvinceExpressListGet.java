/*
 * Builds the request for the province list at the start of region selection. It has no fields of
 * its own, so only the callback is needed. parser maps the whole JSON reply onto AreaListModel
 * with Gson, the same model the city and district requests use.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AreaListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

// 地区选择省列表
@HttpInlet("area/province_list")
public class AreaProvinceExpressListGet extends BaseAsyPost<AreaListModel> {


    public AreaProvinceExpressListGet(AsyCallBack<AreaListModel> back) {
        super(back);
    }

    @Override
    protected AreaListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AreaListModel.class);
    }

}
