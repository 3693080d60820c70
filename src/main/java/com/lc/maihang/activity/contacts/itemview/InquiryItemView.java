/*
 * View holder for a swipe-to-delete inquiry row whose adapter is InquiryListAdapter from the mine
 * package. load shows nickname, creation time and avatar, and enables swiping. It attaches a row
 * tap that reports "询价单详情" and a delete tap that closes the swipe menu and reports "删除". Both
 * report through the adapter's callback with position 0 and the item, so receivers must identify
 * the row from the item.
 */
package com.lc.maihang.activity.contacts.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.InquiryListAdapter;
import com.lc.maihang.model.InquiryItemData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class InquiryItemView extends AppRecyclerAdapter.ViewHolder<InquiryItemData> {

    @BoundView(R.id.item_inquiry_avatar)
    private RoundedImageView avatarIv;

    @BoundView(R.id.item_inquiry_name_tv)
    private TextView nameTv;

    @BoundView(R.id.item_inquiry_time_tv)
    private TextView timeTv;

    @BoundView(R.id.item_inquiry_unread_tv)
    private TextView redPointTv;

    @BoundView(value = R.id.item_inquiry_delete_tv, isClick = true)
    private TextView deleteTv;

    @BoundView(R.id.item_inquiry_layout)
    public LinearLayout messageLayout;

    @BoundView(R.id.inquiry_side_slip_delete_layout)
    private SwipeMenuLayout swipeMenuLayout;

    public InquiryItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_inquiry_view;
    }

    @Override
    public void load(int position, final InquiryItemData item) {
        // Only name, time and avatar change per bind; the unread dot keeps whatever visibility the
        // layout gives it.
        nameTv.setText(item.nickname);
        timeTv.setText(item.create_time);

        swipeMenuLayout.setSwipeEnable(true);

        GlideLoader.getInstance().get(context, item.avatar, avatarIv);

        // The cast assumes this holder only runs under InquiryListAdapter; under any other adapter
        // class a tap throws ClassCastException.
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((InquiryListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "询价单详情", item);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the menu is already shut, whatever the callback does next.
                swipeMenuLayout.quickClose();
                ((InquiryListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "删除", item);
            }
        });
    }
}
