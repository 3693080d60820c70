/*
 * Holds the dialled, browsed and ordered counts as strings, which NumbersItemView shows as text.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class NumbersItem extends AppRecyclerAdapter.Item {

    public String dial_number;
    public String browse_number;
    public String order_number;
}
