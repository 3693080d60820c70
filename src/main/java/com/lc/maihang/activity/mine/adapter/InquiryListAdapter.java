/*
 * Renders each InquiryItemData with the InquiryItemView from the contacts package. The context
 * comes in as a plain Object and is handed to the base adapter, and the click callback is kept in
 * a public field.
 */
package com.lc.maihang.activity.mine.adapter;

import com.lc.maihang.activity.contacts.itemview.InquiryItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.InquiryItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class InquiryListAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public InquiryListAdapter(Object context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.itemViewClickCallBack = clickCallBack;
        addItemHolder(InquiryItemData.class, InquiryItemView.class);
    }
}
