/*
 * Shows label rows by binding each LabelItem with LabelItemView. This adapter takes no click
 * callback.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.LabelItem;
import com.lc.maihang.activity.home.itemview.LabelItemView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class LabelItemAdapter extends AppRecyclerAdapter {

    public LabelItemAdapter(Object context) {
        super(context);

        // Any other item class has no holder registered here.
        addItemHolder(LabelItem.class, LabelItemView.class);
    }
}
