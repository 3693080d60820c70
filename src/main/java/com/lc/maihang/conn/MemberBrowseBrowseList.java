/*
 * Fetches the current member's browsing-history list by POST to member_browse/browse_list, using
 * the stored user id. It maps the whole response JSON onto BrowsingHistoryModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.BrowsingHistoryModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 会员浏览历史--浏览记录列表
 */
@HttpInlet("member_browse/browse_list")
@HttpFinish(true)
public class MemberBrowseBrowseList extends BaseAsyPost<BrowsingHistoryModel> {



    public MemberBrowseBrowseList(AsyCallBack<BrowsingHistoryModel> back) {
        super(back);
    }

    /**
     * Captured when the object is constructed, because Java runs field initialisers right after
     * the superclass constructor.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    @Override
    protected BrowsingHistoryModel parser(JSONObject jsonObject) throws Exception {
        // Gson ignores JSON keys that BrowsingHistoryModel lacks and leaves missing ones at their
        // defaults. A changed response shape therefore gives empty fields rather than an
        // exception.
        Gson gson = new Gson();
        BrowsingHistoryModel model = gson.fromJson(jsonObject.toString(),BrowsingHistoryModel.class);
        return model;
    }
}
