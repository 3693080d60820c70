/*
 * Requests "promotion/detail" for the id field and parses the reply into ProBannerModel with Gson.
 * The callback given at construction goes straight to the base class.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ProBannerModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/**
 * 活动轮播图
 */
@HttpInlet(value = "promotion/detail")
public class PromotionBannerPost extends BaseAsyPost<ProBannerModel> {

    /**
     * Preset to "13"; a caller wanting any other id has to overwrite it before the request runs.
     */
    public String id = "13";

    public PromotionBannerPost(AsyCallBack<ProBannerModel> back) {
        super(back);
    }

    @Override
    protected ProBannerModel parser(JSONObject o) throws Exception {
        return new Gson().fromJson(o.toString(), ProBannerModel.class);
    }
}
