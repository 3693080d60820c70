/*
 * Binds a 4S shop row: logo through GlideLoader, then title, address, phone and distance. Taps on
 * the row go to the owning MaintenShopListAdapter. Unlike the home shop views, it passes the row's
 * real position to itemViewClickCallBack, along with the tag "4S店铺" and the item.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.MaintenShopListAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

/**
 * 4S店铺
 */

public class MaintenShopItemView extends AppRecyclerAdapter.ViewHolder<MaintenShopItem> {

    @BoundView(R.id.item_mainten_shop_layout)
    public LinearLayout maintenLayout;
    @BoundView(R.id.item_mainten_shop_iv)
    private ImageView shopIv;
    @BoundView(R.id.item_mainten_shop_title_tv)
    public TextView titleTv;
    @BoundView(R.id.item_mainten_shop_address_tv)
    public TextView addressTv;
    @BoundView(R.id.item_mainten_shop_phone_tv)
    public TextView phoneTv;
    @BoundView(R.id.item_mainten_shop_distance_tv)
    public TextView distanceTv;

    public MaintenShopItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_mainten_shop_itemview;
    }

    @Override
    public void load(final int position, final MaintenShopItem item) {
        GlideLoader.getInstance().get(context, item.logo, shopIv);
        titleTv.setText(item.title);
        addressTv.setText(item.shop_address);
        phoneTv.setText(item.phone);
        // Values under 1000 print as metres. Otherwise long division drops the remainder, so 999
        // shows "999m", 1000 shows "1km" and 2560 shows "2km".
        if (item.distance < 1000){
            distanceTv.setText(item.distance+"m");
        }else {
            distanceTv.setText(item.distance/1000+"km");
        }

        // The cast requires the holder to belong to a MaintenShopListAdapter. position is the
        // final parameter captured at bind time.
        maintenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MaintenShopListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"4S店铺",item);
            }
        });
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
