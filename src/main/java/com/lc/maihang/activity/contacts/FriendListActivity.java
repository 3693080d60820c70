/*
 * Shows a friend list, regular or temporary depending on the friend_type extra, with a side letter
 * bar. Choosing a letter jumps the list to the first friend whose name's pinyin starts with that
 * letter. Fetched rows go to three places at once: the adapter, recyclerItemlist used for the
 * letter lookup, and allCarLists. All three are cleared together on a what 0 response, so their
 * indexes stay aligned. Letter jumps go through moveToPosition, which scrolls directly or, for
 * rows below the screen, sets move and finishes the alignment in a scroll listener.
 */
package com.lc.maihang.activity.contacts;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.FriendListAdapter;
import com.lc.maihang.activity.contacts.itemview.FriendItemData;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ChatFriendListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ChatFriendListModel;
import com.lc.maihang.utils.pinyin.Cn2Spell;
import com.lc.maihang.view.FriendQuickIndexBar;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class FriendListActivity extends BaseActivity {

    @BoundView(R.id.friend_recyclerview)
    private XRecyclerView recyclerView;
    private FriendListAdapter adapter;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    /**
     * Set when the target row lay below the visible range. The next onScrolled call consumes it
     * and aligns that row to the top.
     */
    private boolean move;
    private LinearLayoutManager linearLayoutManager;

    @BoundView(R.id.quickIndexBar2)
    private FriendQuickIndexBar quickIndexBar;// 侧边字母条
    @BoundView(R.id.lay) private TextView overlay;
    @BoundView(R.id.brand_tv_letter2) private TextView mBrandTvLetter;// 选中字母提示
    /**
     * Holds the same rows as recyclerItemlist and is filled and cleared alongside it.
     */
    private ArrayList<FriendItemData> allCarLists = new ArrayList<>();
    /**
     * Handler bound to the thread that creates the activity. It is used only to hide the letter
     * hint after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Mirrors the adapter's rows in the same order. The letter bar searches it by index and passes
     * the found index to moveToPosition.
     */
    final List<AppRecyclerAdapter.Item> recyclerItemlist = new ArrayList<>();
    private String friend_type = "1";
    private int page = 1;
    private boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_friend_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        // friend_type comes from the launching intent. "1" titles the screen as the friend list
        // and "2" as the temporary list, and the value is also sent as the request type.
        friend_type = getIntent().getStringExtra("friend_type");
        isShare = getIntent().getBooleanExtra("isShare", false);
        if (friend_type.equals("1")) {
            setTitleName("好友列表");
        } else if (friend_type.equals("2")) {
            setTitleName("临时好友列表");
        }

        adapter = new FriendListAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) adapter.verticalLayoutManager(this));
        // Load more and pull refresh both start disabled. Only load more can be re-enabled later,
        // by the list callback.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                page = 1;
                getFriendList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page += 1;
                getFriendList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        if (adapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("亲还没有添加好友哟~");
        }

        // 侧边字母条选中时定位列表
        quickIndexBar.setOnLetterChangeListener(new FriendQuickIndexBar.OnLetterChangeListener() {

            @Override
            public void onLetterChange(String letter) {
                // 根据字母找到对应条目的位置
                if (letter.equals("#")){
                    // 跳转到列表底部
                    recyclerView.scrollToPosition(recyclerItemlist.size()-1);

                    // 显示选中字母
                    showLetter(letter);
                }else if(!letter.equals("z") && !letter.equals("Z")){
                    // Scans rows in order and stops at the first name whose pinyin first character
                    // matches the letter, ignoring case. For example, letter "b" matches a name
                    // whose pinyin starts with "B". Each named row that does not match calls
                    // showLetter, so the hint appears even when nothing matches. A row whose cast
                    // or pinyin lookup throws is skipped by the empty catch.
                    for (int i = 0; i < recyclerItemlist.size(); i++) {
                        try {
                            if (!TextUtils.isEmpty(((FriendListAdapter.LetterItem)recyclerItemlist.get(i)).name)){
                                String name = ((FriendListAdapter.LetterItem)recyclerItemlist.get(i)).name;
                                // 判断取得的第一个首字母是不是要找的那个字母
                                if (String.format("%s",Cn2Spell.getPinYin(name).charAt(0)).equalsIgnoreCase(letter)) {
                                    // 找到要找的内容
                                    moveToPosition(i);
                                    return;
                                }
                                showLetter(letter);
                            }
                        } catch (Exception e) {
                        }
                    }
                }else{
                    // "z" and "Z" skip the search and scroll to the second-to-last row, one above
                    // where "#" goes.
                    recyclerView.scrollToPosition(recyclerItemlist.size()-2);
                    showLetter(letter);
                }
            }
        });
        getFriendList(true, 0);
    }

    /**
     * 好友列表接口
     */
    private ChatFriendListPost friendListPost = new ChatFriendListPost(new AsyCallBack<ChatFriendListModel>() {

        @Override
        public void onSuccess(String toast, int what, ChatFriendListModel model) throws Exception {
            // Stops the load-more indicator before the response is checked, so it stops even when
            // code is not 200.
            recyclerView.loadMoreComplete();
            if (model.code == 200) {
                // Load-more stays off when current_page has reached last_page, or when total
                // equals per_page. For example, total 20 with per_page 20 disables it.
                if (model.data.current_page >= model.data.last_page || model.data.total == model.data.per_page) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                // Clears all three lists together so the adapter, recyclerItemlist and allCarLists
                // keep the same indexes.
                if (what == 0) {
                    adapter.clear();
                    recyclerItemlist.clear();
                    allCarLists.clear();
                }
                adapter.addList((List) model.data.data);
                recyclerItemlist.addAll(model.data.data);
                allCarLists.addAll(model.data.data);
            }
        }
    });

    /**
     * 获取列表
     */
    private void getFriendList(boolean isLoading, int what) {
        // type and page are copied onto the request just before execute, so page must already hold
        // the wanted value.
        friendListPost.type = friend_type;
        friendListPost.page = page;
        friendListPost.execute(isLoading, what);
    }

    /**
     * 显示字母覆盖
     */
    private void showLetter(String s) {
        // Cancels a pending hide from an earlier letter so the new hint stays up for the full 500
        // ms.
        handler.removeCallbacksAndMessages(null);

        // 设置首字母内容并显示
        mBrandTvLetter.setVisibility(View.VISIBLE);
        mBrandTvLetter.setText(s);

        // 延时隐藏
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBrandTvLetter.setVisibility(View.GONE);
            }
        }, 500);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void moveToPosition(int position) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // 然后区分情况
        if (position <= firstItem) {
            // 如果当前项在当前屏幕的上边，第一项之前
            recyclerView.scrollToPosition(position);
        } else if (position <= lastItem) {
            // 如果当前项在当前屏幕中能看到的项中
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 如果当前项在当前屏幕的下边，最后一项之后
            recyclerView.scrollToPosition(position);
            move = true;
        }
        // setOnScrollListener replaces the previous listener on each call, so only the latest
        // target position is aligned.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (move) {
                    move = false;
                    // Recomputes the child index after the scroll. The bounds check skips the
                    // alignment if the row is still not among the attached children.
                    int n = position - linearLayoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 列表条目点击事件
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String text, Object item) {
            // Only "选择好友" is handled, and only when isShare is true. The item must be a
            // FriendItemData. Outside share mode a tap does nothing.
            switch (text) {
                case "选择好友":
                    FriendItemData bean = (FriendItemData) item;
                    if (isShare) {
                        if (friend_type.equals("1")) {
                            UtilToast.show("分享的好友：" + bean.nickname);
                        } else if (friend_type.equals("2")) {
                            UtilToast.show("分享的临时好友：" + bean.nickname);
                        }
                    }
                    break;
            }
        }

    }
}
