/*
 * Posts the logistics-list request with no fields of its own and maps the reply onto
 * ExpressListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ExpressListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet(Conn.INLET_EXPRESS_LIST)
public class ExpressComptyListPost extends BaseAsyPost<ExpressListModel> {

    public ExpressComptyListPost(AsyCallBack<ExpressListModel> back) {
        super(back);
    }

    @Override
    protected ExpressListModel parser(JSONObject t) throws Exception {
        // Gson binds the re-serialized reply by field name; a type mismatch throws out of parser.
        String json = t.toString();
        return new Gson().fromJson(json, ExpressListModel.class);
    }
}
