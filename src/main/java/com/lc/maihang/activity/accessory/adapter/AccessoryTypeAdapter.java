/*
 * Backs the horizontal strip of category tabs. AccessoryTypeTitleItemView compares its row
 * position with index to choose the highlighted style, and sends taps through the callback.
 */
package com.lc.maihang.activity.accessory.adapter;

import com.lc.maihang.activity.accessory.itemview.AccessoryTypeTitleItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryTypeItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class AccessoryTypeAdapter extends AppRecyclerAdapter {
    public OnItemViewClickCallBack itemViewClickCallBack;
    public int index=0;

    /**
     * Only stores the value, with no change notification, so the highlight moves when the tab rows
     * are next bound.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public ArrayList<AccessoryTypeItemData> typeList = new ArrayList<>();

    public AccessoryTypeAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(AccessoryTypeItemData.class, AccessoryTypeTitleItemView.class);
    }

}
