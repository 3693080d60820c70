/*
 * Shows one courier company by name in a list. A tap on its row goes back to the owning adapter's
 * click callback, with index 0, a fixed label and the tapped company.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.ExpressListAdapter;
import com.lc.maihang.model.ExpressListModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class ExpressItemView extends AppRecyclerAdapter.ViewHolder<ExpressListModel.ExpressBean> {
    @BoundView(R.id.item_express_name_tv)
    public TextView titleTv;
    @BoundView(R.id.item_express_layout)
    private LinearLayout expressLayout;

    public ExpressItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final ExpressListModel.ExpressBean item) {
        titleTv.setText(item.name);
        // The adapter cast is unchecked, so this view must be held by an ExpressListAdapter whose
        // itemViewClickCallBack is set before any tap. The item parameter is final so the listener
        // reports the company of the row it was bound to.
        expressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExpressListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "物流公司",item);
            }
        });
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_express_company_view;
    }
}
