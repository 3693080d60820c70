/*
 * A carousel page that shows one zoomable PhotoView per item. Images load through GlideLoader,
 * using the path of a BaskAdapter.BaskItem.
 */
package com.lc.maihang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lc.maihang.adapter.BaskAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.pager.CarouselChild;
import com.fenrilio.helper.photo.PhotoView;

/**
 * 自定义bask显示view
 */

public class GalleryView extends CarouselChild<AppRecyclerAdapter.Item> {

    private Context context;

    public GalleryView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    @Override
    protected View getView(AppRecyclerAdapter.Item appItem) {
        PhotoView photoView = new PhotoView(getContext());
        // Only a BaskItem supplies a path. Any other item type keeps this default, and its page
        // still gets a PhotoView with a load request.
        String url = "";
        if (appItem instanceof BaskAdapter.BaskItem) {
            BaskAdapter.BaskItem baskItem = (BaskAdapter.BaskItem) appItem;
            url = baskItem.path;
        }

        GlideLoader.getInstance().get(context, url, photoView);
        return photoView;
    }
}
