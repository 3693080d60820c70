/*
 * Binds a CollectShopItem into a favourite-shops row showing the logo, the name and the follower
 * count as "<n>人收藏". Like the favourite product row, the b flag selects the mode. In edit mode a
 * tap flips isDelete and calls accounting(). In browse mode a tap sends the shop to the
 * CollectGoodAdapter callback labelled 店铺详情.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CollectGoodAdapter;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class CollectShopItemView extends AppCarAdapter.GoodViewHolder<CollectShopItem> {

    @BoundView(R.id.item_collect_shop_layout)
    private LinearLayout shopLayout;
    @BoundView(R.id.collect_shop_image)
    private ImageView image;
    @BoundView(R.id.collect_shop_title)
    private TextView title;
    @BoundView(R.id.collect_shop_collect)
    private TextView collect;
    @BoundView(R.id.collect_shop_check)
    private CheckView check;
    @BoundView(R.id.collect_shop_check_layout)
    private View checkLayout;

    public CollectShopItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_collect_shop_view;
    }

    @Override
    public void load(Context context, AppCarAdapter appCarAdapter, CollectShopItem shopItem, boolean b) {
        checkLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        GlideLoader.getInstance().get(context, shopItem.logo, image);
        title.setText(shopItem.title);
        // collect_number is a String, so it is concatenated as received; a null value shows as
        // "null人收藏".
        collect.setText(shopItem.collect_number + "人收藏");
        if (b) {
            checkLayout.setVisibility(View.VISIBLE);
            // The check state is restored from isDelete on every bind.
            check.setCheck(shopItem.isDelete, false);
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles only the model flag; accounting() on the AppCarAdapter follows at
                    // once.
                    shopItem.isDelete = !shopItem.isDelete;
                    appCarAdapter.accounting();
                }
            });
        } else {
            checkLayout.setVisibility(View.GONE);
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shop rows also report through CollectGoodAdapter's callback; the 店铺详情 label
                    // separates them from product taps labelled 商品详情, and the position is always
                    // 0.
                    if (adapter instanceof CollectGoodAdapter) {
                        ((CollectGoodAdapter) appCarAdapter).itemViewClickCallBack.onItemViewClickCallBack(0, "店铺详情", shopItem);
                    }
                }
            });
        }
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
