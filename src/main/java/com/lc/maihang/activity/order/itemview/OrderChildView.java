/*
 * Binds one order card in the user's order list: shop name, goods count, paid amount, a status
 * label and up to three action buttons chosen by the status code, plus a nested RecyclerView of
 * the order's goods. Each button's current text doubles as its action key. Its click listener
 * compares the text and forwards the matching label and the OrderChildItem to MyOrderAdapter's
 * itemClickCallBack. Clicks inside the nested goods list come back through OrderChildListen to
 * that same callback, so one handler serves the whole card.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.MyOrderAdapter;
import com.lc.maihang.activity.order.adapter.OrderGoodsAdapter;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

import java.util.List;

public class OrderChildView extends AppRecyclerAdapter.ViewHolder<OrderChildItem> {

    @BoundView(R.id.item_order_goods_recycler_view)
    private RecyclerView recyclerView;

    @BoundView(R.id.item_order_layout)
    private LinearLayout orderLayout; //订单布局

    @BoundView(R.id.item_order_shop_name_tv)
    private TextView shopNameTv;

    @BoundView(R.id.item_order_status_tv)
    private TextView statusTv;

    @BoundView(R.id.item_order_price_tv)
    private TextView priceTv; //实付款

    @BoundView(R.id.item_order_goods_number_tv)
    private TextView numberTv; //商品数量

    @BoundView(R.id.item_order_bottom_layout)
    private LinearLayout bottomLayout; //底部按钮布局

    @BoundView(R.id.item_order_btn0)
    private TextView btn0;

    @BoundView(R.id.item_order_btn1)
    private TextView btn1;

    @BoundView(R.id.item_order_btn2)
    private TextView btn2;

    /**
     * Status label for the current bind. Being a field, it keeps its last value when a status code
     * matches no branch below.
     */
    private String status = "";


    public OrderChildView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final OrderChildItem item) {

        // A missing shop clears the name so a recycled holder does not keep the previous order's
        // shop.
        if (item.shop != null) {
            shopNameTv.setText(item.shop.title);
        } else {
            shopNameTv.setText("");
        }

        // The count is the number of goods lines, not the sum of their quantities: two lines with
        // number "3" and "1" show 共2件.
        numberTv.setText("共" + item.member_order_attached.size() + "件商品 实付款: ");
        priceTv.setText("¥" + item.price);

        // Set visible on every bind, before the status branches pick which of the three buttons
        // appear.
        bottomLayout.setVisibility(View.VISIBLE);

        // Codes 0 to 11 each set the label and the button texts. Any other code changes neither,
        // so the card keeps whatever the holder showed before.
        if (item.status == 0) { // 待支付
            status = "待支付";
            btn0.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("取消订单");
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("支付");
        } else if (item.status == 1) { // 待发货
            status = "待发货";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款");
        } else if (item.status == 2) { // 已发货
            status = "已发货";
            btn0.setVisibility(View.VISIBLE);
            btn0.setText("查看物流");
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款");
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("确认收货");
        } else if (item.status == 3) {//已收货
            status = "已收货";
            btn0.setVisibility(View.VISIBLE);
            btn0.setText("查看物流");
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退/换货");
            btn2.setVisibility(View.VISIBLE);
            btn2.setText("去评价");
        } else if (item.status == 4) {// 已完结
            status = "已完结";
            btn0.setVisibility(View.VISIBLE);
            btn0.setText("查看物流");
            // For a finished order btn1 is hidden, so its "退/换货" text cannot be tapped.
            btn1.setVisibility(View.GONE);
            btn1.setText("退/换货");
            btn2.setVisibility(View.VISIBLE);
            // btn2 reads "已完结" here, which no branch of btn2's listener matches, so tapping it
            // does nothing.
            btn2.setText("已完结");
        } else if (item.status == 5) {  //取消
            status = "已取消";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 6) {  // 申请退款
            status = "申请退款";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 7) {// 退款审核成功
            status = "退款审核成功";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 8) {//退款审核失败
            status = "退款审核失败";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 9) {//退货中
            status = "退货中";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 10) {//退货成功
            status = "退货成功";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        } else if (item.status == 11) {//退货失败
            status = "退货失败";
            btn0.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
            btn1.setVisibility(View.VISIBLE);
            btn1.setText("退款详情");
        }

        statusTv.setText(status);


        // A new OrderGoodsAdapter is built on every bind and given this order and an
        // OrderChildListen, so taps in the goods rows are forwarded.
        OrderGoodsAdapter orderGoodsAdapter = new OrderGoodsAdapter(context, new OrderChildListen(), item);
        // The raw List cast hands the MemberOrderAttached list over as adapter rows; it relies on
        // that class being an AppRecyclerAdapter.Item.
        orderGoodsAdapter.setList((List) item.member_order_attached);
        recyclerView.setLayoutManager(orderGoodsAdapter.verticalLayoutManager(context));
        recyclerView.setAdapter(orderGoodsAdapter);

        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Labels double as action keys, so renaming a button text above means changing the
                // matching comparison here too. Every event from the buttons is sent with position
                // 0 and the order itself as payload.
                if (btn0.getText().equals("查看物流")) { //只有查看物流时触发点击事件
                    // The cast is unchecked: this holder must live in a MyOrderAdapter or the tap
                    // throws ClassCastException.
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "查看物流", item);
                }
            }
        });

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // btn1 carries four possible actions, depending on which text the status branch
                // gave it.
                if (btn1.getText().equals("取消订单")) { // 取消订单
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "取消订单", item);
                } else if (btn1.getText().equals("退款")) { //退款
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "退款", item);
                } else if (btn1.getText().equals("退/换货")) { //退/换货
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "退/换货", item);
                } else if (btn1.getText().equals("退款详情")) { //退款详情
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "退款详情", item);
                }
            }
        });

        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn2.getText().equals("支付")) { //支付
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "支付", item);
                } else if (btn2.getText().equals("确认收货")) { //确认收货
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "确认收货", item);
                } else if (btn2.getText().equals("去评价")) { //去评价
                    MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
                    myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(0, "去评价", item);
                }
            }
        });

    }

    @Override
    public int resourceId() {
        return R.layout.order_child_layout;
    }

    //子RecyclerView点击事件回调
    private class OrderChildListen implements OnItemViewClickCallBack {

        /**
         * Forwards position, label and object from the goods rows unchanged to MyOrderAdapter's
         * callback, the same one the buttons use.
         */
        @Override
        public void onItemViewClickCallBack(int position, String name, Object obj) {
            MyOrderAdapter myOrderAdapter = (MyOrderAdapter) adapter;
            myOrderAdapter.itemClickCallBack.onItemViewClickCallBack(position, name, obj);
        }
    }

}
