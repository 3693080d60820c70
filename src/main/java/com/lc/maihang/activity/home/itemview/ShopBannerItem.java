/*
 * Carries the banner entries that ShopBannerItemView hands to its carousel; the list starts empty.
 */
package com.lc.maihang.activity.home.itemview;

import com.lc.maihang.model.ShopBannerData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class ShopBannerItem extends AppRecyclerAdapter.Item {
    public ArrayList<ShopBannerData> list = new ArrayList<>();
}
