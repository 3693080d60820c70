/*
 * Requests the commission summary for the stored user and maps the JSON reply onto
 * CommsitionIndexModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.CommsitionIndexModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：佣金
 */
@HttpInlet(Conn.INLET_COMMSITION)
@HttpFinish(true)
public class CommsitionIndexAsyGet extends BaseAsyGet<CommsitionIndexModel> {

    public CommsitionIndexAsyGet(AsyCallBack<CommsitionIndexModel> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected CommsitionIndexModel parser(JSONObject t) throws Exception {
        // Turning the reply back into text lets Gson bind keys to fields by name; keys with no
        // matching field are skipped, and a type mismatch throws out of parser.
        String json = t.toString();
        return new Gson().fromJson(json, CommsitionIndexModel.class);
    }
}
