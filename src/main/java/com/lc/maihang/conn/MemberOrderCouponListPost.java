/*
 * Lists coupons for an order by POSTing the stored uid, shop_id, price and page to
 * member_order/coupon_list, then maps the reply onto OrderCouponModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.OrderCouponModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//优惠券列表
@HttpInlet("member_order/coupon_list")
public class MemberOrderCouponListPost extends BaseAsyPost<OrderCouponModel> {
    public MemberOrderCouponListPost(AsyCallBack<OrderCouponModel> back) {
        super(back);
    }
    /**
     * Read at construction; shop_id and price start null.
     */
    public String user_id = BaseApplication.BasePreferences.readUid();

    public String shop_id;//店铺id
    public String price;//购买金额
    /**
     * An int, so it is 0 rather than null when the caller leaves it unset.
     */
    public int page;

    @Override
    protected OrderCouponModel parser(JSONObject jsonObject) throws Exception {
        // The full response JSON is mapped, so list and status fields must sit where
        // OrderCouponModel declares them.
        Gson gson = new Gson();
        OrderCouponModel model = gson.fromJson(jsonObject.toString(), OrderCouponModel.class);
        return model;
    }
}
