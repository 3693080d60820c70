/*
 * Shows a shop's name row from GoodsShopInfoData. When isClick is set, the arrow is visible and
 * tapping the row shows a toast; otherwise the arrow is hidden.
 */
package com.lc.maihang.activity.order.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.model.GoodsShopInfoData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

public class ShopTitleItemView extends AppRecyclerAdapter.ViewHolder<GoodsShopInfoData> {

    @BoundView(R.id.item_shop_layout)
    private LinearLayout shopLayout;
    @BoundView(R.id.item_shop_name_tv)
    private TextView nameTv;
    @BoundView(R.id.item_shop_arrow_iv)
    private ImageView arrowIv;

    public ShopTitleItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_order_shop_itemview;
    }

    @Override
    public void load(int position, GoodsShopInfoData item) {
        nameTv.setText(item.title);

        if (item.isClick){
            arrowIv.setVisibility(View.VISIBLE);
            shopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                UtilToast.show("跳转店铺");
                }
            });
        }else {
            // INVISIBLE keeps the arrow's space, so the row's layout stays the same for clickable
            // and plain shops.
            arrowIv.setVisibility(View.INVISIBLE);
        }
    }
}
