/*
 * Binds one AccessoryShopListItem into a shop list row. A tap on the row goes to the
 * AccessoryShopListAdapter callback with the row position, the option "配件店铺item" and the item.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.adapter.AccessoryShopListAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class AccessoryShopListItemView extends AppRecyclerAdapter.ViewHolder<AccessoryShopListItem> {

    public AccessoryShopListItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @BoundView(R.id.item_ashop_title_tv)
    private TextView ashopTitleTv;
    @BoundView(R.id.item_ashop_iv)
    private ImageView ashopImg;
    @BoundView(R.id.item_ashop_distance_tv)
    private TextView distanceTv;
    @BoundView(R.id.item_ashop_car_type_tv)
    private TextView carTypeTv;
    @BoundView(R.id.item_ashop_content_tv)
    private TextView contentTv;
    @BoundView(R.id.item_ashop_layout)
    private LinearLayout ashopLayout;

    @Override
    public void load(final int position, final AccessoryShopListItem item) {
        GlideLoader.getInstance().get(context, item.logo, ashopImg);
        ashopTitleTv.setText(item.title);
        // distance is a long, so the km branch divides as integers: 999 shows "999m", while 1000
        // and 1999 both show "1km".
        if (item.distance > 999) {
            distanceTv.setText(item.distance / 1000 + "km");
        } else {
            distanceTv.setText(item.distance + "m");
        }
        // A null business_name or brand_name is concatenated as the text "null" after the prefix.
        contentTv.setText("主营: " + item.business_name);
        carTypeTv.setText("涉及品牌: " + item.brand_name);
        // The listener captures this bind's position and item, and casts the adapter without a
        // check, so the holder must belong to an AccessoryShopListAdapter.
        ashopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccessoryShopListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "配件店铺item", item);
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_accessory_shop_list_itemview;
    }
}
