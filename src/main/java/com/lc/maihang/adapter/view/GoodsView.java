/*
 * Binds one row that shows two products side by side, taken from the first and second entries of
 * the model's list. Each slot is filled inside its own try block. A list with fewer than two
 * entries, a null list or an entry that is not a GoodItem therefore hides only the slot it affects
 * and does not fail the whole row.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.item.GoodItem;
import com.lc.maihang.adapter.item.GoodsItem;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class GoodsView extends AppRecyclerAdapter.ViewHolder<GoodsItem> {

    @BoundView(R.id.shop_gooods_view_layout_1)
    private View layout1;
    @BoundView(R.id.shop_gooods_view_image_1)
    private ImageView image1;
    @BoundView(R.id.shop_gooods_view_price_1)
    private TextView price1;
    @BoundView(R.id.shop_gooods_view_title_1)
    private TextView title1;
    @BoundView(R.id.good_view_sales_1)
    private TextView sales1;

    @BoundView(R.id.shop_gooods_view_layout_2)
    private View layout2;
    @BoundView(R.id.shop_gooods_view_image_2)
    private ImageView image2;
    @BoundView(R.id.shop_gooods_view_price_2)
    private TextView price2;
    @BoundView(R.id.shop_gooods_view_title_2)
    private TextView title2;
    @BoundView(R.id.good_view_sales_2)
    private TextView sales2;

    public GoodsView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, GoodsItem model) {

        // With a one-item list, get(0) succeeds and slot one is shown. get(1) below then throws,
        // and slot two is set invisible.
        try {
            GoodItem item = (GoodItem) model.list.get(0);
            GlideLoader.getInstance().get(object, item.thumb_img, image1);
            title1.setText(item.title);
            sales1.setText("销量" + item.sale_number);
            // Visibility is written on success as well, because the catch branch sets it to
            // invisible. Each bind then leaves the slot in a state that matches the current data.
            layout1.setVisibility(View.VISIBLE);
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            price1.setText(MoneyUtils.setMoney(item.price));
        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the empty slot's space in the layout, so a single
            // product does not spread into the second slot's place.
            layout1.setVisibility(View.INVISIBLE);
        }

        try {
            GoodItem item = (GoodItem) model.list.get(1);
            GlideLoader.getInstance().get(object, item.thumb_img, image2);
            title2.setText(item.title);
            sales2.setText("销量" + item.sale_number);
            layout2.setVisibility(View.VISIBLE);
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            price2.setText(MoneyUtils.setMoney(item.price));
        } catch (Exception e) {
            // The second slot follows the same rule on its own. A failure here never changes the
            // first slot, which has already been bound above.
            layout2.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int resourceId() {
        return R.layout.item_goods_view;
    }
}
