package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * Section header data: the title text, whether the more arrow shows, and whether a bottom line is
 * drawn (on by default).
 */
public class TitleItem extends AppRecyclerAdapter.Item {

    public String title;
    public boolean isShow;
    public boolean isShowLine = true;
}
