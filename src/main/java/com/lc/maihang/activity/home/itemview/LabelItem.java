/*
 * Holds one label image URL for LabelItemView to load.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * Item实体类
 */

public class LabelItem extends AppRecyclerAdapter.Item {

    public String picUrl;

}
