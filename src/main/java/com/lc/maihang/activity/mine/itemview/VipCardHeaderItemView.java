/*
 * Header row of the VIP card list. All of its content comes from `header_vip_card_layout`.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class VipCardHeaderItemView extends AppRecyclerAdapter.ViewHolder<VipCardHeaderItem> {


    /**
     * 构造函数，初始化必要参数
     *
     * @param adapter
     * @param context
     * @param convertView
     */
    public VipCardHeaderItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    /**
     * `load` binds nothing, so the header item's id is never read. Changing the header means
     * editing the layout, or adding code here.
     */
    @Override
    public void load(int position, VipCardHeaderItem item) {

    }

    @Override
    public int resourceId() {
        return R.layout.header_vip_card_layout;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
