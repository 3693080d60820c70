/*
 * Fills an accessory shop's phone and address into its row and turns taps into callback events.
 * Each load sets the two text views and installs two click listeners. When the adapter is a
 * ShopInfoAdapter, each listener sends a tagged event to that adapter's itemViewClickCallBack, and
 * the receiver tells the two events apart by their tag strings.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ShopInfoAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class AccessoryShopInfoItemView extends AppRecyclerAdapter.ViewHolder<AccessoryShopInfoItem> {

    @BoundView(R.id.item_accessory_shopinfo_address_tv)
    private TextView addressTv;

    @BoundView(R.id.item_accessory_shop_phone_tv)
    private TextView phoneTv;
    @BoundView(R.id.item_accessory_shop_phone_layout)
    private LinearLayout phoneLayout;
    @BoundView(R.id.item_accessory_contact_iv)
    private ImageView contactImg; //点击联系卖家

    public AccessoryShopInfoItemView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    @Override
    public void load(int position, final AccessoryShopInfoItem item) {
        phoneTv.setText(item.phone);
        addressTv.setText(item.address);

        //拨打电话
        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof ShopInfoAdapter) {
                    ((ShopInfoAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "拨打电话", item.phone);
                }
            }
        });

        //联系卖家
        contactImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact event sends an empty string as its payload, so the receiver gets no
                // shop data from this row.
                if (adapter instanceof ShopInfoAdapter) {
                    ((ShopInfoAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "联系卖家", "");
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_accessory_shop_info_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
