/*
 * Lists MyMessageItem entries drawn by MyMessageItemView. It keeps the click callback that the
 * caller passes in a public field.
 */
package com.lc.maihang.activity.mine.adapter;

import com.lc.maihang.activity.mine.itemview.MyMessageItem;
import com.lc.maihang.activity.mine.itemview.MyMessageItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MyMessageListAdapter extends AppRecyclerAdapter {

    /**
     * The callback is public and is set only in the constructor.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public MyMessageListAdapter(Object object, OnItemViewClickCallBack itemViewClickCallBack) {
        super(object);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(MyMessageItem.class, MyMessageItemView.class);
    }



}
