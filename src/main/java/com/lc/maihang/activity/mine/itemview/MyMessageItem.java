/*
 * Data for one message row; title, content and create_time are displayed as text.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MyMessageItem extends AppRecyclerAdapter.Item {

    public String id;
    public String title;
    public String content;
    public String create_time;
}
