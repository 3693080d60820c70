/*
 * Binds a BrowsingGoodsItem into a browsing-history row: it loads the thumbnail, picks the price
 * that matches the stored VIP identity, and shows the sales count. The editable flag switches the
 * row between two modes. In edit mode a tap flips the item's isDelete flag and calls the adapter's
 * accounting(). Otherwise a tap hands the item to the BrowsingHistoryAdapter callback with the
 * label 商品详情.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.BrowsingHistoryAdapter;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class BrowsingGoodsItemView extends AppCarAdapter.GoodViewHolder<BrowsingGoodsItem> {

    @BoundView(R.id.browsing_history_good_image)
    private ImageView image;
    @BoundView(R.id.browsing_history_good_title)
    private TextView title;
    @BoundView(R.id.browsing_history_good_sale_tv)
    private TextView saleTv;
    @BoundView(R.id.browsing_history_good_price)
    private TextView price;
    @BoundView(R.id.browsing_history_good_layout)
    private LinearLayout goodsLayout;
    @BoundView(R.id.browsing_history_good_check_layout)
    private View checkLayout;
    @BoundView(R.id.browsing_history_good_check)
    private CheckView check;

    /**
     * Price chosen on the latest load; because it is a field, an identity that matches none of
     * "1", "2" or "3" leaves the value from the previous bind in place (0 on a fresh holder).
     */
    private float goods_price;

    public BrowsingGoodsItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_browsing_history_good;
    }

    @Override
    public void load(Context context, AppCarAdapter appCarAdapter, BrowsingGoodsItem goodItem, boolean editable) {
        GlideLoader.getInstance().get(context, goodItem.thumb_img, image);
        title.setText(goodItem.title);

        //根据等级 展示价格
        if (BaseApplication.BasePreferences.readVipIdentity().equals("1")) {
            // Identity "1" uses the base price inherited from GoodItem, "2" uses price_vip and "3"
            // uses price_svip; readVipIdentity() is called again for each branch it tests.
            goods_price = goodItem.price;
        } else if (BaseApplication.BasePreferences.readVipIdentity().equals("2")) {
            goods_price = goodItem.price_vip;
        } else if (BaseApplication.BasePreferences.readVipIdentity().equals("3")) {
            goods_price = goodItem.price_svip;
        }
        price.setText(MoneyUtils.setMoneyAndSymbol("¥" + MoneyUtils.setFloatToString(goods_price, 2)));
        saleTv.setText("销量" + goodItem.sale_number);
        if (editable) {
            checkLayout.setVisibility(View.VISIBLE);
            // Restores the check mark from isDelete on every bind, so the box matches this item's
            // current selection.
            check.setCheck(goodItem.isDelete, false);
            goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click flips only the model flag and doesn't touch the CheckView
                    // directly; the adapter's accounting() is called right after the toggle.
                    goodItem.isDelete = !goodItem.isDelete;
                    appCarAdapter.accounting();
                }
            });
        } else {
            checkLayout.setVisibility(View.GONE);
            goodsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The callback is reached only when the holder's adapter is a
                    // BrowsingHistoryAdapter, and the position is always sent as 0.
                    if (adapter instanceof BrowsingHistoryAdapter) {
                        ((BrowsingHistoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "商品详情", goodItem);
                    }
                }
            });
        }
    }
}
