/*
 * Posts to Maintain/main_tain_shop for one page of maintenance shops near the stored location in
 * the current city. It can be narrowed by label and title, and the reply is mapped onto
 * MaintainSHopListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MaintainSHopListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//保养店铺列表
@HttpFinish(true)
@HttpInlet("Maintain/main_tain_shop")
public class MaintainShopListPost extends BaseAsyPost<MaintainSHopListModel> {

    /**
     * Location and city are read at construction, so they do not follow later changes.
     */
    public String longitude = BaseApplication.BasePreferences.readLng();
    public String latitude = BaseApplication.BasePreferences.readLat();
    public String city_id = BaseApplication.city_id;
    public String label_id = "";
    /**
     * Title has no default and stays null, while label_id starts as an empty string.
     */
    public String title;
    public int page = 1;


    public MaintainShopListPost(AsyCallBack<MaintainSHopListModel> callBack) {
        super(callBack);
    }

    @Override
    protected MaintainSHopListModel parser(JSONObject jsonObject) throws Exception {
        MaintainSHopListModel model = new Gson().fromJson(jsonObject.toString(),MaintainSHopListModel.class);
        return model;
    }

}
