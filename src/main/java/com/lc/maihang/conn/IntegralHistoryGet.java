/*
 * Fetches a list from integral_goods/goods_list with the stored user id and maps it onto
 * IntegralHistoryModel. The path names a goods list, while the class and model name a history.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.IntegralHistoryModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("integral_goods/goods_list")
public class IntegralHistoryGet extends BaseAsyGet<IntegralHistoryModel> {

    /**
     * Copied from preferences when the instance is constructed.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public IntegralHistoryGet(AsyCallBack<IntegralHistoryModel> callBack) {
        super(callBack);
    }

    @Override
    protected IntegralHistoryModel parser(JSONObject jsonObject) throws Exception {
        IntegralHistoryModel model = new Gson().fromJson(jsonObject.toString(),IntegralHistoryModel.class);
        return model;
    }
}
