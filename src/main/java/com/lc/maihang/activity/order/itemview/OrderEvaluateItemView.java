/*
 * Binds the evaluate button at the bottom of an order row. It styles the button by the status
 * stored on the item's attached goods object and passes taps to the click callback held by the
 * owning OrderGoodsAdapter.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.OrderGoodsAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class OrderEvaluateItemView extends AppRecyclerAdapter.ViewHolder<OrderEvaluateItem> {

    @BoundView(R.id.item_order_evaluate_btn)
    private TextView evaluateBtn;

    public OrderEvaluateItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_evaluate_bottom_view;
    }

    @Override
    public void load(final int position, final OrderEvaluateItem item) {
        // The status must be non-null because equals is called on it. Status "2" makes the button
        // active and clickable, "1" makes it grey with no listener, and any other value changes
        // nothing here.
        if (item.orderAttached.status.equals("2")){
            evaluateBtn.setText("评价");
            evaluateBtn.setTextColor(context.getResources().getColor(R.color.main_color));
            evaluateBtn.setBackgroundResource(R.drawable.shape_color_line_r4);
            // The listener sends the row position, the label and the whole item, so the callback
            // can tell which order row asked for evaluation.
            evaluateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((OrderGoodsAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "评价", item);
                }
            });
        }else if (item.orderAttached.status.equals("1")){
            evaluateBtn.setText("已评价");
            evaluateBtn.setTextColor(context.getResources().getColor(R.color.text_gray));
            evaluateBtn.setBackgroundResource(R.drawable.shape_gray_line_r4);
            // Clearing the listener matters when a view first bound with status "2" is bound again
            // with "1"; otherwise a stale tap would still fire.
            evaluateBtn.setOnClickListener(null);
        }
    }

    @Override
    public boolean reuse() {
        return true;
    }
}
