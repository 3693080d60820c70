/*
 * Builds the request for a page of the classified list, filtered by label and an optional keyword
 * and sorted by order. The constructor takes location, user and city from stored preferences and
 * the application-wide city. parser maps the whole JSON reply onto ClassifyIndexModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.ClassifyIndexModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*分类列表*/

@HttpFinish(true)
@HttpInlet("Maintain/index")
public class ClassifyListIndexPost extends BaseAsyPost<ClassifyIndexModel> {
    public String longitude;//经度
    public String latitude;//纬度	是
    public String user_id;//用户id	是
    public String city_id;//当前城市ID	是
    public String label_id;//标签ID	是 	first_pid传1不需要传
    /**
     * As an int this defaults to the first sort choice and can never be empty the way the String
     * fields can.
     */
    public int order=1;//排序 1:距离 2:价格	是
    public String title;//搜索关键字	否
    /**
     * Starts at 1, and nothing in this class advances it.
     */
    public int page=1;//页码	否



    public ClassifyListIndexPost(AsyCallBack<ClassifyIndexModel> back) {
        super(back);
        this.longitude=BaseApplication.BasePreferences.readLng();
        this.latitude=BaseApplication.BasePreferences.readLat();
        this.user_id=BaseApplication.BasePreferences.readUid();
        this.city_id=BaseApplication.city_id;
    }
    @Override
    protected ClassifyIndexModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), ClassifyIndexModel.class);
    }
}
