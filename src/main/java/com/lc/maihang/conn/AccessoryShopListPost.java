/*
 * Builds the request for the shop list under accessories, with paging, sorting and search filters.
 * The constructor takes location and city from stored preferences and the application-wide city.
 * The caller sets order, business_id, title and the car filters, and parser maps the whole JSON
 * reply onto AccessoryShopListModel with Gson.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.AccessoryShopListModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

/*配件列表店铺*/

@HttpFinish(true)
@HttpInlet("parets/shop_index")
public class AccessoryShopListPost extends BaseAsyPost<AccessoryShopListModel> {

    public String longitude;//经度
    public String latitude;//纬度
    public String city_id;//所在城市
    public String business_id;//经营类型 	否
    public String order;//排序 1:距离 2:价格
    /**
     * Starts at the first page, and nothing in this class advances it.
     */
    public int page = 1;//页码
    public String title;//搜索标题	否 	经营类型传all全部则必传
    /**
     * Brand and model filters default to empty rather than null, so an unset filter still holds a
     * value.
     */
    public String car_id="";//车品牌ID	否
    public String car_two_id="";//车型ID	否

    public AccessoryShopListPost(AsyCallBack<AccessoryShopListModel> back) {
        super(back);
        longitude = BaseApplication.BasePreferences.readLng();
        latitude = BaseApplication.BasePreferences.readLat();
        city_id = BaseApplication.city_id;

    }

    @Override
    protected AccessoryShopListModel parser(JSONObject jsonObject) throws Exception {
        return new Gson().fromJson(jsonObject.toString(), AccessoryShopListModel.class);
    }

}
