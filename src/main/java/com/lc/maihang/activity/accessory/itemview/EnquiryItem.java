/*
 * Row data for an enquiry row: a resource id and a message text.
 */
package com.lc.maihang.activity.accessory.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class EnquiryItem extends AppRecyclerAdapter.Item {
    public int resId;
    public String message;
}
