/*
 * Row data for a title and value pair. The two-argument constructor delegates with contentColor 0.
 */
package com.lc.maihang.activity.order.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * A title and its value; contentColor is a colour resource for the value, 0 for the default.
 */
public class TextItem extends AppRecyclerAdapter.Item {
    public String title;
    public String content;
    public int contentColor;

    public TextItem(String title, String content) {
        this(title, content, 0);
    }

    public TextItem(String title, String content, int contentColor) {
        this.title = title;
        this.content = content;
        this.contentColor = contentColor;
    }
}
