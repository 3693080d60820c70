/*
 * Backs the member address list: each AddressItemData is paired with MemberAddressItemView for
 * display, and the click callback is kept in a public field on the adapter.
 */
package com.lc.maihang.activity.mine.adapter;

import android.content.Context;

import com.lc.maihang.activity.mine.itemview.MemberAddressItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AddressAdapter extends AppRecyclerAdapter {

    public OnItemViewClickCallBack itemViewClickCallBack;

    public AddressAdapter(Context context, OnItemViewClickCallBack clickCallBack) {
        super(context);
        this.itemViewClickCallBack = clickCallBack;
        addItemHolder(AddressItemData.class, MemberAddressItemView.class);
    }
}
