/*
 * Row data for the home icon grid and the hot-items ticker below it: the icons to show, plus a
 * SalesItem whose list entries give the ticker's titles.
 */
package com.lc.maihang.activity.home.itemview;

import com.lc.maihang.model.HomeIcon;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class HomeIconItem extends AppRecyclerAdapter.Item {

    public ArrayList<HomeIcon> list = new ArrayList<>();
    public SalesItem salesItem;

}
