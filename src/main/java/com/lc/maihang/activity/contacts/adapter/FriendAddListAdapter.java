/*
 * Recycler adapter that shows AskFriendItemData rows through AskFriendItemView and stores the
 * click callback those rows report to.
 */
package com.lc.maihang.activity.contacts.adapter;

import com.lc.maihang.activity.contacts.itemview.AskFriendItemData;
import com.lc.maihang.activity.contacts.itemview.AskFriendItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class FriendAddListAdapter extends AppRecyclerAdapter {

    /**
     * AskFriendItemView calls this with the row position, and only after checking that its adapter
     * is this class.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public FriendAddListAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(AskFriendItemData.class, AskFriendItemView.class);
    }
}
