/*
 * Draws one category tab: its title, plus a highlighted style when its position equals the owning
 * AccessoryTypeAdapter's index. A tap sends the position and item to that adapter's callback. The
 * option string is chosen from the saved identity id and the item's type_stats.
 */
package com.lc.maihang.activity.accessory.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.adapter.AccessoryTypeAdapter;
import com.lc.maihang.model.AccessoryTypeItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class AccessoryTypeTitleItemView extends AppRecyclerAdapter.ViewHolder<AccessoryTypeItemData> {

    public AccessoryTypeTitleItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return true;
    }

    @BoundView(R.id.item_type_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_type_title_layout)
    private FrameLayout titleLayout;

    @Override
    public void load(final int position, final AccessoryTypeItemData item) {
        titleTv.setText(item.title);
        // Both branches set the colour and the background, so a rebound holder never keeps another
        // tab's style; with index 2, only position 2 gets white text on the pressed background.
        if (((AccessoryTypeAdapter) adapter).index == position) {
            titleTv.setTextColor(context.getResources().getColor(R.color.white));
            titleLayout.setBackgroundResource(R.drawable.type_title_pressed);
        } else {
            titleTv.setTextColor(context.getResources().getColor(R.color.text_gray_dark));
            titleLayout.setBackgroundResource(R.color.white);
        }
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //身份为5时，只有type_stats为2的分类走分类，其余走仅维修厂
                if (BaseApplication.BasePreferences.readIdentityId().equals("5")) {
                    // equals is called on type_stats here, so it must not be null when the saved
                    // identity is "5".
                    if (item.type_stats.equals("2")) {
                        ((AccessoryTypeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "分类", item);
                    } else {
                        ((AccessoryTypeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "仅维修厂", item);
                    }
                } else {
                    ((AccessoryTypeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "分类", item);
                }

            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_accessory_typetitle_view;
    }
}
