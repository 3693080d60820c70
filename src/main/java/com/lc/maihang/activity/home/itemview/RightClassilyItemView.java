/*
 * Fills a category cell with a MaintainRightData title and a Glide-loaded picture. On tap, it
 * passes the whole data object, with the flag "保养item" and position 0, to the
 * ClassilyRightAdapter's click callback.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ClassilyRightAdapter;
import com.lc.maihang.model.MaintainRightModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class RightClassilyItemView extends AppRecyclerAdapter.ViewHolder<MaintainRightModel.MaintainRightData> {

    /**
     * These bound fields have no access modifier, so they are package-private, unlike the private
     * or public fields in the sibling holders.
     */
    @BoundView(R.id.item_classily_right_classily_name)
    TextView nameTv;
    @BoundView(R.id.item_classily_right_classily_image)
    ImageView imageIv;
    @BoundView(R.id.item_classily_right_layout)
    LinearLayout rightLayout;


    public RightClassilyItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_classily_right_classily;
    }

    @Override
    public void load(final int position, final MaintainRightModel.MaintainRightData item) {

        nameTv.setText(item.title);
        GlideLoader.getInstance().get(context,item.picUrl,imageIv);

        rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Under any other adapter the tap is ignored. Because the position is fixed at 0,
                // the listener relies on the item object to say which cell was tapped.
                if(adapter instanceof ClassilyRightAdapter){
                    ((ClassilyRightAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(0,"保养item",item);
                }
            }
        });

    }

}
