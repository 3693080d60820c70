/*
 * Posts to Maintain/main_tain_left with no input fields and maps the reply onto MaintainLeftModel.
 * Gson leaves any model field without a matching JSON key at its default.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MaintainLeftModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//上部左边
@HttpFinish(true)
@HttpInlet("Maintain/main_tain_left")
public class MaintainLeftListGet extends BaseAsyPost<MaintainLeftModel> {

    public MaintainLeftListGet(AsyCallBack<MaintainLeftModel> callBack) {
        super(callBack);
    }

    @Override
    protected MaintainLeftModel parser(JSONObject jsonObject) throws Exception {
        MaintainLeftModel model = new Gson().fromJson(jsonObject.toString(),MaintainLeftModel.class);
        return model;
    }

}
