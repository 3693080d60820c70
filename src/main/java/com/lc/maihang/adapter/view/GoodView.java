/*
 * Binds a single product row from the GoodItem passed to load. It shows the thumbnail, title,
 * formatted price and sales count, and hides the number view.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.item.GoodItem;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class GoodView extends AppRecyclerAdapter.ViewHolder<GoodItem> {

    @BoundView(R.id.good_view_image)
    private ImageView image;
    @BoundView(R.id.good_view_price)
    private TextView price;
    @BoundView(R.id.good_view_title)
    private TextView title;
    @BoundView(R.id.good_view_sales)
    private TextView sales;
    @BoundView(R.id.hot_sale_good_number)
    private TextView number;

    public GoodView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodItem model) {

        GlideLoader.getInstance().get(object, model.thumb_img, image);
        GlideLoader.getInstance().get(object, model.thumb_img,image);
        title.setText(model.title);
        // The price goes through MoneyUtils.setMoney, as in the two-column product row, rather
        // than being shown as the raw number.
        price.setText(MoneyUtils.setMoney(model.price));
        sales.setText("销量" + model.sale_number);
        // The number view is set to GONE on every bind, so it takes no space in this row.
        number.setVisibility(View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_good_view;
    }
}
