/*
 * Shows the three counts of a NumbersItem in three text views of a fixed layout. It sets no
 * listeners and keeps no state beyond its bound views.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class NumbersItemView extends AppRecyclerAdapter.ViewHolder<NumbersItem> {


    @BoundView(R.id.item_dial_number_tv)
    public TextView dialNumTv;
    @BoundView(R.id.item_browse_number_tv)
    public TextView browseNumTv;
    @BoundView(R.id.item_order_number_tv)
    private TextView orderNumTv;
    
    public NumbersItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_shop_numbers_view;
    }

    @Override
    public boolean reuse() {
        // Returns true, unlike every other holder here that overrides reuse, since each of those
        // returns false.
        return true;
    }

    @Override
    public void load(int position, final NumbersItem item) {

        // The counts go in unformatted, exactly as the strings stand in the item.
        browseNumTv.setText(item.browse_number);
        dialNumTv.setText(item.dial_number);
        orderNumTv.setText(item.order_number);
    }
}
