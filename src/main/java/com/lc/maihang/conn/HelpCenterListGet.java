/*
 * Fetches help-center entries with a GET to config/info_list, which has no input fields. The whole
 * JSON reply is mapped onto HelpCenterModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.HelpCenterModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//帮助中心
@HttpInlet("config/info_list")
public class HelpCenterListGet extends BaseAsyGet<HelpCenterModel> {

    public HelpCenterListGet(AsyCallBack<HelpCenterModel> callBack) {
        super(callBack);
    }

    /**
     * Declares no checked exception. A Gson parse failure is unchecked and still propagates to the
     * caller.
     */
    @Override
    protected HelpCenterModel parser(JSONObject object) {
        HelpCenterModel model = new Gson().fromJson(object.toString(),HelpCenterModel.class);
        return model;
    }

}
