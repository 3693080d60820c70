/*
 * Shows help centre entries, pairing each HelperCenterItem with HelpCenterItemView, and keeps the
 * click callback in a public field on the adapter.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.HelpCenterItemView;
import com.lc.maihang.activity.mine.itemview.HelperCenterItem;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class HelpCenterListAdapter extends AppRecyclerAdapter {
    public OnItemViewClickCallBack itemViewClickCallBack;

    public HelpCenterListAdapter(Context context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.itemViewClickCallBack = clickCallBack;
        addItemHolder(HelperCenterItem.class, HelpCenterItemView.class);
    }
}
