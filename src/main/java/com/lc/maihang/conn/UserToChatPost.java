/*
 * Signals that a member enters a chat with a target at the path given in @HttpInlet and parses the
 * reply into a BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("Chat/in")
public class UserToChatPost extends BaseAsyPost<BaseModel>
{
    /**
     * Both ids start as null and must be set by the caller.
     */
    public String target_id,member_id;

    public UserToChatPost(AsyCallBack<BaseModel> callBack)
    {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        // Reply fields outside BaseModel are ignored by Gson.
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
