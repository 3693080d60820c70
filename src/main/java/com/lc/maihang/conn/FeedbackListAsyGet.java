/*
 * Requests the feedback list with no fields of its own and maps the whole reply onto
 * FeedbackListModel with Gson; parse failures are thrown from parser, not caught here.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.FeedbackListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：意见反馈列表
 */
@HttpInlet(Conn.INLET_MEMBER_FEEDBACK_LIST)
public class FeedbackListAsyGet extends BaseAsyGet<FeedbackListModel> {

    public FeedbackListAsyGet(AsyCallBack<FeedbackListModel> back) {
        super(back);
    }

    @Override
    protected FeedbackListModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), FeedbackListModel.class);
    }
}
