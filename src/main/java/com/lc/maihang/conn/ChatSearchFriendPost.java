/*
 * Builds the request that looks up a user by phone number. member_id comes from stored preferences
 * at construction, and the caller sets phone. parser maps the whole JSON reply onto
 * ChatSearchFriendModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ChatSearchFriendModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*搜索好友*/

@HttpFinish(true)
@HttpInlet("chat/search_friend")
public class ChatSearchFriendPost extends BaseAsyPost<ChatSearchFriendModel> {
    public String member_id;//	用户ID
    /**
     * phone has no default and stays null until the caller assigns it.
     */
    public String phone;//	电话号码 	是 	type传1

    public ChatSearchFriendPost(AsyCallBack<ChatSearchFriendModel> back) {
        super(back);
        this.member_id=BaseApplication.BasePreferences.readUid();
    }
    @Override
    protected ChatSearchFriendModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), ChatSearchFriendModel.class);
    }
}
