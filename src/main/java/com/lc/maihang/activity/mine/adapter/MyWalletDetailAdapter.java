/*
 * Lists MyWalletDetailItemData entries drawn by MyWalletDetailItemView. It stores the caller's
 * click callback in a public field.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.MyWalletDetailItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MyWalletDetailItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MyWalletDetailAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public MyWalletDetailAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(MyWalletDetailItemData.class, MyWalletDetailItemView.class);
    }


}
