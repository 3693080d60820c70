/*
 * Lists car information entries by binding each InforItemData with InformationItemView. It also
 * keeps the click callback given at construction in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.InformationItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.InformationListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class CarInformationListAdapter extends AppRecyclerAdapter {

    /**
     * Public and set only in the constructor; it is stored here so the row view can read it from
     * its adapter.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public CarInformationListAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);

        this.itemViewClickCallBack = itemViewClickCallBack;

        // Only this one item class is registered, so the list should hold only InforItemData
        // entries.
        addItemHolder(InformationListModel.InforItemData.class, InformationItemView.class);
    }
}
