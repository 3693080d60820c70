/*
 * Shows CouponDataItem rows through CouponItemView, and exposes the click callback and a few mode
 * fields publicly on the adapter.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.activity.mine.itemview.CouponItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class CouponAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;
    public boolean isUsed = false;
    public boolean isReceive = false;
    public int type ;

    /**
     * Only stores the flag in type; it does not redraw rows already on screen, unlike a data-set
     * refresh.
     */
    public void setUnused(int   flag) {
        this.type = flag;
    }

    public CouponAdapter(Context context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.itemViewClickCallBack = clickCallBack;
        addItemHolder(CouponDataItem.class, CouponItemView.class);
    }
}
