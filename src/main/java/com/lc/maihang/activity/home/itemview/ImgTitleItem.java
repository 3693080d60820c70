/*
 * Carries a drawable resource id for ImgTitleItemView to display.
 */
package com.lc.maihang.activity.home.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

/**
 * 图片标题Item
 */

public class ImgTitleItem extends AppRecyclerAdapter.Item {

    public int resId ;

}
