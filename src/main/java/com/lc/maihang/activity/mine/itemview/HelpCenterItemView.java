/*
 * Binds a HelperCenterItem into a help-center row that shows only its title and forwards taps to
 * the HelpCenterListAdapter callback labelled 帮助中心详情.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.HelpCenterListAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class HelpCenterItemView extends AppRecyclerAdapter.ViewHolder<HelperCenterItem> {

    @BoundView(R.id.item_helpcenter_name_tv)
    private TextView nameTv;
    @BoundView(R.id.item_helpcenter_layout)
    private LinearLayout helpcenterLayout;

    public HelpCenterItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_helpcenter_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final HelperCenterItem item) {
        nameTv.setText(item.title);
        // The adapter is cast without a type check, so this holder must be used with a
        // HelpCenterListAdapter. The position argument is always 0, and the item carries the
        // entry's id.
        helpcenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((HelpCenterListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0,"帮助中心详情",item);
            }
        });
    }
}
