/*
 * Posts an id to Maintain/main_tain_right and maps the reply onto MaintainRightModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MaintainRightModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//上部右边
@HttpFinish(true)
@HttpInlet("Maintain/main_tain_right")
public class MaintainRightListGet extends BaseAsyPost<MaintainRightModel> {
    /**
     * No default; it stays null unless set before sending.
     */
    public String id;

    public MaintainRightListGet(AsyCallBack<MaintainRightModel> callBack) {
        super(callBack);
    }

    @Override
    protected MaintainRightModel parser(JSONObject jsonObject) throws Exception {
        MaintainRightModel model = new Gson().fromJson(jsonObject.toString(),MaintainRightModel.class);
        return model;
    }

}
