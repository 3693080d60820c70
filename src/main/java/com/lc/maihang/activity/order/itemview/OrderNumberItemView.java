/*
 * Shows the order number and payment time on the order-details list. When express data is present
 * it also reveals a logistics entry whose taps go through the OrderDetailsAdatper click callback
 * with the label 物流信息.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.OrderDetailsAdatper;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class OrderNumberItemView extends AppRecyclerAdapter.ViewHolder<OrderNumberItem> {
    @BoundView(R.id.item_orderdetails_paytime_tv)
    private TextView payTimeTv;
    @BoundView(R.id.item_orderdetails_order_number_tv)
    private TextView orderNumberTv;
    @BoundView(R.id.order_details_logistics_details)
    private LinearLayout logisticsLayout;

    public OrderNumberItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(final int position, final OrderNumberItem item) {
        // Both the express number and the express name must be non-empty for the logistics entry
        // to become visible and take taps.
        if (!item.express_number.equals("") && !item.express_name.equals("")) {
            logisticsLayout.setVisibility(View.VISIBLE);
            logisticsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderDetailsAdatper) adapter).itemClickCallBack.onItemViewClickCallBack(position, "物流信息", item);
                }
            });
        }
        orderNumberTv.setText(item.shop_order_number);
        // A null pay time and an empty one are handled alike: either shows the unpaid notice in
        // place of a time.
        if(item.pay_time!=null&&!item.pay_time.equals("")){
            payTimeTv.setText(item.pay_time);
        }else{
            payTimeTv.setText("订单尚未付款");
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_ordernumber_view;
    }

}
