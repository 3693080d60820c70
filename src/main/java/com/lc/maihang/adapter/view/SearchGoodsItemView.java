/*
 * Binds one product search result: image, title, sales count and a price picked by the stored
 * membership level. A tap on the row is forwarded, together with the product, to the click
 * callback of a SearchGoodsAdapter.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.adapter.SearchGoodsAdapter;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class SearchGoodsItemView extends AppRecyclerAdapter.ViewHolder<GoodsItemData> {
    /**
     * Holds the price picked in the latest load call. It is overwritten on every bind before being
     * shown.
     */
    private float goods_price;

    @BoundView(R.id.item_search_goods_img)
    private ImageView goodImg;
    @BoundView(R.id.item_search_goods_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_search_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_search_goods_sale_tv)
    private TextView saleTv;
    @BoundView(isClick = true, value = R.id.item_search_goods_layout)
    private LinearLayout itemLayout;

    public SearchGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, final GoodsItemData goodsItem) {

        GlideLoader.getInstance().get(context, goodsItem.thumb_img, goodImg);
        titleTv.setText(goodsItem.title);
        // A non-empty stored uid with a membership value other than "1" selects a tier price: "2"
        // uses price_vip, "3" uses price_svip, and any other value uses the base price. An empty
        // uid, or the value "1", shows the base price. For example, uid "" with identity "3" still
        // shows price.
        if (!BaseApplication.BasePreferences.readUid().equals("") && !BaseApplication.BasePreferences.readVipIdentity().equals("1")) {
            if (BaseApplication.BasePreferences.readVipIdentity().equals("2")) {
                goods_price = goodsItem.price_vip;
            } else if (BaseApplication.BasePreferences.readVipIdentity().equals("3")) {
                goods_price = goodsItem.price_svip;
            } else {
                goods_price = goodsItem.price;
            }
        } else {
            goods_price = goodsItem.price;
        }

        priceTv.setText(MoneyUtils.setFloatToString(goods_price,2));
        saleTv.setText("销量" + goodsItem.sale_number);

        // Because of the instanceof check, a tap does nothing when another kind of adapter holds
        // this view. goodsItem is final so the listener reports the product of the row it was
        // bound to.
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //监听事件
                if (adapter instanceof SearchGoodsAdapter) {
                    ((SearchGoodsAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "商品详情", goodsItem);
                }
            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_seach_goods_view;
    }
}
