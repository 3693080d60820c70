/*
 * Fetches shop-grade data from shop_grade/index by POST and parses it into MyShopMemberInfoModel.
 * type_id chooses the grade kind, "L" or "M" per its field note.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.MyShopMemberInfoModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("shop_grade/index")
@HttpFinish(true)
public class MemberInfoPost extends BaseAsyPost<MyShopMemberInfoModel> {
    public MemberInfoPost(AsyCallBack<MyShopMemberInfoModel> back) {
        super(back);
    }

    /**
     * Read once per instance. type_id has no default and stays null unless set.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type_id;//	L为交换等级，M为升级等级
    @Override
    protected MyShopMemberInfoModel parser(JSONObject jsonObject) throws Exception {
        // Gson re-reads the serialised JSON, so any key the model does not declare is dropped.
        Gson gson = new Gson();
        MyShopMemberInfoModel model = gson.fromJson(jsonObject.toString(),MyShopMemberInfoModel.class);
        return model;
    }
}
