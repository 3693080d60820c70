/*
 * View holder for one friend-request row in FriendAddListAdapter. load shows avatar, nickname and
 * request text, then wires the accept button. A tap reports the real row position, the "通过验证"
 * label and the item to the adapter's callback.
 */
package com.lc.maihang.activity.contacts.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.FriendAddListAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class AskFriendItemView extends AppRecyclerAdapter.ViewHolder<AskFriendItemData> {

    @BoundView(R.id.item_ask_friend_avatar)
    private RoundedImageView avatarIv;

    @BoundView(R.id.item_ask_friend_name_tv)
    private TextView nameTv;

    @BoundView(R.id.item_ask_friend_content_tv)
    private TextView contentTv;

    @BoundView(R.id.item_ask_friend_btn)
    private TextView askBtn;

    @BoundView(R.id.item_ask_friend_layout)
    public LinearLayout askFriendLayout;

    public AskFriendItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_ask_friend_view;
    }

    @Override
    public void load(final int position, final AskFriendItemData item) {
        GlideLoader.getInstance().get(context, item.avatar, avatarIv);
        nameTv.setText(item.nickname);
        contentTv.setText(item.content);


        // A new listener is set on every bind and captures position and item as finals, so a tap
        // reports the values from the latest bind.
        askBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of this guard, the button does nothing under any other adapter class
                // instead of failing on the cast.
                if (adapter instanceof FriendAddListAdapter) {
                    ((FriendAddListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "通过验证", item);
                }
            }
        });
    }
}
