/*
 * Shows or hides the shop red-packet picker on the order confirmation list, following the item's
 * isShow flag. Taps on the picker are sent through the ConfrimOrderAdatper click callback with the
 * label 店铺红包.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.ConfrimOrderAdatper;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class ShopRedpacketItemView extends AppRecyclerAdapter.ViewHolder<ShopRedpacketItem> {

    @BoundView(R.id.item_shop_order_redpacket_layout)
    private LinearLayout chooseLayout;
    @BoundView(R.id.item_shop_order_redpacket_tv)
    private TextView redPriceTv;

    public ShopRedpacketItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_confirm_shopred_view;
    }

    @Override
    public void load(int position, final ShopRedpacketItem item) {
        if (item.isShow){
            chooseLayout.setVisibility(View.VISIBLE);
            // The callback always receives position 0, whatever the row's position, so handlers
            // tell this request apart by its label and item.
            chooseLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ConfrimOrderAdatper)adapter).itemClickCallBack.onItemViewClickCallBack(0,"店铺红包",item);
                }
            });
        }else {
            // GONE takes the picker out of the layout, so the hidden row uses no space.
            chooseLayout.setVisibility(View.GONE);
        }

    }
}
