/*
 * Lists red packets for an order by POSTing uid, shop_id, price and page to
 * member_order/red_packet_list, following the coupon list request. It parses the reply into
 * OrderRedPacketModel.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyPost;
import com.lc.maihang.model.OrderRedPacketModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//会员-订单-红包列表
@HttpInlet("member_order/red_packet_list")
public class MemberOrderRedPcketListPost extends BaseAsyPost<OrderRedPacketModel> {
    public MemberOrderRedPcketListPost(AsyCallBack<OrderRedPacketModel> back) {
        super(back);
    }

    public String user_id = BaseApplication.BasePreferences.readUid();
    public String shop_id;
    public String price;
    /**
     * An int, so page is 0 when unset. shop_id and price start null.
     */
    public int page;

    @Override
    protected OrderRedPacketModel parser(JSONObject jsonObject) throws Exception {
        // Keys absent from the reply leave OrderRedPacketModel fields at their defaults.
        Gson gson = new Gson();
        OrderRedPacketModel model = gson.fromJson(jsonObject.toString(),OrderRedPacketModel.class);
        return model;
    }
}
