/*
 * Loads one order by the "order_number" extra and lays it out as a flat list of rows: order number
 * with payment and express info, delivery address, shop, each goods line, then freight, coupon,
 * red packet and total paid. The request's onSuccess builds these rows in display order and also
 * keeps the goods in goodsItems, which the logistics click reads for its thumbnail and count. The
 * right side of the title bar shows a label derived from the order's status code.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.order.adapter.OrderDetailsAdatper;
import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.activity.order.itemview.OrderDetailsGoodsItem;
import com.lc.maihang.activity.order.itemview.OrderNumberItem;
import com.lc.maihang.activity.order.itemview.TextItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.OrderDetailsPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.GoodsShopInfoData;
import com.lc.maihang.model.OrderDetailsModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */

public class OrderDetailsActivity extends BaseActivity {
    @BoundView(R.id.order_details_recyclerview)
    private RecyclerView recyclerView;
    /**
     * Receives the rows, in display order, from the request's onSuccess.
     */
    private OrderDetailsAdatper detailsAdatper;
    private String order_number;
    /**
     * Last label set by getStatus; it is kept between calls, so a status that has no case returns
     * the previous label, or "" the first time.
     */
    private String orderStatu = "";
    private OrderChildItem orderItem;
    /**
     * Goods of the loaded order, kept for the logistics click, which calls get(0) and so needs at
     * least one goods line.
     */
    private ArrayList<OrderDetailsGoodsItem> goodsItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_details_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle mBundle) {
        setTitleName("订单详情");

        order_number = getIntent().getStringExtra("order_number");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(detailsAdatper = new OrderDetailsAdatper(context, new ItemClickListen()));
        // The number must be set on the request before execute; the result arrives in
        // orderDetailsPost's onSuccess.
        orderDetailsPost.order_number = order_number;
        orderDetailsPost.execute();
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int what, String tag, Object model) {
            switch (tag) {
                case "物流信息":
                    // Logistics combines the express fields from the order-number row with the
                    // thumbnail and count from goodsItems.
                    OrderNumberItem item = (OrderNumberItem) model;
                    startActivity(new Intent(context, LogisticsInfoActivity.class)
                            .putExtra("picUrl", goodsItems.get(0).thumb_img)
                            .putExtra("number", goodsItems.size())
                            .putExtra("express_number", item.express_number)
                            .putExtra("express_value", item.express_value));
                    break;
            }
        }
    }

    private OrderDetailsPost orderDetailsPost = new OrderDetailsPost(new AsyCallBack<OrderDetailsModel>() {
        @Override
        public void onSuccess(String toast, int what, OrderDetailsModel orderDetailsModel) throws Exception {
            if (orderDetailsModel.code == 200) {
                goodsItems.clear();
                // The status label goes into the title bar's right slot.
                setRightName(getStatus(orderDetailsModel.data.status), 0);

                OrderNumberItem orderNumberItem = new OrderNumberItem();
                orderNumberItem.shop_order_number = orderDetailsModel.data.shop_order_number;
                // An unpaid order (status "0") shows an empty pay time.
                if (orderDetailsModel.data.status.equals("0")) {
                    orderNumberItem.pay_time = "";
                } else {
                    orderNumberItem.pay_time = orderDetailsModel.data.pay_time;
                }
                orderNumberItem.express_name = orderDetailsModel.data.express_name;
                orderNumberItem.express_number = orderDetailsModel.data.express_number;
                orderNumberItem.express_value = orderDetailsModel.data.express_value;
                detailsAdatper.addItem(orderNumberItem);

                // The address and shop rows are rebuilt from the flat address_* and shop_* fields,
                // both with isClick set to false.
                AddressData addressItem = new AddressData();
                addressItem.area_info = orderDetailsModel.data.address_area;
                addressItem.address = orderDetailsModel.data.address_site;
                addressItem.name = orderDetailsModel.data.address_name;
                addressItem.phone = orderDetailsModel.data.address_phone;
                addressItem.isClick = false;
                detailsAdatper.addItem(addressItem);

                GoodsShopInfoData shopInfoItem = new GoodsShopInfoData();
                shopInfoItem.shop_id = orderDetailsModel.data.shop_id;
                shopInfoItem.isClick = false;
                shopInfoItem.title = orderDetailsModel.data.shop_title;
                detailsAdatper.addItem(shopInfoItem);

                // Goods go into goodsItems and also into the adapter as rows placed between the
                // shop row and the price rows.
                goodsItems.addAll(orderDetailsModel.data.goods);
                detailsAdatper.addList((List) orderDetailsModel.data.goods);
                // Amounts are shown as received after a yuan sign, and discounts get a leading
                // minus, e.g. a coupon_price of 5 shows "-¥5"; only the total paid uses
                // main_color.
                detailsAdatper.addItem(new TextItem("运费", "¥" + orderDetailsModel.data.freight));
                detailsAdatper.addItem(new TextItem("优惠券", "-¥" + orderDetailsModel.data.coupon_price));
                detailsAdatper.addItem(new TextItem("红包", "-¥" + orderDetailsModel.data.red_packet_price));
                detailsAdatper.addItem(new TextItem("实付款(含运费)", "¥" + orderDetailsModel.data.price, R.color.main_color));
                detailsAdatper.addItem(new LineItem());
            }
        }
    });

    /**
     * Maps status codes to labels: 1 and 2 share one label, as do 6 and 7; any other code falls
     * through and returns orderStatu unchanged.
     */
    private String getStatus(String status) {
        switch (status) {
            case "0":
                orderStatu = "待付款";
                break;
            case "1":
                orderStatu = "待收货";
                break;
            case "2":
                orderStatu = "待收货";
                break;
            case "3":
                orderStatu = "待评价";
                break;
            case "4":
                orderStatu = "交易完成";
                break;
            case "5":
                orderStatu = "已取消";
                break;
            case "6":
                orderStatu = "退换货";
                break;
            case "7":
                orderStatu = "退换货";
                break;
        }
        return orderStatu;
    }

}
