/*
 * Shows the user's friends of one type, loaded from the server, and either opens a chat or shares
 * an activity with the tapped friend. onCreate reads the intent extras and builds the list and its
 * listeners in initView, then initData sends the request whose callback fills the adapter or shows
 * the empty layout. A letter bar jumps through the list: '#' and 'Z' go to fixed end rows, other
 * letters go to the first nickname whose pinyin initial matches, and moveToPosition scrolls that
 * row to the top, using the move flag to finish the scroll in a later frame.
 */
package com.lc.maihang.activity.contacts;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lc.maihang.R;
import com.lc.maihang.activity.contacts.adapter.FriendsAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.FriendsConnPost;
import com.lc.maihang.conn.SendActivityPost;
import com.lc.maihang.model.FriendsModel;
import com.lc.maihang.utils.pinyin.Cn2Spell;
import com.lc.maihang.utils.RongYunUtils;
import com.lc.maihang.view.FriendQuickIndexBar;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

public class FriendsActivity extends BaseActivity {
    @BoundView(R.id.quickIndexBar2)
    private FriendQuickIndexBar quickIndexBar;
    @BoundView(R.id.friend_recyclerview)
    private RecyclerView recyclerView;
    @BoundView(R.id.brand_tv_letter2)
    private TextView mBrandTvLetter;
    @BoundView(R.id.lay)
    private TextView overlay;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Backing list handed to the adapter when it is built; later loads replace the adapter's data
     * through setNewData rather than adding to this list.
     */
    private List<FriendsModel.DataBeanX.DataBean> list = new ArrayList<>();
    private FriendsAdapter adapter;
    /**
     * The default is overwritten in initView with the intent extra, so the type sent to the server
     * comes from the caller.
     */
    private String friend_type = "1";//类型 1 长期好友 2 临时好友
    private boolean isShare = false;//是否分享
    private String activity_id;//活动id
    private FriendsConnPost connPost = new FriendsConnPost(new AsyCallBack<FriendsModel>() {
        @Override
        public void onSuccess(String t, int m, FriendsModel model) throws Exception {
            super.onSuccess(t, m, model);
            // Only a 200 code replaces the list; any other code leaves the current data, which on
            // first load is the empty list.
            if (model.getCode() == 200) {
                List<FriendsModel.DataBeanX.DataBean> data = model.getData().getData();
                adapter.setNewData(data);
            }
            // Checked after the replace, so a 200 reply with no friends and a non-200 reply on
            // first load both end here with the list hidden.
            if (adapter.getData().size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTv.setText("亲还有没添加好友哦~");
                emptyIv.setImageResource(R.mipmap.empty_iv_2);
                recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String error, int errorCode) throws Exception {
            super.onFail(error, errorCode);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyTv.setText("亲还有没添加好友哦~");
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            recyclerView.setVisibility(View.GONE);
        }
    });
    private SendActivityPost sendActivityPost = new SendActivityPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String t, int m, BaseModel model) throws Exception {
            super.onSuccess(t, m, model);
            // The page closes only on a 200 code, but the server message is shown as a toast in
            // both cases.
            if (model.code == 200) {
                finish();
            }
            UtilToast.show(model.message);
        }

