/*
 * Row data for the home carousel: a list of HomeBanner entries that starts empty, so a view can
 * bind it without a null check.
 */
package com.lc.maihang.activity.home.itemview;

import com.lc.maihang.model.HomeBanner;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/*轮播*/
public class BannerItem extends AppRecyclerAdapter.Item {

    public List<HomeBanner> list = new ArrayList<>();

}
