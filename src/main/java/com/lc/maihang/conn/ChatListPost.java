/*
 * Builds the request for the current user's conversation list, page by page. The constructor takes
 * member_id from stored preferences and sets type to "1" and page to 1, the same defaults as the
 * friend list request. parser maps the whole JSON reply onto ChatListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ChatListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*会话列表*/

@HttpFinish(true)
@HttpInlet("chat/chatList")
public class ChatListPost extends BaseAsyPost<ChatListModel> {
    public String member_id;//用户ID	是
    public String type;//用户类型 1买家 2卖家	是 	type传1
    public int page;

    public ChatListPost(AsyCallBack<ChatListModel> back) {
        super(back);
        this.member_id = BaseApplication.BasePreferences.readUid();
        this.type = "1";
        this.page = 1;
    }
    @Override
    protected ChatListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), ChatListModel.class);
    }
}
