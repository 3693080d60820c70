/*
 * Binds one shop product to a row: the title, a Glide-loaded picture, the price with a ¥ prefix,
 * and the sales count. On tap, it sends the product with the flag "商品详情" and position 0 to
 * ShopListAdapter's click callback. Unlike MarketItemView, it shows the price string without
 * scaling it.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ShopListAdapter;
import com.lc.maihang.model.ShopGoodsItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class ShopGoodsItemView extends AppRecyclerAdapter.ViewHolder<ShopGoodsItemData> {

    @BoundView(R.id.item_shop_goods_img)
    public ImageView goodsImg;
    @BoundView(R.id.item_shop_goods_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_shop_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_shop_goods_sales_tv)
    private TextView salesTv;
    @BoundView(R.id.item_shop_goods_layout)
    public LinearLayout goodsLayout;


    public ShopGoodsItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_shop_goods_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, final ShopGoodsItemData item) {

        titleTv.setText(item.title);
        GlideLoader.getInstance().get(context,item.picUrl,goodsImg);
        // The price is shown exactly as stored, so "125000" shows as ¥125000 and a null price
        // shows as ¥null.
        priceTv.setText("¥"+item.price);
        salesTv.setText("销量"+item.sale_number);

        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other adapter the tap is ignored. Because the position is always 0,
                // the receiver identifies the product only through the item.
                if(adapter instanceof ShopListAdapter){
                    ((ShopListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0,"商品详情",item);
                }
            }
        });

    }


}
