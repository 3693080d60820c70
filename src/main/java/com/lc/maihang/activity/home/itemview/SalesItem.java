/*
 * Carries the notices whose titles SalesView scrolls; the list starts empty rather than null.
 */
package com.lc.maihang.activity.home.itemview;

import com.lc.maihang.model.HomeModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesItem extends AppRecyclerAdapter.Item {
    public List<HomeModel.NoticeItem> list = new ArrayList<>();
}
