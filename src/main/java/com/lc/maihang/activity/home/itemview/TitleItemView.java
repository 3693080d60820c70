/*
 * Renders a section header with its title text and an optional more arrow; tapping the arrow sends
 * the title with the flag "更多" to HomeAdapter's callback. The background is either a bottom-line
 * drawable or plain white, chosen by isShowLine.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class TitleItemView extends AppRecyclerAdapter.ViewHolder<TitleItem> {

    @BoundView(R.id.item_title_tv)
    public TextView titleTv;
    @BoundView(R.id.item_title_arrowc_iv)
    private ImageView moreIv;
    @BoundView(R.id.item_title_layout)
    public FrameLayout titleLayout;

    public TitleItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_title_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(int position, final TitleItem item) {

        titleTv.setText(item.title);
        // The click listener is attached only when the arrow shows. A hidden arrow uses INVISIBLE
        // rather than GONE, so it keeps its space and the title does not shift.
        if (item.isShow) {
            moreIv.setVisibility(View.VISIBLE);
            moreIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The title string itself is passed as the object, with position 0, so the
                    // receiver tells sections apart by their header text.
                    if (adapter instanceof HomeAdapter) {
                        ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "更多", item.title);
                    }
                }
            });
        } else {
            moreIv.setVisibility(View.INVISIBLE);
        }

        // The background is set in both branches, so it always reflects this item's flag rather
        // than an earlier one.
        if (item.isShowLine){
            titleLayout.setBackgroundResource(R.drawable.line_light_bottom);
        }else{
            titleLayout.setBackgroundResource(R.color.white);
        }

    }
}
