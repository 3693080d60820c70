/*
 * Builds the request for the cart's "guess you like" goods and parses the reply by hand instead of
 * with Gson. parser accepts only a reply whose code is 200 and copies code and message into Info.
 * It then turns each element of the data array into a GoodItem and appends it to Info.list. Any
 * other code makes parser return null.
 */
package com.lc.maihang.conn;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.adapter.item.GoodItem;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.recycler.BaseArrayList;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpFinish;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONArray;
import org.json.JSONObject;

// 车猜你喜欢列表
@HttpFinish(true)
@HttpInlet("member_shopping_cart/cart_related")
public class CarGuessYouLikeGet extends BaseAsyPost<CarGuessYouLikeGet.Info> {

    public String user_id;
    public String city_id;


    public CarGuessYouLikeGet(AsyCallBack<Info> back) {
        super(back);
        user_id = BaseApplication.BasePreferences.readUid();
        this.city_id = BaseApplication.city_id;

    }

    @Override
    protected Info parser(JSONObject jsonObject) {
        int code = jsonObject.optInt("code");
        // Only code 200 builds a model. A missing code reads as 0 through optInt and falls through
        // to null.
        if (code == 200) {
            Info model = new Info();
            model.code = jsonObject.optInt("code");
            model.message = jsonObject.optString("message");
            // Passes the server message to the inherited TOAST field.
            TOAST=model.message;

            JSONArray jsonArray = jsonObject.optJSONArray("data");
            // An absent or empty data array leaves list empty, but the model is still returned.
            if(jsonArray!=null&&jsonArray.length()>0){
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject_data = jsonArray.optJSONObject(i);
                    GoodItem item=new GoodItem();
                    item.thumb_img = jsonObject_data.optString("thumb_img");//商品图片
                    item.id = jsonObject_data.optString("id");//商品id
                    item.sale_number = jsonObject_data.optString("sale_number");//销量
                    item.title = jsonObject_data.optString("title");//商品标题
                    item.rebate_percentage = jsonObject_data.optString("rebate_percentage");//原价
                    item.price = jsonObject_data.optString("price");//现价
                    // The second argument is true only for the last element, so for three items it
                    // is false, false, true.
                    model.list.add(item,i == jsonArray.length() - 1);
                }
            }

            return model;
        }
        return null;
    }

    /**
     * Result holder whose list starts as an empty BaseArrayList, so list is never null after
     * construction.
     */
    public static class Info {
        public int code;
        public String message;
        public BaseArrayList list=new BaseArrayList();
    }

}
