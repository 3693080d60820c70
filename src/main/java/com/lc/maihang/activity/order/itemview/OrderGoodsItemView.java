/*
 * Fills one goods row of an order with its thumbnail (loaded through GlideLoader), title, optional
 * attribute text, quantity and price. Tapping anywhere on the row asks the owning
 * OrderGoodsAdapter's callback to open the order details.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.OrderGoodsAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class OrderGoodsItemView extends AppRecyclerAdapter.ViewHolder<OrderChildItem.MemberOrderAttached> {

    @BoundView(R.id.item_order_goods_layout)
    private LinearLayout goodsLayout;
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

    public OrderGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_goods_itemview;
    }

    @Override
    public void load(final int position, final OrderChildItem.MemberOrderAttached item) {
        GlideLoader.getInstance().get(context, item.thumb_img, goodsImg);
        nameTv.setText(item.title);
        // The attribute must be non-null. An empty attribute clears the text instead of showing
        // the label alone; attr "L" shows 属性类别:L.
        if (item.attr.equals("")){
            attrTv.setText("");
        }else {
            attrTv.setText("属性类别:" + item.attr);
        }
        // Quantity and price are joined as they are, so number 3 and price 12.5 show as ×3 and
        // ￥12.5.
        numTv.setText("×" + item.number );
        priceTv.setText("￥" + item.price);
        // The click passes the adapter's own item, not this goods entry, so the callback gets the
        // parent order whichever goods row is tapped.
        goodsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OrderGoodsAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "订单详情", ((OrderGoodsAdapter) adapter).item);
            }
        });
    }
}
