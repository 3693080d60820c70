/*
 * Builds the request that accepts a friend request for the current user. The constructor fills
 * member_id from stored preferences, and the caller supplies from_id. parser reads the reply into
 * a plain BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*接受好友请求*/

@HttpFinish(true)
@HttpInlet("chat/acceptFriendReq")
public class ChatAcceptRequestPost extends BaseAsyPost<BaseModel> {
    public String member_id;//	用户ID
    public String from_id;//	被添加人用户ID 	是 	type传1

    public ChatAcceptRequestPost(AsyCallBack<BaseModel> back) {
        super(back);
        // Read once here, so a later change to the stored user id does not reach this instance.
        this.member_id = BaseApplication.BasePreferences.readUid();
    }
    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), BaseModel.class);
    }
}
