/*
 * Posts an express company value and tracking number to member_order/express_view and maps the
 * reply onto LogisticsModel. Despite the Get in its name, it extends BaseAsyPost.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.LogisticsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//物流信息
@HttpFinish(true)
@HttpInlet("member_order/express_view")
public class LogisticsGet extends BaseAsyPost<LogisticsModel> {
    /**
     * Both stay null until set by the caller.
     */
    public String express_value;
    public String express_number;


    public LogisticsGet(AsyCallBack<LogisticsModel> callBack) {
        super(callBack);
    }

    @Override
    protected LogisticsModel parser(JSONObject jsonObject) throws Exception {
        LogisticsModel model = new Gson().fromJson(jsonObject.toString(), LogisticsModel.class);
        return model;
    }
}
