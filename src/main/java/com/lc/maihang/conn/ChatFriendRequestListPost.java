/*
 * Builds the request for the current user's friend requests, page by page. member_id is read from
 * stored preferences and page starts at 1. parser maps the whole JSON reply onto
 * FriendRequestListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.FriendRequestListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*好友请求列表*/

@HttpFinish(true)
@HttpInlet("chat/share_list")
public class ChatFriendRequestListPost extends BaseAsyPost<FriendRequestListModel> {
    public String member_id;//	用户ID
    public int page;


    public ChatFriendRequestListPost(AsyCallBack<FriendRequestListModel> back) {
        super(back);
        this.member_id = BaseApplication.BasePreferences.readUid();
        // page is an int, so it always holds a value. It begins at 1, and this class never
        // advances it.
        this.page = 1;
    }
    @Override
    protected FriendRequestListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), FriendRequestListModel.class);
    }
}
