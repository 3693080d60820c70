/*
 * Binds one shop-info row: the phone and address text, a horizontal strip of label images, and two
 * tap targets. load sets the texts, builds a LabelItemAdapter from item.label and installs it with
 * its horizontal layout manager on the nested RecyclerView. Taps are not handled here. They are
 * forwarded to the owning ShopInfoAdapter's itemViewClickCallBack with position 0 and a text tag
 * that the receiver uses to tell the actions apart.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.LabelItemAdapter;
import com.lc.maihang.activity.home.adapter.ShopInfoAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

/**
 * 店铺信息模块
 */

public class HomeShopInfoItemView extends AppRecyclerAdapter.ViewHolder<HomeShopInfoItem> {

    @BoundView(R.id.item_home_shopinfo_address_tv)
    private TextView addressTv;
    @BoundView(R.id.item_home_shop_phone_tv)
    private TextView phoneTv;
    @BoundView(R.id.item_label_recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.item_home_shop_phone_layout)
    private LinearLayout phoneLayout;
    @BoundView(R.id.item_home_shop_customer_iv)
    private ImageView customerIv;

    public HomeShopInfoItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_shop_info_view;
    }

    @Override
    public void load(int position, final HomeShopInfoItem item) {
        phoneTv.setText(item.phone);
        addressTv.setText(item.address);

        // A new adapter and layout manager are made on every bind, so the nested list shows only
        // the labels of the item being bound.
        LabelItemAdapter labelItemAdapter = new LabelItemAdapter(context);
        labelItemAdapter.setList(item.label);
        RecyclerView.LayoutManager manager = labelItemAdapter.horizontalLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(labelItemAdapter);

        phoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone tap forwards only the phone string. When the holder belongs to any
                // other adapter, the tap is dropped.
                if (adapter instanceof ShopInfoAdapter) {
                    ((ShopInfoAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "拨打电话", item.phone);
                }
            }
        });
        // The customer-service tap forwards the whole item. The cast requires the owning adapter
        // to be a ShopInfoAdapter.
        customerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ShopInfoAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "联系客服", item);
            }
        });
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
