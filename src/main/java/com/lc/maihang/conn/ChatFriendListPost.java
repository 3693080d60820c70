/*
 * Builds the request for the current user's friend list, one page at a time. The constructor sets
 * member_id from stored preferences, fixes type to "1" and starts at page 1. parser maps the whole
 * JSON reply onto ChatFriendListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ChatFriendListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*我的好友*/

@HttpFinish(true)
@HttpInlet("friend/getList")
public class ChatFriendListPost extends BaseAsyPost<ChatFriendListModel> {
    public String member_id;//	用户ID 	是 	type传1
    public String type;//	用户类型 1买家 2卖家 	是 	type传1
    public int page;

    public ChatFriendListPost(AsyCallBack<ChatFriendListModel> back) {
        super(back);
        this.member_id = BaseApplication.BasePreferences.readUid();
        // Defaults to "1", and nothing in this class sets "2".
        this.type = "1";
        // Starts at the first page, and nothing in this class advances it.
        this.page = 1;
    }


    @Override
    protected ChatFriendListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), ChatFriendListModel.class);
    }
}
