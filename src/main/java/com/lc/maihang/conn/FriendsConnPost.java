/*
 * Asks the friend/getList path for the friend list and turns the JSON reply into a FriendsModel
 * with Gson. The result goes to the AsyCallBack given to the constructor.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.FriendsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("friend/getList")
public class FriendsConnPost extends BaseAsyPost<FriendsModel> {

   public FriendsConnPost(AsyCallBack<FriendsModel> callBack) {
        super(callBack);
    }

    /**
     * Read from preferences once, when the object is built. An instance made before the stored uid
     * changes keeps the old value.
     */
    public String member_id = BaseApplication.BasePreferences.readUid();
    public String type = "1";

    @Override
    protected FriendsModel parser(JSONObject jsonObject) throws Exception {
        FriendsModel model = new Gson().fromJson(jsonObject.toString(),FriendsModel.class);
          return model;
    }

}
