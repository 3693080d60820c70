/*
 * Renders refund details as a list of TextItem rows drawn by TextItemView.
 */
package com.lc.maihang.activity.order.adapter;

import com.lc.maihang.activity.order.itemview.TextItem;
import com.lc.maihang.activity.order.itemview.TextItemView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderRefundDetailsAdapter extends AppRecyclerAdapter {
    public OrderRefundDetailsAdapter(Object object) {
        super(object);

        addItemHolder(TextItem.class, TextItemView.class);
    }
}
