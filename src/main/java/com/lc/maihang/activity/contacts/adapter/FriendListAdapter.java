/*
 * Recycler adapter for a friend list made of two row kinds: LetterItem headers drawn by LetterView
 * and FriendItemData entries drawn by FriendItemView. The constructor registers both pairs, so
 * items of either class can be mixed in one list in the order the caller supplies, for example a
 * LetterItem followed by the friends under it. Only friend rows report taps, through the shared
 * itemViewClickCallBack field, which the nested holder reaches by casting its adapter back to this
 * class.
 */
package com.lc.maihang.activity.contacts.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.itemview.FriendItemData;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;

public class FriendListAdapter extends AppRecyclerAdapter {

    /**
     * Must be set before a friend row is tapped; the constructor stores it as given, with no null
     * check.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public FriendListAdapter(Context context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;
        addItemHolder(LetterItem.class, LetterView.class);
        addItemHolder(FriendItemData.class, FriendItemView.class);
    }

    /**
     * Header row item; name is the only text LetterView puts in the header.
     */
    public static class LetterItem extends AppRecyclerAdapter.Item {
        public String name;

        public LetterItem(String name) {
            this.name = name;
        }
    }

    public static class LetterView extends AppRecyclerAdapter.ViewHolder<LetterItem> {

        @BoundView(R.id.item_tv_letter_tv)
        private TextView letterTv;

        @BoundView(value = R.id.item_letter_layout, isClick = true)
        private LinearLayout letterLayout;

        public LetterView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_friend_letter;
        }
        @Override
        public void load(int position, final LetterItem item) {
            // Only the header text changes per bind.
            letterTv.setText(item.name);


        }
    }

    public static class FriendItemView extends AppRecyclerAdapter.ViewHolder<FriendItemData> {

        @BoundView(R.id.item_friend_name_tv)
        private TextView nameTv;

        @BoundView(R.id.item_friend_avatar)
        private RoundedImageView avatarIv;

        @BoundView(R.id.item_friend_layouyt)
        private LinearLayout friendLayout;

        public FriendItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
            super(adapter, context, itemView);
        }

        @Override
        public int resourceId() {
            return R.layout.item_friend_itemview;
        }

        @Override
        public void load(int position, final FriendItemData item) {

            // Binds name and avatar, then sets a new click listener on every bind so it captures
            // this bind's item; the callback gets position 0 and the "选择好友" label, so the receiver
            // must tell rows apart by the item itself.
            nameTv.setText(item.nickname);
            GlideLoader.getInstance().get(context,item.avatar,avatarIv);
            friendLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((FriendListAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(0, "选择好友", item);
                }
            });
        }
    }
}
