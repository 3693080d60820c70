/*
 * Deletes one browsing-history entry through a GET to member_browse/browse_del. The caller builds
 * it with a callback and sets id, and parser turns the whole response JSON into a BaseModel with
 * Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员浏览历史--删除浏览记录
 */
@HttpInlet("member_browse/browse_del")
public class MemberBrowseBrowseDelGet extends BaseAsyGet<BaseModel> {



    public MemberBrowseBrowseDelGet(AsyCallBack<BaseModel> back) {
        super(back);
    }

    /**
     * The entry to delete. It stays null unless the caller sets it.
     */
    public String id;

    /**
     * Read from stored preferences once per instance, right after super(back) returns. Build a new
     * request after the logged-in user changes.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(jsonObject.toString(), BaseModel.class);
        return model;
    }
}
