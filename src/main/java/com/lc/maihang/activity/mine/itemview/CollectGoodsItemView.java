/*
 * Binds a CollectGoodsItem into a favourites row and chooses the displayed price by the stored VIP
 * identity. The b flag is the edit mode. When it is set, the check column shows and a tap toggles
 * isDelete and then calls accounting() on the AppCarAdapter. When it is clear, a tap sends the
 * item to the CollectGoodAdapter callback with the label 商品详情.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CollectGoodAdapter;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class CollectGoodsItemView extends AppCarAdapter.GoodViewHolder<CollectGoodsItem> {

    @BoundView(R.id.item_collect_goods_layout)
    private LinearLayout goodsLayout;
    @BoundView(R.id.collect_good_image)
    private ImageView image;
    @BoundView(R.id.collect_good_title)
    private TextView title;
    @BoundView(R.id.collect_good_sales)
    private TextView sales;
    @BoundView(R.id.collect_good_price)
    private TextView price;
    @BoundView(R.id.collect_good_check)
    private CheckView check;
    @BoundView(R.id.collect_good_check_layout)
    private View checkLayout;

    /**
     * Holds the price from the latest load; an identity other than "1", "2" or "3" leaves the
     * value from the previous bind in place.
     */
    private float goods_price;

    public CollectGoodsItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_collect_good_view;
    }

    @Override
    public void load(Context context, AppCarAdapter appCarAdapter, CollectGoodsItem collectGoodItem, boolean b) {
        // Visibility is set here and set again inside the if/else below, and the branch's setting
        // is the one that stays.
        checkLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        GlideLoader.getInstance().get(context, collectGoodItem.thumb_img, image);
        title.setText(collectGoodItem.title);

        //根据等级 展示价格
        if (BaseApplication.BasePreferences.readVipIdentity().equals("1")) {
            // Uses the same mapping as the browsing row: "1" takes the inherited base price, "2"
            // price_vip and "3" price_svip. For example, with identity "2" and price_vip 9.9f, the
            // label is built from 9.9f.
            goods_price = collectGoodItem.price;
        } else if (BaseApplication.BasePreferences.readVipIdentity().equals("2")) {
            goods_price = collectGoodItem.price_vip;
        } else if (BaseApplication.BasePreferences.readVipIdentity().equals("3")) {
            goods_price = collectGoodItem.price_svip;
        }

        price.setText(MoneyUtils.setMoneyAndSymbol("¥" + MoneyUtils.setFloatToString(goods_price, 2)));
        sales.setText("销量" + collectGoodItem.sale_number);
        if (b) {
            checkLayout.setVisibility(View.VISIBLE);
            // Each bind reapplies the selection, so the check matches isDelete for this item.
            check.setCheck(collectGoodItem.isDelete, false);
            goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    collectGoodItem.isDelete = !collectGoodItem.isDelete;
                    appCarAdapter.accounting();
                }
            });
        } else {
            checkLayout.setVisibility(View.GONE);
            goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is always passed as 0, so the receiver gets the product only
                    // through the item argument.
                    if (adapter instanceof CollectGoodAdapter) {
                        ((CollectGoodAdapter) appCarAdapter).itemViewClickCallBack.onItemViewClickCallBack(0, "商品详情", collectGoodItem);
                    }
                }
            });
        }
    }

    /**
     * Returns false, unlike MyMessageItemView, which returns true; AppRecyclerAdapter defines what
     * the flag does.
     */
    @Override
    public boolean reuse() {
        return false;
    }
}
