/*
 * Lists mall entries, binding each MallItemData with MallItemView. The click callback is stored in
 * a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.MallItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MallItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MallListAdapter extends AppRecyclerAdapter {

    /**
     * Set only in the constructor.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public MallListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        addItemHolder(MallItemData.class,MallItemView.class);
    }
}
