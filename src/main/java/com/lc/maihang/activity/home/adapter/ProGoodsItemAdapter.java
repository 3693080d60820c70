/*
 * Only registers the empty-data placeholder row, so the list can show an empty state. The click
 * callback is stored in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.adapter.view.EmptyDataItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ProGoodsItemAdapter extends AppRecyclerAdapter {

    /**
     * Set only in the constructor and never called within this class.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ProGoodsItemAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);

        this.itemViewClickCallBack = itemViewClickCallBack;

        // This is the only registered item class.
        addItemHolder(EmptyDataItem.class, EmptyDataItemView.class);
    }

}
