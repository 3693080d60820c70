/*
 * Shows incoming friend requests in a pull-to-refresh list and lets the user accept one. Pages are
 * fetched through requestListPost. Its callback either replaces the adapter contents or appends to
 * them, depending on the request code passed as what. Accepting a request through
 * acceptRequestPost resets to page 1 and reloads. The shared page field is written by the refresh
 * and load-more listeners and read by getChatList just before each request, so it must be set
 * before getChatList is called.
 */
package com.lc.maihang.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.FriendAddListAdapter;
import com.lc.maihang.activity.contacts.itemview.AskFriendItemData;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ChatAcceptRequestPost;
import com.lc.maihang.conn.ChatFriendRequestListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.FriendRequestListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(isClick = true, value = R.id.add_to_add_layout)
    private LinearLayout addLayout;
    @BoundView(R.id.new_friend_recycler_view)
    private XRecyclerView recyclerView;
    private FriendAddListAdapter addListAdapter;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    /**
     * Page number sent with the next list request. It starts at 1 and is reset to 1 on refresh and
     * after a request is accepted.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_add_friend_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("添加好友");
        addListAdapter = new FriendAddListAdapter(this, new ItemClickListen());
        // Load-more starts disabled. The list callback turns it on only when the server reports
        // pages beyond the current one.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(addListAdapter);
        recyclerView.setLayoutManager(addListAdapter.verticalLayoutManager(context));
        // Refresh passes what 0, so the callback clears the list before adding rows. Load more
        // passes what 1, so the next page is appended to the rows already shown.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getChatList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                getChatList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无可添加的新朋友");
        emptyIv.setImageResource(R.mipmap.empty_iv_4);

        // 获取申请列表
        getChatList(true, 0);
    }

    /**
     * 接口
     */
    private ChatFriendRequestListPost requestListPost = new ChatFriendRequestListPost(new AsyCallBack<FriendRequestListModel>() {

        @Override
        public void onSuccess(String toast, int what, FriendRequestListModel model) throws Exception {
            if (model.code == 200) {
                // A last_page of 0 or less covers an empty result and keeps load-more off. For
                // example, current_page 2 of last_page 3 enables it, and current_page 3 of 3
                // disables it.
                if (model.data.current_page == model.data.last_page || model.data.last_page <= 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                if (what == 0) {
                    addListAdapter.clear();
                }
                addListAdapter.addList((List) model.data.data);
            }
        }

        // Runs after the request finishes and stops both the refresh and the load-more indicators,
        // whichever one started the request.
        public void onEnd(String url, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private ChatAcceptRequestPost acceptRequestPost = new ChatAcceptRequestPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                UtilToast.show("添加好友成功");
                // Goes back to page 1 with what 0, so the request list is rebuilt from its first
                // page.
                page = 1;
                getChatList(false, 0);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * isLoading is passed straight to execute. The first load passes true, while pull refresh,
     * load more and the post-accept reload pass false.
     */
    private void getChatList(boolean isLoading, int what) {
        requestListPost.page = page;
        requestListPost.execute(isLoading, what);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_to_add_layout) {
            // 跳转到搜索添加页面
            startActivity(new Intent(context, SearchFriendActivity.class));
        }
    }

    /**
     * 列表条目点击事件
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int index, String flag, Object object) {
            // Only the "通过验证" flag is handled, and other flags are ignored. The object must be an
            // AskFriendItemData, whose friend_id is sent as the request's from_id.
            switch (flag) {
                case "通过验证":
                    AskFriendItemData askFriendItemData = (AskFriendItemData) object;
                    acceptRequestPost.from_id = askFriendItemData.friend_id;
                    acceptRequestPost.execute();
                    break;
            }
        }
    }
}
