/*
 * Carries the totals for a refund record's bottom row: the refund amount in price, the paid amount
 * in goods_price, and a goods count.
 */
package com.lc.maihang.fragment.adapter.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RecorderBottomItem extends AppRecyclerAdapter.Item {
    public String price;
    public int goodsNumber;
    public String goods_price;
}
