/*
 * Lets the user look up another user by mobile number and send a friend request with a greeting.
 * The search button validates the typed number before searchData posts it; the reply clears the
 * list and adds the single matching user or shows a toast. Tapping a result's add action checks
 * its status, and only status '3' opens a greeting dialog whose confirm sends the request.
 */
package com.lc.maihang.activity.contacts;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.SearchFriendAdapter;
import com.lc.maihang.activity.contacts.itemview.SearchFriendItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ChatFriendRequestPost;
import com.lc.maihang.conn.ChatSearchFriendPost;
import com.lc.maihang.dialog.RequestDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddFriendModle;
import com.lc.maihang.model.ChatSearchFriendModel;
import com.fenrilio.helper.util.UtilMatches;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class SearchFriendActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.search_friend_et)
    private EditText searchEt;

    @BoundView(isClick = true, value = R.id.serach_friend_btn)
    private TextView searchBtn;

    @BoundView(R.id.search_friend_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    private SearchFriendAdapter searchFriendAdapter;

    private ChatSearchFriendPost searchFriendPost = new ChatSearchFriendPost(new AsyCallBack<ChatSearchFriendModel>() {
        @Override
        public void onSuccess(String t, int r, ChatSearchFriendModel chatSearchFriendModel) throws Exception {
            // r is the second argument of execute; searchData is only called with 0 here, so each
            // successful search clears earlier results before adding the new one.
            if (chatSearchFriendModel.code == 200) {
                if (r == 0) {
                    searchFriendAdapter.clear();
                }
                // A null data field with a 200 code means no user has that number, shown as a
                // toast while the list stays cleared.
                if (chatSearchFriendModel.data == null) {
                    UtilToast.show("亲，搜索的用户不存在呢~");
                } else {
                    searchFriendAdapter.addItem(chatSearchFriendModel.data);
                }
            } else {
                UtilToast.show("sorry,网络开了个小差儿~");
            }
        }

        @Override
        public void onEnd(String t, int r) throws Exception {
            // Stops the list's refresh and load-more indicators when the search request ends.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private ChatFriendRequestPost requestPost = new ChatFriendRequestPost(new AsyCallBack<AddFriendModle>() {


        @Override
        public void onSuccess(String t, int m, AddFriendModle model) throws Exception {
            // The reply's data field is shown as the toast.
            UtilToast.show(model.data);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are configured in onAsyLayoutInit rather than here.
        setContentViewAsy(R.layout.activity_search_friend_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("添加好友");

        searchFriendAdapter = new SearchFriendAdapter(this, new ItemClickListen());
        // Pull-to-refresh and load-more are off, so results come only from the search button.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setAdapter(searchFriendAdapter);
        recyclerView.setLayoutManager(searchFriendAdapter.verticalLayoutManager(context));
        // The empty layout, with its text and image set just below, is registered as the list's
        // empty view.
        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无可添加的新朋友");
        emptyIv.setImageResource(R.mipmap.empty_iv_4);
    }


    private void searchData(boolean isRefresh, int r) {
        // The number is trimmed, matching the trimmed value checked in onClick.
        searchFriendPost.phone = searchEt.getEditableText().toString().trim();
        searchFriendPost.execute(isRefresh, r);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.serach_friend_btn://搜索
                // Checks run in order: empty, shorter than 11 characters, then
                // UtilMatches.checkMobile; longer inputs pass the length check and are left to
                // checkMobile. Only input passing all three starts a search with isRefresh true
                // and r 0.
                if (searchEt.getEditableText().toString().trim().equals("")) {
                    UtilToast.show("请输入搜索的手机号码");
                } else if (searchEt.getEditableText().toString().trim().length() < 11) {
                    UtilToast.show("请输入11位手机号码");
                } else if (!UtilMatches.checkMobile(searchEt.getEditableText().toString().trim())) {
                    UtilToast.show("请输入正确的手机号码");
                } else {
                    searchData(true, 0);
                }
                break;
        }
    }

    //点击item事件
    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int itemType, String tag, Object object) {
            // Only the add-friend tag is handled; other tags do nothing.
            switch (tag) {
                case "添加好友":
                    final SearchFriendItem itemData = (SearchFriendItem) object;
                    //添加好友
                    if (itemData.status.equals("3")) {
                        RequestDialog requestDialog = new RequestDialog(context, "跟他打个招呼") {
                            @Override
                            public void onAffirm(String content) {
                                // An empty greeting keeps the dialog open with a hint; otherwise
                                // the content and the item's id are set on the request before it
                                // is sent and the dialog closes.
                                if (content.equals("")) {
                                    UtilToast.show("输入请求内容，对方更容易通过验证哦");
                                } else {
                                    requestPost.content = content;
                                    requestPost.target_id = itemData.id;
                                    requestPost.execute();
                                    dismiss();
                                }
                            }
                        };
                        requestDialog.show();
                    } else if (itemData.status.equals("0")) {
                        UtilToast.show("等待对方通过验证");
                    } else if (itemData.status.equals("1")) {
                        UtilToast.show("已经是好友啦！");
                    } else if (itemData.status.equals("2")) {
                        UtilToast.show("对方已拒绝");
                    }

                    break;
            }
        }
    }
}
