/*
 * Shows a list of images, each loaded by path through GlideLoader, and opens GalleryActivity when
 * one is tapped. A tap sends a clone of the adapter's whole list as "images" and the tapped index
 * as "position", so the gallery can start at that image and page through the rest.
 */
package com.lc.maihang.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.lc.maihang.activity.GalleryActivity;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

import java.util.ArrayList;

/**
 * 类描述：商圈适配器
 */

public class BaskAdapter extends AppRecyclerAdapter {
    public BaskAdapter(Context context) {
        super(context);
        addItemHolder(BaskItem.class, BaskView.class);
    }
    public static class BaskView extends ViewHolder<BaskItem> {
        @BoundView(R.id.bask_image)
        private ImageView image;
        public BaskView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public void load(final int i, BaskItem baskItem) {
            GlideLoader.getInstance().get(context,baskItem.path,image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clone puts a separate list object in the intent rather than the
                    // adapter's own; i is the row's position, e.g. tapping the third image sends
                    // position 2.
                    context.startActivity(new Intent(context,GalleryActivity.class).putExtra("images", (ArrayList) adapter.getList().clone()).putExtra("position", i));
                }
            });
        }


        @Override
        public int resourceId() {
            return R.layout.item_bask;
        }
    }
    public static class BaskItem extends Item {
        public String path;
    }
}
