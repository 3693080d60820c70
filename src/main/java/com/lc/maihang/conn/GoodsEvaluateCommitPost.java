/*
 * Sends a goods evaluation as a form post to shop_goods_evaluate/goods_evaluate. It carries order,
 * goods, shop, grade and text fields plus a list of image files. The reply is mapped onto a plain
 * BaseModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPostForm;
import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//商品评价

@HttpFinish(true)
@HttpInlet("shop_goods_evaluate/goods_evaluate")
public class GoodsEvaluateCommitPost extends BaseAsyPostForm<BaseModel> {

    public String user_id= BaseApplication.BasePreferences.readUid();
    public String order_number;
    public String goods_id;
    public String shop_id;
    public String attr;
    public String grade;
    public String content;
    public String title ;
    public String thumb_img;

    /**
     * Starts as an empty list, so callers can add files at once without a null check.
     */
    public List<File> picArr = new ArrayList<>();

    public GoodsEvaluateCommitPost(AsyCallBack<BaseModel> callBack) {
        super(callBack);
    }

    @Override
    protected BaseModel parser(JSONObject jsonObject) throws Exception {
        BaseModel model = new Gson().fromJson(jsonObject.toString(),BaseModel.class);
        return model;
    }

    /**
     * Ignores key and returns only the index as text, so index 0 gives "0" and index 2 gives "2".
     * Different keys at the same index therefore get the same name.
     */
    @Override
    protected String fieldKey(String key, int index) {
        return index+"";
    }
}
