/*
 * Lists areas as rows showing each AreaDataItem's area_name, and reports a tapped row to the
 * AddressItemClick given to the constructor. The constructor maps AreaDataItem to
 * ExpressAddressView. Each holder reaches the callback by casting its adapter back to
 * ExpressAddressAdapter.
 */
package com.lc.maihang.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.AreaDataItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class ExpressAddressAdapter extends AppRecyclerAdapter {


    /**
     * Public and read only at tap time, so replacing it affects later taps. A null value makes
     * taps do nothing.
     */
    public AddressItemClick itemClick;

    public ExpressAddressAdapter(Context context, AddressItemClick itemClick) {
        super(context);
        this.itemClick = itemClick;
        addItemHolder(AreaDataItem.class, ExpressAddressView.class);
    }

    public static class ExpressAddressView extends ViewHolder<AreaDataItem> {

        @BoundView(R.id.item_fright_dialog_area_tv)
        private TextView areaTv;
        @BoundView(R.id.express_address_layout)
        private LinearLayout addressLayout;

        public ExpressAddressView(AppRecyclerAdapter adapter, Context context, View view) {
            super(adapter, context, view);
        }

        @Override
        public int resourceId() {
            return R.layout.item_express_address_list;
        }

        @Override
        public void load(int position, final AreaDataItem item) {
            areaTv.setText(item.area_name);
            // The listener sits on the whole row layout, not only the text, and captures the item
            // bound in this call, so a recycled holder reports its new item.
            addressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((ExpressAddressAdapter) adapter).itemClick != null) {
                        ((ExpressAddressAdapter) adapter).itemClick.onItemClick(item);
                    }

                }
            });

        }
    }

    public interface AddressItemClick {
        void onItemClick(AreaDataItem item);
    }


}
