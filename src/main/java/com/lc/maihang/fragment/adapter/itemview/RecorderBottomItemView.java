/*
 * Renders a refund record's bottom row from a RecorderBottomItem, showing the paid amount and the
 * refund amount in two text views.
 */
package com.lc.maihang.fragment.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class RecorderBottomItemView extends AppRecyclerAdapter.ViewHolder<RecorderBottomItem> {

    @BoundView(R.id.chang_refund_order_bottom_refund)
    private TextView refundPriceTv;
    @BoundView(R.id.chang_refund_order_bottom_total)
    private TextView totalPriceTv;

    public RecorderBottomItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_chang_refund_order_bottom;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, RecorderBottomItem item) {
        // The paid text ends with the refund caption, and the refund amount goes in the next view;
        // for example, goods_price 50 and price 30 give "实付:¥50 退款金额:" followed by "¥30".
        totalPriceTv.setText("实付:¥"+item.goods_price+" 退款金额:");
        refundPriceTv.setText("¥"+item.price);
    }
}
