/*
 * Posts to chat/redDot with a member id and maps the reply onto RedDotData with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RedDotData;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("chat/redDot")
public class HomeRedDotPost extends BaseAsyPost<RedDotData> {

   public HomeRedDotPost(AsyCallBack<RedDotData> callBack) {
        super(callBack);
    }

    /**
     * Not read from preferences like the ids in the other classes here. It stays null unless the
     * caller sets it before sending.
     */
    public String member_id;

    @Override
    protected RedDotData parser(JSONObject jsonObject) throws Exception {
        RedDotData model = new Gson().fromJson(jsonObject.toString(),RedDotData.class);
          return model;
    }

}
