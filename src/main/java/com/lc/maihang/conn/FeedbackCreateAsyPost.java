/*
 * Posts a new feedback entry built from type, content and contact, and parses the reply into a
 * BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * @方法描述：提交意见反馈
 */
@HttpInlet(Conn.INLET_MEMBER_FEEDBACK_CREATE)
public class FeedbackCreateAsyPost extends BaseAsyPost<BaseModel> {

    public FeedbackCreateAsyPost(AsyCallBack<BaseModel> back) {
        super(back);
    }

    /**
     * No user_id field here, unlike the other posts; all three fields start empty, never null.
     */
    public String type = "";
    public String content = "";
    public String contact = "";

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
