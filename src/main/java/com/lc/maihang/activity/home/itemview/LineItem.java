/*
 * Data for a placeholder row shown by LineItemView.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * 占位Item
 */

public class LineItem extends AppRecyclerAdapter.Item {

    public String title;
    public boolean isShow;

}
