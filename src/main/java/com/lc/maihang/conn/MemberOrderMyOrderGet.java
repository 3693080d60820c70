/*
 * Fetches a page of the member's own orders from member_order/my_order via GET, filtered by status
 * and title. It parses the reply into MyOrderModel through parserData.
 */
package com.lc.maihang.conn;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.base.BaseAsyGet;
import com.lc.maihang.model.MyOrderModel;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.note.HttpInlet;

import org.json.JSONObject;

//=会员-订单-个人订单列表
@HttpInlet("member_order/my_order")
public class MemberOrderMyOrderGet extends BaseAsyGet<MyOrderModel> {
    public MemberOrderMyOrderGet(AsyCallBack callBack) {
        super(callBack);
    }

    /**
     * One declaration gives two fields: user_id, read from preferences at construction, and title,
     * which starts as an empty string rather than null.
     */
    public String
            user_id = BaseApplication.BasePreferences.readUid(),
            title = "";

    public String status = "all";//订单类型（all为全部，ship为待发货，sended为待收货，completed为为已完成，submit为未付款,	embark为正在开船，unpacking拆柜中，sorting分拣中,add_price为补货，delivered为已送达）
    public int page = 1;//页码
    @Override
    protected MyOrderModel parserData(JSONObject t) {
        // Together with status "all" and page 1, an unconfigured instance asks for the first page
        // of all orders.
        Gson gson = new Gson();
        MyOrderModel model  = gson.fromJson(t.toString(), MyOrderModel.class);
        return model;

    }
}
