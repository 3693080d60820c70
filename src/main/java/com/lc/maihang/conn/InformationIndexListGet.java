/*
 * Posts to information/index with a type, a title and a page number, and maps the reply onto
 * InformationListModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.InformationListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

@HttpFinish(true)
@HttpInlet("information/index")
public class InformationIndexListGet extends BaseAsyPost<InformationListModel> {
    /**
     * Type and title default to empty strings and page to 1, so a fresh instance never holds null
     * here.
     */
    public String type = "";
    public String title = "";
    public int page = 1;

    public InformationIndexListGet(AsyCallBack<InformationListModel> callBack) {
        super(callBack);
    }

    /**
     * Overrides parserData rather than parser, unlike the other classes here, and builds the model
     * from the full JSON object.
     */
    @Override
    protected InformationListModel parserData(JSONObject jsonObject) {
        InformationListModel model = new Gson().fromJson(jsonObject.toString(),InformationListModel.class);
        return model;
    }
}
