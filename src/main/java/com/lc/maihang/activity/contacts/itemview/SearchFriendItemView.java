/*
 * View holder for one user search result in SearchFriendAdapter. load shows avatar, nickname and
 * an optional content line, then styles the action button from friend_stats and status and wires
 * its tap. Only friend_stats decides the tap: "1" asks the adapter's callback to add the friend at
 * the real position, and any other value shows a toast.
 */
package com.lc.maihang.activity.contacts.itemview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.SearchFriendAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.util.UtilToast;

public class SearchFriendItemView extends AppRecyclerAdapter.ViewHolder<SearchFriendItem> {

    @BoundView(R.id.item_search_friend_avatar)
    private RoundedImageView avatarIv;

    @BoundView(R.id.item_search_friend_name_tv)
    private TextView nameTv;

    @BoundView(R.id.item_search_friend_content_tv)
    private TextView contentTv;

    @BoundView(R.id.item_search_friend_btn)
    private TextView searchBtn;

    @BoundView(R.id.item_search_friend_layout)
    public LinearLayout searchFriendLayout;

    public SearchFriendItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public int resourceId() {
        return R.layout.item_search_friend_view;
    }

    @Override
    public void load(final int position,final SearchFriendItem item) {
        GlideLoader.getInstance().get(context, item.avatar, avatarIv);
        nameTv.setText(item.nickname);

        // content must be non-null; an empty string hides the line with GONE so it takes no space,
        // and the text is set either way.
        if (item.content.equals("")) {
            contentTv.setVisibility(View.GONE);
        } else {
            contentTv.setVisibility(View.VISIBLE);
        }
        contentTv.setText(item.content);

        // Two different fields pick the style. friend_stats "1" gives the main-colour "+新朋友"
        // button; otherwise status "2" gives the gray "已添加" one, and any other pair leaves the
        // button as the layout has it. friend_stats must be non-null, and status too whenever
        // friend_stats is not "1".
        if (item.friend_stats.equals("1")) { //1 代表 没有添加
            searchBtn.setText("+新朋友");
            searchBtn.setBackgroundResource(R.drawable.shape_maincolor_line_r25);
            searchBtn.setTextColor(context.getResources().getColor(R.color.main_color));
        } else if (item.status.equals("2")) {
            searchBtn.setText("已添加");
            searchBtn.setBackgroundResource(R.drawable.shape_gray_line_r25);
            searchBtn.setTextColor(context.getResources().getColor(R.color.text_gray));
        }

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter instanceof SearchFriendAdapter) {
                    // The tap reads friend_stats again and ignores status, so a row with
                    // friend_stats "0" and status "3" shows the toast even though its button was
                    // never restyled.
                    if ( item.friend_stats.equals("1")) {
                        ((SearchFriendAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position, "添加好友", item);
                    } else {
                        UtilToast.show("你们已经是好友啦~");
                    }
                }
            }
        });
    }
}
