/*
 * Lists a VIP card screen with two row types, a header drawn by VipCardHeaderItemView and cards
 * drawn by VipCardItemView. It keeps the caller's click callback in a public field.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.VipCardHeaderItem;
import com.lc.maihang.activity.mine.itemview.VipCardHeaderItemView;
import com.lc.maihang.activity.mine.itemview.VipCardItem;
import com.lc.maihang.activity.mine.itemview.VipCardItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class VipCardAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public VipCardAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        // The row view is chosen by the data object's class, so the header item and the card items
        // can sit in one list in whatever order they are added.
        addItemHolder(VipCardHeaderItem.class, VipCardHeaderItemView.class);
        addItemHolder(VipCardItem.class, VipCardItemView.class);
    }


}
