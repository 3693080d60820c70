/*
 * Lists chat conversations in two tabs chosen by a radio group, and lets the user open a chat or
 * delete a conversation. Every reload goes through getChatList, which sends the current page and
 * tab type to chatListPost. Its callback clears the adapter when the request code what is 0 and
 * appends otherwise. The list reloads on tab change, on each onResume, on pull refresh, after a
 * successful delete, and whenever a NewMessageEvent arrives over EventBus. The activity registers
 * with EventBus in onCreate, unregisters in onDestroy, and posts a MessageEvent each time it
 * stops.
 */
package com.lc.maihang.activity.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.ContactListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ChatListPost;
import com.lc.maihang.conn.ChatMessageDeletePost;
import com.lc.maihang.eventbus.MessageEvent;
import com.lc.maihang.eventbus.NewMessageEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ChatListModel;
import com.lc.maihang.model.ContactMessageItemData;
import com.lc.maihang.utils.RongYunUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 人脉
 */
public class ContactsActivity extends BaseActivity {

    @BoundView(R.id.contact_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.contact_radio1)
    private RadioButton radio1;
    @BoundView(R.id.contact_radio2)
    private RadioButton radio2;
    @BoundView(R.id.contacts_recycler_view)
    private XRecyclerView recyclerView;

    private ContactListAdapter contactListAdapter;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    /**
     * Last row tapped for chat or delete. The click listener sets it before reading its fields.
     */
    private ContactMessageItemData item;

    private int page = 1;
    /**
     * Tab type sent with every list request. It starts as "1" and becomes "1" or "2" when the
     * first or second radio button is checked.
     */
    private String chat_type = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout loads so onUnreadMessageEvent can receive events. The
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        setContentViewAsy(R.layout.activity_contacts_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("人脉");
        setRightImg(R.mipmap.icon_contacts_add);
        setRightImg2(R.mipmap.icon_contact_friend);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.contact_radio1:
                        chat_type = "1";
                        break;
                    case R.id.contact_radio2:
                        chat_type = "2";
                        break;
                }

                // Switching tabs reloads from the start. With what 0, getChatList resets page to 1
                // and the callback clears the previous tab's rows.
                getChatList(true, 0);
            }
        });

        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        contactListAdapter = new ContactListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(contactListAdapter);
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
        // Runs before any data has arrived, so the adapter is empty here, and the empty-view image
        // and text are set once up front.
        if (contactListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("消息会话空空如也~");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen resumes. onAsyLayoutInit itself starts no list
        // request.
        getChatList(true, 0);
    }

    /**
     * 接口
     */
    private ChatListPost chatListPost = new ChatListPost(new AsyCallBack<ChatListModel>() {

        @Override
        public void onSuccess(String toast, int what, ChatListModel model) throws Exception {
            if (model.code == 200) {
                // Load-more is turned off on the last page or when last is 1 or less. For example,
                // current 1 of last 3 enables it, and current 3 of last 3 disables it.
                if (model.data.page.current == model.data.page.last || model.data.page.last <= 1) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                if (what == 0) {
                    contactListAdapter.clear();
                }
                contactListAdapter.addList((List) model.data.data);
            }
        }

        // Stops both indicators after every list request, whether it came from refresh or from
        // load more.
        public void onEnd(String url, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ChatMessageDeletePost deletePost = new ChatMessageDeletePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                // A successful delete reloads with what 0, so the list is replaced starting from
                // page 1.
                getChatList(false, 0);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * With what 0, page is forced back to 1, so callers asking for a fresh list need not reset it.
     * With what 1, the page already advanced by onLoadMore is kept.
     */
    private void getChatList(boolean isLoading, int what) {
        if (what == 0) {
            page = 1;
        }
        chatListPost.page = page;
        chatListPost.type = chat_type;
        chatListPost.execute(isLoading, what);
    }

    // 添加好友
    @Override
    public void onRightImgClick(View v) {
        super.onRightImgClick(v);
        startActivity(new Intent(context, AddFriendActivity.class));
    }

    // 好友
    @Override
    public void onRightImgClick2(View v) {
        super.onRightImgClick2(v);
        startActivity(new Intent(context, FriendsActivity.class).putExtra("friend_type", "1").putExtra("isShare", false));
    }


    /**
     * Runs on the posting thread, so the reload starts on whichever thread posted the
     * NewMessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUnreadMessageEvent(NewMessageEvent message) {
        getChatList(true, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts a MessageEvent to any subscriber each time this screen stops.
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 列表条目点击事件
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int index, String flag, Object object) {
            // The object must be a ContactMessageItemData. "聊天" opens a chat using the row's
            // nickname, reception_id and head_img. "删除" sends member_id and reception_id to the
            // delete request and passes true to execute.
            switch (flag) {
                case "聊天":
                    item = (ContactMessageItemData) object;
                    RongYunUtils.startChart(ContactsActivity.this, item.nickname, item.reception_id, item.head_img);
                    break;
                case "删除":
                    item = (ContactMessageItemData) object;
                    deletePost.member_id = item.member_id;
                    deletePost.friend_id = item.reception_id;
                    deletePost.execute(true);
                    break;
            }
        }
    }
}
