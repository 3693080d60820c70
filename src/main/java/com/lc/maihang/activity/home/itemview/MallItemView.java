/*
 * Shows a mall product tile with image, title, price and sales count. Taps go to the owning
 * MallListAdapter with position 0, the tag "商品详情" and the item. The price is the only derived
 * value, since large prices switch to a ten-thousands display.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.MallListAdapter;
import com.lc.maihang.model.MallItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.util.UtilFormat;

import java.text.DecimalFormat;

/**
 * 商城商品
 */

public class MallItemView extends AppRecyclerAdapter.ViewHolder<MallItemData> {

    @BoundView(R.id.item_mall_goods_img)
    public ImageView goodsImg;
    @BoundView(R.id.item_mall_goods_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_mall_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_mall_goods_sales_tv)
    private TextView salesTv;
    @BoundView(R.id.item_mall_goods_layout)
    public LinearLayout goodsLayout;

    private String price = "";

    public MallItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_mall_goods_view;
    }

    @Override
    public void load(int position, final MallItemData item) {
        titleTv.setText(item.title);

        GlideLoader.getInstance().get(context, item.picUrl, goodsImg);
        // A null or empty price skips this block and leaves priceTv with whatever it showed
        // before. The string must parse as a float, because Float.valueOf throws
        // NumberFormatException otherwise.
        if (!TextUtils.isEmpty(item.price)) {
            // Above 9999.99 the price is divided by 10000 and formatted by UtilFormat with a "万"
            // suffix. For example, "125000" becomes "¥" + formatPrice(12.5) + "万". Lower prices
            // show the raw string, so "9999.99" stays "¥9999.99".
            if (Float.valueOf(item.price) > 9999.99f) {
                float f1 = Math.round(Float.valueOf(item.price) / 10000);
                DecimalFormat df = new DecimalFormat("0.00");
                priceTv.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(Float.valueOf(item.price) / 10000)) + "万");
            } else {
                priceTv.setText("¥" + item.price);
            }
        }
        // sale_number is appended as it is after the "销量" label.
        salesTv.setText("销量" + item.sale_number);
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MallListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "商品详情", item);
            }
        });
    }
}
