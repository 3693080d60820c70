/*
 * Loads one page of the current user's saved items from member_collect/collect_list. The model
 * used to parse the reply depends on type_id.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.model.CollectGoodsModel;
import com.lc.maihang.model.CollectShopsModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpInlet("member_collect/collect_list")
public class MyCollectListGet extends BaseAsyPost<BaseModel> {
    public MyCollectListGet(AsyCallBack<BaseModel> back) {
        super(back);
    }
    public String user_id = BaseApplication.BasePreferences.readUid();
    public String type_id;
    public int page =1;


    @Override
    protected BaseModel parser(JSONObject t) throws Exception {
        // type_id must be set before the reply is parsed, because a null value throws here. "1"
        // maps to CollectGoodsModel, and any other value, such as "2", maps to CollectShopsModel.
        // Both come back typed as BaseModel, so a caller must cast to reach their own fields.
        if(type_id.equals("1")){
        return new Gson().fromJson(t.toString(), CollectGoodsModel.class);
        }else{
            return new Gson().fromJson(t.toString(), CollectShopsModel.class);

        }
    }
}