        @Override
        public void onFail(String error, int errorCode) throws Exception {
            super.onFail(error, errorCode);
            UtilToast.show(error);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends_layout);
        // initView must run first: it reads friend_type from the intent and creates the adapter
        // that the request callback writes into.
        initView();
        initData();
    }

    private void initData() {
        connPost.type = friend_type;
        connPost.execute();
    }

    private void initView() {
        friend_type = getIntent().getStringExtra("friend_type");
        isShare = getIntent().getBooleanExtra("isShare", false);
        activity_id=getIntent().getStringExtra("activity_id");
        if (friend_type.equals("1")) {
            setTitleName("好友列表");
        } else if (friend_type.equals("2")) {
            setTitleName("临时好友列表");
        }
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FriendsAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isShare == true) {//分享逻辑
                    sendActivityPost.activity_id = activity_id;
                    sendActivityPost.reception_id = ((FriendsModel.DataBeanX.DataBean) adapter.getData().get(position)).getMember_id() + "";
                    sendActivityPost.execute();
                } else {//点击条目聊天
                    // Nickname, avatar and member id of the tapped row are passed to
                    // RongYunUtils.startChart, with the id as a string.
                    List data = adapter.getData();
                    String nickname = ((FriendsModel.DataBeanX.DataBean) data.get(position)).getNickname();
                    String avatar = ((FriendsModel.DataBeanX.DataBean) data.get(position)).getAvatar();
                    int member_id = ((FriendsModel.DataBeanX.DataBean) data.get(position)).getMember_id();
                    RongYunUtils.startChart(FriendsActivity.this, nickname, String.valueOf(member_id), avatar);
                }
            }
        });
        quickIndexBar.setOnLetterChangeListener(new FriendQuickIndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChange(String word) {
                if (word.equals("#")) {
                    // '#' jumps to the last row, e.g. with 20 friends to position 19.
                    recyclerView.scrollToPosition(adapter.getData().size()-1);
                    showLetter(word);
                } else if (word.equals("z")||word.equals("Z")) {
                    // 'Z' jumps to the second-to-last row, so with 20 friends to position 18.
                    recyclerView.scrollToPosition(adapter.getData().size()-2);
                    //选中字母，展示效果
                    showLetter(word);
                }else {
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Any exception while reading or converting a nickname is dropped and the
                        // loop moves on to the next row.
                        try {
                            //依次获取每个好友昵称的拼音首字母，并与word比较
                            String position_word_str = adapter.getData().get(i).getNickname();
                            if(!TextUtils.isEmpty(position_word_str)){
                                // Only the first character of the nickname's pinyin is compared,
                                // ignoring case, so a nickname starting with a Chinese character
                                // is matched by its spelled initial.
                                String position_word = Cn2Spell.getPinYin(position_word_str).charAt(0) + "";
                                if ((position_word).equalsIgnoreCase(word)) {
                                    //跳转到指定位置
                                    FriendsActivity.this.moveToPosition(i);
                                    break;
                                } else {
                                    // The letter is shown for each non-matching row met before a
                                    // hit; on a hit the list moves and the loop stops.
                                    showLetter(word);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
    }

    private Handler handler = new Handler();

    private void showLetter(String word) {
        // Clearing every pending callback on this handler restarts the 500 ms hide timer, so quick
        // letter changes keep the bubble visible until 500 ms after the last one.
        handler.removeCallbacksAndMessages(null);
        mBrandTvLetter.setVisibility(View.VISIBLE);
        mBrandTvLetter.setText(word);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBrandTvLetter.setVisibility(View.GONE);
            }
        }, 500);
    }


    /**
     * Scrolls so row n ends at the top. At or above the first visible row, scrollToPosition is
     * enough. If visible, its top offset is scrolled away at once, e.g. first visible 3 and n 5
     * scroll by the top of child 2. Below the screen, scrollToPosition only brings it in at the
     * bottom, so move is set and the scroll listener finishes the move.
     */
    @TargetApi(23)
    private void moveToPosition(final int n) {
        // 先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        // 然后区分情况
        if (n <= firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // 当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
        //监听，当自动滚动结束后，将指定Item滚动到RecyclerView的顶部
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (move) {
                    // Reset before the extra scrollBy, so the onScrolled call that scroll triggers
                    // does nothing more.
                    move = false;
                    // 获取要置顶的项在当前屏幕的位置，n是要置顶项在RecyclerView中的位置
                    int movePosition = n - linearLayoutManager.findFirstVisibleItemPosition();
                    // The range check skips the final move if row n is still not among the
                    // laid-out children.
                    if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(movePosition).getTop();
                        // 最后的移动
                        recyclerView.scrollBy(0, top);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * Set only when the target row lay below the screen; read and cleared by the scroll listener.
     */
    private boolean move;//自标记是否需要置顶
}
