/*
 * Binds an AccessoryBusinessItem into two text views of a reusable row, showing each name or
 * clearing it; no click handling is set.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class AccessoryShopBusinessItemView extends AppRecyclerAdapter.ViewHolder<AccessoryBusinessItem> {

    public AccessoryShopBusinessItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return true;
    }

    @BoundView(R.id.itemt_shop_business_tv)
    private TextView businessTv;
    @BoundView(R.id.itemt_shop_brand_tv)
    private TextView brandTv;

    @Override
    public void load(int position, AccessoryBusinessItem model) {
        // A null field or the literal text "null" clears the TextView's text.
        if (model.business_name != null && !model.business_name.equals("null")) {
            businessTv.setText(model.business_name);
        } else {
            businessTv.setText("");
        }
        // Clearing in the else branch matters because a rebound holder would otherwise keep the
        // previous row's text.
        if (model.brand_name != null&&!model.brand_name.equals("null")) {
            brandTv.setText(model.brand_name);
        } else {
            brandTv.setText("");
        }
    }

    /**
     * Layout for this row; it must contain both text view ids bound above.
     */
    @Override
    public int resourceId() {
        return R.layout.item_accessory_shop_business_view;
    }
}
