/*
 * View holder for a swipe-to-delete conversation row in ContactListAdapter. load fills name, time,
 * preview and avatar, shows or hides the unread dot, and attaches two listeners. Tapping the row
 * reports "聊天". Tapping the revealed delete button closes the swipe menu and reports "删除". Both go
 * to the adapter's shared callback with position 0 and the item, so the receiver must identify the
 * row from the item.
 */
package com.lc.maihang.activity.contacts.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.ContactListAdapter;
import com.lc.maihang.model.ContactMessageItemData;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class ContactMessageItemView extends AppRecyclerAdapter.ViewHolder<ContactMessageItemData> {

    @BoundView(R.id.item_message_avatar)
    private RoundedImageView avatarIv;

    @BoundView(R.id.item_message_name_tv)
    private TextView nameTv;

    @BoundView(R.id.item_message_time_tv)
    private TextView timeTv;

    @BoundView(R.id.item_message_content_tv)
    private TextView contentTv;

    @BoundView(R.id.item_message_unread_tv)
    private TextView redPointTv;

    @BoundView(value = R.id.item_delete_tv, isClick = true)
    private TextView deleteTv;

    @BoundView(R.id.item_message_layout)
    public LinearLayout messageLayout;

    @BoundView(R.id.lsv_side_slip_delete_layout)
    private SwipeMenuLayout swipeMenuLayout;

    public ContactMessageItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_contact_message_view;
    }

    @Override
    public void load(int position, final ContactMessageItemData item) {
        nameTv.setText(item.nickname);
        timeTv.setText(item.time_text);
        contentTv.setText(item.content);

        // Re-enabled on every bind so each row can be swiped, whatever state the view had before.
        swipeMenuLayout.setSwipeEnable(true);
        // redDot must be non-null, since equals is called on it. Only exactly "Y" shows the dot;
        // any other value hides it with INVISIBLE, which keeps its space so the row layout does
        // not shift.
        if (item.redDot.equals("Y")) {
            redPointTv.setVisibility(View.VISIBLE);
        } else {
            redPointTv.setVisibility(View.INVISIBLE);
        }

        GlideLoader.getInstance().get(context, item.head_img, avatarIv);

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContactListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "聊天", item);
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the menu is already shut, whatever the callback then does
                // with the list.
                swipeMenuLayout.quickClose();
                ((ContactListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "删除", item);
            }
        });
    }
}
