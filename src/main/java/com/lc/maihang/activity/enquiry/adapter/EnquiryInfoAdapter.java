/*
 * Shows each enquiry image URL in a row, scaling the row layout and then loading the image with
 * GlideLoader. Tapping any image wraps every URL from the adapter's list into BaskAdapter.BaskItem
 * objects and opens GalleryActivity with that list and the tapped index, so the gallery can page
 * through all the images starting from the one tapped.
 */
package com.lc.maihang.activity.enquiry.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lc.maihang.R;
import com.lc.maihang.activity.GalleryActivity;
import com.lc.maihang.adapter.BaskAdapter;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 询价单详解图片显示适配器
 */
public class EnquiryInfoAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private Context mContext;
    private ImageView picImg;
    private List<String> list = new ArrayList<>();
    private List<BaskAdapter.BaskItem> baskItems=new ArrayList<>();
    private int position;

    public EnquiryInfoAdapter(Context mContext, @Nullable List<String> list) {
        super(R.layout.item_evaluate_phone_button, list);
        this.mContext = mContext;
        // The click handler reads this field, not the adapter's own data, when it builds the
        // gallery list.
        this.list = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        picImg = helper.getView(R.id.iv);
        // Applies the screen-scaling helper to the recycled row before the image is loaded into
        // it.
        ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) helper.itemView);
        GlideLoader.getInstance().get(mContext, item, picImg);
        picImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt on every tap with all images, so the gallery can show
                // every one. position is the tapped image's index.
                baskItems.clear();
                for (int x = 0; x < list.size(); x++) {
                    BaskAdapter.BaskItem baskItem=new BaskAdapter.BaskItem();
                    baskItem.path=list.get(x);
                    baskItems.add(baskItem);
                }
                // indexOf returns the first match, so a URL that appears twice opens the gallery
                // at its first occurrence; for a list [a, b, a], tapping the third image gives
                // position 0.
                position = list.indexOf(item);
                mContext.startActivity(new Intent(mContext, GalleryActivity.class)
                        .putExtra("images", (Serializable) baskItems)
                        .putExtra("position", position));
            }
        });

    }
}
