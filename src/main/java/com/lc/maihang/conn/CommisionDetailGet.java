/*
 * Requests the commission detail list and maps the whole JSON reply onto CommisionDetailModel with
 * Gson. type and page are plain ints, so they stay 0 unless the caller sets them.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.CommisionDetailModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：佣金明细
 */
@HttpInlet(Conn.INLET_COMMSITION_DETAILS)
@HttpFinish(true)
public class CommisionDetailGet extends BaseAsyGet<CommisionDetailModel> {

    public CommisionDetailGet(AsyCallBack<CommisionDetailModel> back) {
        super(back);
    }

    /**
     * Read from preferences once, when the object is built after super(back) returns, so an
     * instance kept across a login change still holds the old uid.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public int type;
    public int page;

    @Override
    protected CommisionDetailModel parser(JSONObject t) throws Exception {
        String json = t.toString();
        return new Gson().fromJson(json, CommisionDetailModel.class);
    }
}
