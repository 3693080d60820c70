/*
 * Binds a shop card with its logo, title and collector count. It also shows up to three product
 * thumbnails from the first three entries of the model's list. Each thumbnail is loaded in its own
 * try block, so a short or null list hides only the slots it cannot fill.
 */
package com.lc.maihang.adapter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.adapter.item.ShopItem;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class ShopView extends AppRecyclerAdapter.ViewHolder<ShopItem> {

    @BoundView(R.id.search_shop_logo)
    private ImageView logo;
    @BoundView(R.id.search_shop_title)
    private TextView title;
    @BoundView(R.id.search_shop_collect)
    private TextView collect;
    @BoundView(R.id.search_shop_into)
    private View into;
    @BoundView(R.id.search_shop_image_1)
    private ImageView image1;
    @BoundView(R.id.search_shop_image_2)
    private ImageView image2;
    @BoundView(R.id.search_shop_image_3)
    private ImageView image3;


    public ShopView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public void load(int position, ShopItem model) {
        title.setText(model.title);
        // Appends a fixed suffix to the collect count. For example, collect_number 12 shows 12
        // followed by that suffix.
        collect.setText(model.collect_number + "人收藏");

        into.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        GlideLoader.getInstance().get(object, model.logo, logo);

        // With a two-product list, slots one and two load and show, then get(2) below throws and
        // the third image is set invisible. INVISIBLE keeps each empty slot's space, so the
        // remaining images stay where they are.
        try {
            GlideLoader.getInstance().get(object, model.list.get(0).thumb_img, image1);
            // Set to visible on success because the catch branch is the only place that hides it.
            // Every bind then writes this image's visibility in either case.
            image1.setVisibility(View.VISIBLE);
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception e) {
            image1.setVisibility(View.INVISIBLE);
        }

        try {
            GlideLoader.getInstance().get(object, model.list.get(1).thumb_img, image2);
            image2.setVisibility(View.VISIBLE);
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception e) {
            image2.setVisibility(View.INVISIBLE);
        }

        try {
            GlideLoader.getInstance().get(object, model.list.get(2).thumb_img, image3);
            image3.setVisibility(View.VISIBLE);
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } catch (Exception e) {
            image3.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int resourceId() {
        return R.layout.item_search_shop;
    }
}
