/*
 * Row data for the picks section; ChoicenessItemView binds it without reading title or isShow.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ChoicenessItem extends AppRecyclerAdapter.Item {

    public String title;
    public boolean isShow;
}
