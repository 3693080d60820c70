/*
 * Pages through "promotion/pro_list": page selects which page, and parser turns each JSON reply
 * into a PromotionListModel through a Gson round trip via the string form.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.PromotionListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 促销列表
 */
@HttpInlet(value = "promotion/pro_list")
public class PromotionListPost extends BaseAsyPost<PromotionListModel> {

    /**
     * Starts at 1, and nothing here advances it, so the caller raises it for each further page.
     */
    public int page = 1;

    public PromotionListPost(AsyCallBack<PromotionListModel> back) {
        super(back);
    }

    @Override
    protected PromotionListModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), PromotionListModel.class);
    }
}
