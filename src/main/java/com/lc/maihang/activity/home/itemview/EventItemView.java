/*
 * Draws one shop event row: a title, a picture loaded by GlideLoader, and a status button whose
 * label and background depend on apply_status. When the adapter is a ShopListAdapter, tapping the
 * row sends the whole EventItemData to that adapter's callback with the tag "店铺活动".
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ShopListAdapter;
import com.lc.maihang.model.EventItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class EventItemView extends AppRecyclerAdapter.ViewHolder<EventItemData> {

    @BoundView(R.id.item_event_iv)
    private ImageView eventImg;

    @BoundView(R.id.item_event_title_tv)
    public TextView titleTv; //标题

    @BoundView(R.id.item_event_layout)
    public LinearLayout eventLayout;


    @BoundView(R.id.item_event_btn)
    public TextView eventBtn; //报名 . 已报名


    public EventItemView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    @Override
    public void load(int i, final EventItemData item) {

        titleTv.setText(item.title);
        GlideLoader.getInstance().get(context, item.picUrl, eventImg);

        // Only an apply_status of "2" shows the sign-up label on the main-colour background. Every
        // other value, unknown ones included, shows the already-signed-up label on gray.
        if (item.apply_status.equals("2")) {
            eventBtn.setText("报名活动");
            eventBtn.setBackgroundResource(R.drawable.btn_maincolor_normal2);

        } else {
            //已报名
            eventBtn.setText("已报名活动");
            eventBtn.setBackgroundResource(R.drawable.btn_gray25_normal);

        }



        // The listener is set on the whole row layout, not on eventBtn; this code gives the button
        // no handler of its own.
        eventLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击进入详情
                if (adapter instanceof ShopListAdapter) {
                    ((ShopListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "店铺活动", item);
                }
            }
        });

    }

    @Override
    public int resourceId() {
        return R.layout.item_event_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }
}
