/*
 * Binds a list row with two image buttons and forwards each tap to the owning AccessoryAdapter's
 * item click callback, tagged by a text flag so the receiver can tell the two buttons apart.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.adapter.AccessoryAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class EnquiryItemView extends AppRecyclerAdapter.ViewHolder<EnquiryItem> {

    @BoundView(R.id.item_enquiry_img)
    private ImageView enquiryIv;
    @BoundView(R.id.item_fast_enquiry_img)
    private ImageView fastEnquiryIv;

    public EnquiryItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_enquiry_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int i, EnquiryItem enquiryItem) {
        enquiryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccessoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "精准询价", "");
            }
        });
        fastEnquiryIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AccessoryAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "快速询价", "");
            }
        });
    }
}
