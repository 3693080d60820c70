/*
 * Requests one page of the current user's messages from member_message/message_list, filtered by
 * type_id. The JSON reply is mapped onto a MyMessageModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyMessageModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("member_message/message_list")
//消息列表
public class MyMessageListPost extends BaseAsyPost<MyMessageModel> {

    public MyMessageListPost(AsyCallBack<MyMessageModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * If the caller changes neither field, the request uses message type "1" and page 1.
     */
    public String type_id ="1";//消息类型
    public int page = 1;


    @Override
    protected MyMessageModel parser(JSONObject t) throws Exception {

        return new Gson().fromJson(t.toString(), MyMessageModel.class);
    }
}
