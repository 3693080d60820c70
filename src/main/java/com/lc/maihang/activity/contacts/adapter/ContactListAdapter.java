/*
 * Recycler adapter for contact message rows: it links ContactMessageItemData items to
 * ContactMessageItemView holders and keeps the click callback those holders report to.
 */
package com.lc.maihang.activity.contacts.adapter;

import com.lc.maihang.activity.contacts.itemview.ContactMessageItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ContactMessageItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ContactListAdapter extends AppRecyclerAdapter {

    /**
     * ContactMessageItemView casts its adapter to this class and calls this for both chat and
     * delete taps, so it must be non-null.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;
    public ContactListAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(ContactMessageItemData.class, ContactMessageItemView.class);
    }
}
