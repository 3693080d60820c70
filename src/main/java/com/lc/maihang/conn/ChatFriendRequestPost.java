/*
 * Builds the request that sends a friend request from the current user to target_id with a content
 * message. The constructor takes member_id from stored preferences, and the caller sets target_id
 * and content. parser maps the reply onto AddFriendModle with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AddFriendModle;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*添加好友请求*/

@HttpFinish(true)
@HttpInlet("chat/sendFriendReq")
public class ChatFriendRequestPost extends BaseAsyPost<AddFriendModle> {
    public String member_id;//	用户ID
    public String target_id;//	被添加人用户ID 	是 	type传1
    /**
     * Neither target_id nor content has a default, so both are null until the caller sets them.
     */
    public String content;//	添加内容描述 	是 	type传2-3

    public ChatFriendRequestPost(AsyCallBack<AddFriendModle> back) {
        super(back);
        this.member_id = BaseApplication.BasePreferences.readUid();
    }
    @Override
    protected AddFriendModle parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AddFriendModle.class);
    }
}
