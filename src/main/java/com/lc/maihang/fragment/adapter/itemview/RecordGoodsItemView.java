/*
 * Fills one goods row of a refund record with an image, title, attribute line, quantity and price.
 * Taps on the row are forwarded to the callback held by RefundRecordAdapter.
 */
package com.lc.maihang.fragment.adapter.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.fragment.adapter.RefundRecordAdapter;
import com.lc.maihang.model.RefundRecordItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class RecordGoodsItemView extends AppRecyclerAdapter.ViewHolder<RefundRecordItem.RecordItemGoodsData> {

    @BoundView(R.id.item_order_goods_img)
    private ImageView goodsImg;
    @BoundView(R.id.item_order_goods_name_tv)
    private TextView nameTv;
    @BoundView(R.id.item_order_goods_attr_tv)
    private TextView attrTv;
    @BoundView(R.id.item_order_goods_num_tv)
    private TextView numTv;
    @BoundView(R.id.item_order_goods_price_tv)
    private TextView priceTv;
    @BoundView(R.id.item_order_goods_layout)
    private LinearLayout goodsLayout;

    public RecordGoodsItemView(AppRecyclerAdapter adapter, Context context, View convertView) {
        super(adapter, context, convertView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_goods_itemview;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, RefundRecordItem.RecordItemGoodsData item) {
        GlideLoader.getInstance().get(context, item.thumb_img, goodsImg);

        nameTv.setText(item.title);
        // An empty attr leaves the attribute line blank instead of showing the label prefix on its
        // own.
        if(item.attr.equals("")){
            attrTv.setText("");
        }else {
            attrTv.setText("属性类别:"+item.attr);
        }
        // Quantity and price get a multiplication sign and a yuan sign in front; for example,
        // number 2 and goods_price 19.90 read "×2" and "￥19.90".
        numTv.setText("×"+item.number);

        priceTv.setText("￥"+item.goods_price);

        // The click handler casts adapter to RefundRecordAdapter, so this holder works only when
        // that adapter hosts it. It passes the row position, a fixed action label and the goods
        // item to the callback.
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RefundRecordAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"订单详情",item);
            }
        });

    }
}
