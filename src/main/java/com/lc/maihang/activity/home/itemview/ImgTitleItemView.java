/*
 * Shows one image row whose background is taken from the item's drawable resource id.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

/**
 * 图片标题模块
 */
public class ImgTitleItemView extends AppRecyclerAdapter.ViewHolder<ImgTitleItem> {

    @BoundView(R.id.item_img_title_iv)
    private ImageView titleIv;


    public ImgTitleItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_img_title_itemview;
    }

    @Override
    public void load(int position, ImgTitleItem item) {
        // A resId of 0, Android's "no resource" value, skips the call and leaves the current
        // background in place.
        if (item.resId != 0){
            titleIv.setBackgroundResource(item.resId);
        }
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
