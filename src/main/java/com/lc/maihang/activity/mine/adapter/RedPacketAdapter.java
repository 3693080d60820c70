/*
 * Lists red-packet entries drawn by RedPacketItemView. It holds the caller's click callback, plus
 * two public fields for type and used state.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.RedPacketDataItem;
import com.lc.maihang.activity.mine.itemview.RedPacketItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RedPacketAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;
    /**
     * type starts at 0 and changes here only through setUnused. isUsed starts false and nothing in
     * this class changes it.
     */
    public int type = 0;
    public boolean isUsed = false;

    public RedPacketAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(RedPacketDataItem.class, RedPacketItemView.class);
    }
    public void setUnused(int type) {
        this.type = type;
    }


}
