/*
 * Fetches one page of the user's points list with a GET to integral_goods/integral_list and maps
 * it onto IntergalModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.IntergalModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("integral_goods/integral_list")
public class IntergalGet extends BaseAsyGet<IntergalModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * An int starting at 1, so a new instance asks for the first page unless changed.
     */
    public int page = 1;

    public IntergalGet(AsyCallBack<IntergalModel> callBack) {
        super(callBack);
    }

    @Override
    protected IntergalModel parser(JSONObject jsonObject) throws Exception {
        IntergalModel model = new Gson().fromJson(jsonObject.toString(),IntergalModel.class);
        return model;
    }
}
