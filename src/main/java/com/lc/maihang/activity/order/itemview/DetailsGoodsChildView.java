/*
 * Shows one goods line in an order details list from a DetailsGoodsChildItem: image, title,
 * optional attribute text, quantity and unit price.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class DetailsGoodsChildView extends AppRecyclerAdapter.ViewHolder<DetailsGoodsChildItem> {

    @BoundView(R.id.item_order_details_goods_img)
    private ImageView goodsImg;

    @BoundView(R.id.item_order_details_goods_name_tv)
    private TextView goodsNameTv;

    @BoundView(R.id.item_order_details_goods_attr_tv)
    private TextView goodsAttrTv;

    @BoundView(R.id.item_order_details_goods_num_tv)
    private TextView goodsNumTv;

    @BoundView(R.id.item_order_details_goods_price_tv)
    private TextView goodsPriceTv;

    public DetailsGoodsChildView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, DetailsGoodsChildItem item) {

        // The image is loaded from picUrl through the shared GlideLoader instance with the
        // holder's context.
        GlideLoader.getInstance().get(context, item.picUrl, goodsImg);
        goodsNameTv.setText(item.goods_title);
        // attrs must be non-null. An empty string clears the text instead of showing a bare "属性类别:
        // " label, which also wipes text left from a recycled row.
        if (!item.attrs.equals("")) {
            goodsAttrTv.setText("属性类别: " + item.attrs);
        } else {
            goodsAttrTv.setText("");
        }
        // Quantity and price are shown as raw strings with prefixes only, e.g. number "2" and
        // price "19.90" give "×2" and "￥19.90"; no number formatting is applied.
        goodsNumTv.setText("×" + item.number);
        goodsPriceTv.setText("￥" + item.price);

    }

    @Override
    public int resourceId() {
        return R.layout.detailsgoods_child_layout;
    }
}
