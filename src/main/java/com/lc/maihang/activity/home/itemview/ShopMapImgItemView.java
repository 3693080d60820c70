/*
 * Shows a map picture for a shop. On tap, it opens a confirmation dialog, and confirming
 * constructs a MapUtil with the shop address.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.utils.MapUtil;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class ShopMapImgItemView extends AppRecyclerAdapter.ViewHolder<ShopMapImgItem> {


    @BoundView(R.id.item_shop_map_img)
    private ImageView mapImg;

    public ShopMapImgItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_shop_map_imgview;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, final ShopMapImgItem item) {

        GlideLoader.getInstance().get(context,item.mapUrl,mapImg);

        mapImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new anonymous dialog is created on each tap. Only the address reaches MapUtil;
                // the item's lng and lat are not passed.
                AffirmDialog dialog = new AffirmDialog(context,"导航到"+item.shop_address) {
                    @Override
                    public void onAffirm() {
                        // The MapUtil constructor does the work, and no reference to the new
                        // object is kept.
                        new MapUtil(ShopMapImgItemView.this.context,item.shop_address);
                    }
                };

                // The confirm button label is set before show, so the dialog appears with "开始导航"
                // already in place.
                dialog.setAffirmText("开始导航");
                dialog.show();

            }
        });

    }


}
