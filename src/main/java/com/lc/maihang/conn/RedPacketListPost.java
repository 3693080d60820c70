/*
 * Fetches "member_packet/collect_list" for the stored user, with status, time and page as its
 * further values, and parses the reply into RedPacketListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.RedPacketListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 *    红包列表
 */
@HttpFinish(true)
@HttpInlet(value = "member_packet/collect_list")
public class RedPacketListPost extends BaseAsyPost<RedPacketListModel> {

    public String user_id = BaseApplication.BasePreferences.readUid();
    /**
     * Both status and time start as the string "0" rather than null, so a fresh instance always
     * holds a value in each.
     */
    public String status = "0";
    public String time = "0";
    /**
     * Starts at 1 and is never advanced here; the caller raises it to load later pages.
     */
    public int page = 1;

    public RedPacketListPost(AsyCallBack<RedPacketListModel> back) {
        super(back);
    }

    @Override
    protected RedPacketListModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), RedPacketListModel.class);
    }
}
