/*
 * Row model for the VIP card list header; it carries only an id.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class VipCardHeaderItem extends AppRecyclerAdapter.Item {

    public String id;

}
