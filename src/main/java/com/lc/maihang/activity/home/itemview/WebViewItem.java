/*
 * Holds the address that WebViewItemView passes to loadUrl.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class WebViewItem extends AppRecyclerAdapter.Item {
    public String content;
}
