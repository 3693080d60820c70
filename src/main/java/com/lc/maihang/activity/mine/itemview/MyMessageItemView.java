/*
 * Binds a MyMessageItem into a message-list row by filling the title, time and content text. Taps
 * go to the MyMessageListAdapter callback with the row position and the label 消息item.
 */
package com.lc.maihang.activity.mine.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.MyMessageListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

public class MyMessageItemView extends AppRecyclerAdapter.ViewHolder<MyMessageItem> {

    @BoundView(R.id.item_message_img)
    private RoundedImageView messageIv;
    @BoundView(R.id.item_red_point_iv)
    private ImageView redPointIv;
    @BoundView(R.id.item_message_title_tv)
    private TextView titleTv;
    @BoundView(R.id.item_message_time_tv)
    private TextView timeTv;
    @BoundView(R.id.item_message_describe_tv)
    private TextView describeTv;
    @BoundView(R.id.item_my_message_layout)
    private LinearLayout messageLayout;

    public MyMessageItemView(AppRecyclerAdapter adapter, Context context, View root) {
        super(adapter, context, root);
    }

    @Override
    public int resourceId() {
        return R.layout.item_my_message_view;
    }

    @Override
    public boolean reuse() {
        // Returns true, whereas the other holders here that override reuse() return false.
        return true;
    }

    @Override
    public void load(final int position, final MyMessageItem item) {
        titleTv.setText(item.title);
        timeTv.setText(item.create_time);
        describeTv.setText(item.content);
        // The cast is unchecked, so the holder must be created by a MyMessageListAdapter; unlike
        // the help and goods rows, this row passes its real position.
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MyMessageListAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"消息item",item);
            }
        });
    }
}
