/*
 * Fetches the user's points detail list with a GET to integral_goods/integral_detail and maps it
 * onto IntegralDetailsListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.IntegralDetailsListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("integral_goods/integral_detail")
public class IntegralDetailsListGet extends BaseAsyGet<IntegralDetailsListModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Page and type are strings with no default, unlike the int page used elsewhere. Both stay
     * null until the caller sets them.
     */
    public String page;
    public String type;

   public IntegralDetailsListGet(AsyCallBack<IntegralDetailsListModel> callBack) {
        super(callBack);
    }
    @Override
    protected IntegralDetailsListModel parser(JSONObject jsonObject) {
        IntegralDetailsListModel model = new Gson().fromJson(jsonObject.toString(),IntegralDetailsListModel.class);

        return model;
    }
}
