/*
 * Data for one help-center entry: an id and the title shown in the list.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HelperCenterItem extends AppRecyclerAdapter.Item {

    public String id;
    public String title;
}
