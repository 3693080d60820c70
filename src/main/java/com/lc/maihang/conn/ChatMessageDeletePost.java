/*
 * Builds the request that deletes messages between a user and a sender. parser reads the reply
 * into a plain BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*删除消息*/

@HttpInlet("chat/share_list_del")
public class ChatMessageDeletePost extends BaseAsyPost<BaseModel> {
    public String member_id;//用户ID	是
    public String friend_id;//发送者ID	是

    public ChatMessageDeletePost(AsyCallBack<BaseModel> back) {
        super(back);
        // Unlike the other chat requests, member_id is not read from stored preferences here. Both
        // ids start empty and stay empty unless the caller fills them.
        this.member_id = "";
        this.friend_id = "";
    }
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), BaseModel.class);
    }
}
