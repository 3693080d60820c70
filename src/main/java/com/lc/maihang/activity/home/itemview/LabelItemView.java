/*
 * Loads a single label image from the item's picUrl into a rounded image view through GlideLoader.
 * Of the holders in this package, only this one returns true from reuse.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

/**
 * 标签
 */

public class LabelItemView extends AppRecyclerAdapter.ViewHolder<LabelItem> {

    @BoundView(R.id.item_label_imageview)
    private RoundedImageView labelImg;


    public LabelItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_label_view;
    }

    @Override
    public void load(int position, LabelItem item) {
        GlideLoader.getInstance().get(context,item.picUrl,labelImg);
    }

    @Override
    public boolean reuse() {
        return true;
    }
}
