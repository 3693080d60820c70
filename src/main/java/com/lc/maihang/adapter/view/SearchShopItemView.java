/*
 * Binds one shop search result with its logo, title and address. A tap on the row is forwarded,
 * together with the shop data, to the owning adapter's click callback.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.SearchGoodsAdapter;
import com.lc.maihang.model.SearchShopItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class SearchShopItemView extends AppRecyclerAdapter.ViewHolder<SearchShopItemData> {

    @BoundView(R.id.item_search_shop_img)
    private ImageView goodImg;
    @BoundView(R.id.item_search_shop_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_search_shop_address_tv)
    private TextView addressTv;
    @BoundView(isClick = true,value = R.id.item_search_shop_layout)
    private LinearLayout itemLayout;

    public SearchShopItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final SearchShopItemData shopItem) {

        GlideLoader.getInstance().get(context, shopItem.logo,goodImg);
        titleTv.setText(shopItem.title);
        addressTv.setText(shopItem.shop_address);

        // As in the product result row, the callback is reached only when the adapter is a
        // SearchGoodsAdapter. Shop and product taps thus share that adapter's one callback and are
        // told apart by the label string. Under any other adapter a tap is ignored.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //监听事件
                if (adapter instanceof SearchGoodsAdapter) {
                    ((SearchGoodsAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "店铺详情", shopItem);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_seach_shop_view;
    }
}
