/*
 * Lists system messages in a paged, pull-to-refresh view and opens a tapped message as a web page.
 * All fetches go through getMessageList, which fills the shared messageListPost from the page
 * field before executing it. The type argument tells onSuccess to clear the adapter (0) or append
 * to it (1). The detail URL is built from the message id and the stored user id, then handed to
 * WebActivity together with the message title.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.MyMessageListAdapter;
import com.lc.maihang.activity.mine.itemview.MyMessageItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MyMessageListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MyMessageModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class MessageActivity extends BaseActivity {

    @BoundView(R.id.message_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private MyMessageListAdapter messageListAdapter;
    /**
     * Page to request next: 1 after a refresh, increased by one for each load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_message_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("系统消息");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        messageListAdapter = new MyMessageListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(messageListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getMessageList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                getMessageList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // The adapter is empty at this point, so the empty view always gets this image and hint.
        if (messageListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无系统消息哟~");
        }
        // The initial load passes true for the dialog flag; refresh and load-more pass false.
        getMessageList(true, 0);
    }

    private void getMessageList(boolean isDialog, int type) {
        // The same type_id is sent on every call from this screen.
        messageListPost.type_id = "1";
        messageListPost.page = page;
        messageListPost.execute(isDialog, type);
    }

    private MyMessageListPost messageListPost = new MyMessageListPost(new AsyCallBack<MyMessageModel>() {
        @Override
        public void onSuccess(String toast, int type, MyMessageModel model) throws Exception {
            // Load-more is turned off only when the current page equals a positive last page, for
            // example page 2 of 2; a last_page of 0 leaves it enabled.
            if (model.data.current_page == model.data.last_page && model.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (type == 0)
                messageListAdapter.clear();
            messageListAdapter.addList(model.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both completions are called so that whichever indicator is active, header or footer,
            // stops.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String t, Object object) {
            switch (t) {
                case "消息item":
                    MyMessageItem item = (MyMessageItem) object;
                    // The message id and the user id read from preferences go into the detail
                    // page's query string.
                    String url = "http://www.shop.example/index.php/interfaces/member_message/detail?message_id=" + item.id + "&user_id=" + BaseApplication.BasePreferences.readUid();
                    startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", url)
                            .putExtra("title", item.title));
                    break;
            }
        }
    }
}
