/*
 * Loads one refund or return request by order number and shows its fields as label and value rows.
 * onAsyLayoutInit reads order_number and number from the intent, sets up the adapter and fires
 * refundDetailsPost. Its onSuccess rebuilds the rows, sets the title from the request type, and
 * decides whether the 查看物流 title button and the return button appear. Values kept from the
 * response (id, express_number, express_value) are later used by onRightClick, which opens
 * LogisticsInfoActivity, and onClick, which opens RefundActivity.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.RefundActivity;
import com.lc.maihang.activity.order.adapter.OrderRefundDetailsAdapter;
import com.lc.maihang.activity.order.itemview.TextItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.OrderRefundDetailsPost;
import com.lc.maihang.model.RefundDetailsModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class OrderRefundDetailsActivity extends BaseActivity implements View.OnClickListener {
    private int number;
    private String order_number;
    /**
     * Filled from the response; a tap on the return button before the response arrives passes the
     * empty string.
     */
    private String id = "";

    @BoundView(R.id.refund_details_recyclerview)
    private RecyclerView recyclerView;
    private OrderRefundDetailsAdapter detailsAdapter;
    private String picUrl;
    private String express_number;
    private String express_value;
    private String order_type;
    @BoundView(R.id.base_right_name)
    private TextView rightNameTv;
    @BoundView(isClick = true, value = R.id.button_return)
    private Button btn;
    private TextItem textItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.acitivy_order_refund_details_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        order_number = getIntent().getStringExtra("order_number");
        // Defaults to 0 when the extra is absent; it is only forwarded to the logistics screen.
        number = getIntent().getIntExtra("number", 0);
        order_number = getIntent().getStringExtra("order_number");


        LinearLayoutManager manager = new LinearLayoutManager(this);
        detailsAdapter = new OrderRefundDetailsAdapter(this);
        recyclerView.setAdapter(detailsAdapter);
        recyclerView.setLayoutManager(manager);

        // refundDetailsPost is built by a field initializer, so it already exists here;
        // order_number must be set before execute.
        refundDetailsPost.order_number = order_number;
        refundDetailsPost.execute();
    }

    /**
     * Maps refund order status codes to labels, for example "9" gives 退货中; any code outside 6 to
     * 11 gives the empty string, so the status row shows blank.
     */
    public String statusString(String status) {
        switch (status) {
            case "6":
                return "申请退款";
            case "7":
                return "退款审核成功";
            case "8":
                return "退款审核失败";
            case "9":
                return "退货中";
            case "10":
                return "退货成功";
            case "11":
                return "退货失败";
        }
        return "";
    }

    private OrderRefundDetailsPost refundDetailsPost = new OrderRefundDetailsPost(new AsyCallBack<RefundDetailsModel>() {
        @Override
        public void onSuccess(String toast, int type, RefundDetailsModel m) throws Exception {
            // Only a response with code 200 changes the screen; any other code leaves it as it
            // was.
            if (m.code == 200) {
                // Clearing first makes a repeated response replace the rows instead of appending a
                // second copy.
                detailsAdapter.clear();
                id = m.data.id;
                // A non-empty tracking value means the return has been shipped, so the title
                // button becomes 查看物流 and the tracking values are kept for onRightClick.
                if (!m.data.tracking.equals("")) {
                    setRightName( "查看物流", 0);
                    express_number = m.data.tracking_number;
                    express_value = m.data.tracking;
                }
                //退款相关信息
                //退款编号
                textItem = new TextItem("退款编号", m.data.order_number);
                detailsAdapter.addItem(textItem);
                //店铺名称
                textItem = new TextItem("店铺名称", m.data.shop_title);
                detailsAdapter.addItem(textItem);

            // Type "1" means refund and "2" means return; the chosen word feeds both the title and
            // the type row, so "2" gives the title 退货详情.
            if (m.data.type.equals("1")) {
                order_type = "退款";
            } else if (m.data.type.equals("2")) {
                order_type = "退货";
            }
                setTitleName(order_type+"详情");
            //退款类型
            textItem = new TextItem("退款类型", order_type);
            detailsAdapter.addItem(textItem);

            //订单状态
                textItem = new TextItem("订单状态", statusString(m.data.order_status));
                detailsAdapter.addItem(textItem);

            //退款金额
                textItem = new TextItem("退款金额",  "¥" + m.data.amount);
                detailsAdapter.addItem(textItem);

                //退款原因
                textItem = new TextItem("退款原因", m.data.cause);
                detailsAdapter.addItem(textItem);

                //退款说明
                textItem = new TextItem("退款说明", m.data.explain);
                detailsAdapter.addItem(textItem);

                //申请时间
                textItem = new TextItem("申请时间", m.data.create_time);
                detailsAdapter.addItem(textItem);
            //状态为1且订单状态为退货成功时显示退款时间和实际退款
            if (m.data.status.equals("1") && m.data.order_status.equals("10")) {
                //退款时间
                textItem = new TextItem("退款时间", m.data.refund_time);
                detailsAdapter.addItem(textItem);

                //实际退款
                textItem = new TextItem("实际退款", "¥" + m.data.price);
                detailsAdapter.addItem(textItem);
            }


            // The failure reason row appears only when the server sent a message.
            if (!m.data.message.equals("")) {
                textItem = new TextItem("失败原因", m.data.message);
                detailsAdapter.addItem(textItem);
            }

            // The return button shows only while the order is 退货中 (status 9) and no tracking has
            // been entered; once tracking is filled it hides and 查看物流 appears instead. INVISIBLE
            // keeps its layout space.
            if (m.data.order_status.equals("9") && m.data.tracking.equals("")) {
                btn.setVisibility(View.VISIBLE);
            } else {
                btn.setVisibility(View.INVISIBLE);
            }
        }
        }
    });

    @Override
    public void onRightClick(View v) {
        // Compares the displayed title text, which is set only when tracking was present, so the
        // tap does nothing otherwise.
        if (rightNameTv.getText().equals("查看物流")) {
            startActivity(new Intent(context, LogisticsInfoActivity.class)
                    .putExtra("number", number)
                    .putExtra("picUrl", picUrl)
                    .putExtra("express_number", express_number)
                    .putExtra("express_value", express_value));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_return:
                // Passes the refund record id from the response on to RefundActivity.
                startVerifyActivity(RefundActivity.class,new Intent()
                        .putExtra("id",id));
                break;
        }
    }
}
