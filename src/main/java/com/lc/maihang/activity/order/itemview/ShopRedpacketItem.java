/*
 * Row data for the shop red-packet picker, which isShow shows by default.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopRedpacketItem extends AppRecyclerAdapter.Item {

    public boolean isShow = true;
}
