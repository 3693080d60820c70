/*
 * Carries one goods list for LikeGoodsItemView, with a flag passed on to GoodsItemAdapter.setShow
 * and a title.
 */
package com.lc.maihang.activity.home.itemview;

import com.lc.maihang.model.GoodsItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class LikeGoodsItem extends AppRecyclerAdapter.Item {

    /**
     * Starts empty, so an item with no goods shows an empty grid.
     */
    public List<GoodsItemData> list = new ArrayList<>();
    public boolean isShow = true;
    public String title;
}
