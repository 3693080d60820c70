/*
 * Recycler adapter that shows SearchFriendItem rows through SearchFriendItemView and keeps the
 * callback those rows use for add-friend taps.
 */
package com.lc.maihang.activity.contacts.adapter;

import com.lc.maihang.activity.contacts.itemview.SearchFriendItem;
import com.lc.maihang.activity.contacts.itemview.SearchFriendItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class SearchFriendAdapter extends AppRecyclerAdapter {

    /**
     * SearchFriendItemView calls this only after an instanceof check, passing the real row
     * position.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public SearchFriendAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(SearchFriendItem.class,SearchFriendItemView.class);
    }
}
