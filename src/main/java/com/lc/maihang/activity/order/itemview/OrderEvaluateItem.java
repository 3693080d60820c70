/*
 * List item for an order's evaluate row; the constructor writes the given status onto the attached
 * goods object, which the evaluate view then reads.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class OrderEvaluateItem extends AppRecyclerAdapter.Item {

    public OrderChildItem.MemberOrderAttached orderAttached;
    public String status;

    public OrderEvaluateItem(OrderChildItem.MemberOrderAttached orderAttached, String status) {
        this.orderAttached = orderAttached;
        this.orderAttached.status = status;
    }
}
