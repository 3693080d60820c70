/*
 * Signals that a member leaves a chat at the path given in @HttpInlet and reads the reply as a
 * BaseModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("chat/out")
public class UserQuitChatPost extends BaseAsyPost<BaseModel>
{
    /**
     * No preference default, so the caller must set it, otherwise it stays null.
     */
    public String member_id;

    public UserQuitChatPost(AsyCallBack<BaseModel> callBack)
    {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        // Gson maps just the common BaseModel fields.
        return new Gson().fromJson(t.toString(), BaseModel.class);
    }
}
