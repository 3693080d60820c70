/*
 * Shows the wallet transaction history as a paged list that can be filtered by one of four tabs. A
 * tab change, a pull-to-refresh or a load-more gesture sets page and wallet_type, then calls
 * getListData, which copies both onto the shared myWalletDetailsPost request and runs it. The
 * loadType passed to execute comes back as what in onSuccess. There it decides whether the adapter
 * is cleared before the new items are added, and the response's page counters decide whether
 * load-more stays enabled.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.MyWalletDetailAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MyWalletDetailsPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MyWalletDetailsModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class MyWalletDetailActivity extends BaseActivity {

    @BoundView(R.id.my_wallet_recyclerview)
    private XRecyclerView recyclerView;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    @BoundView(R.id.my_wallet_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.my_wallet_radio1)
    private RadioButton radio1;
    @BoundView(R.id.my_wallet_radio2)
    private RadioButton radio2;
    @BoundView(R.id.my_wallet_radio3)
    private RadioButton radio3;
    @BoundView(R.id.my_wallet_radio4)
    private RadioButton radio4;
    /**
     * One-based page number sent with each request; it is reset to 1 on a tab change or a refresh
     * and incremented on load-more.
     */
    private int page = 1;
    /**
     * Filter code sent as the request type; "0" matches radio1, the tab in use before any change.
     */
    private String wallet_type = "0";

    private MyWalletDetailAdapter walletAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_mywallet_detail_layout);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("明细");

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the four tabs to the codes "0" to "3"; an unknown id leaves wallet_type
                // unchanged but still reloads.
                switch (checkedId){
                    case R.id.my_wallet_radio1:
                        wallet_type = "0";
                        break;
                    case R.id.my_wallet_radio2:
                        wallet_type = "1";
                        break;
                    case R.id.my_wallet_radio3:
                        wallet_type = "2";
                        break;
                    case R.id.my_wallet_radio4:
                        wallet_type = "3";
                        break;
                }
                // Starting again from page 1 with what 0 makes the new filter replace the old list
                // instead of being appended to it.
                page = 1;
                getListData(true,0);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(walletAdapter = new MyWalletDetailAdapter(context, new ItemClickListen()));
        // Load-more stays off until the first response shows that there are further pages.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A pull refresh skips the progress indicator, since the list header already shows
                // one, and uses 0 so the list is replaced.
                getListData(false,0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and 1 makes onSuccess append the items
                // rather than clear the list.
                page++;
                getListData(false,1);
            }
        });

        // The empty layout is shown while the adapter holds no items, so its image and text are
        // filled in here before the first load.
        recyclerView.setEmptyView(emptyLayout);
        if (walletAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无明细数据哦~");
        }
        getListData(true,0);

    }



    /**
     * The single request object is reused, so page and type must be set before each execute.
     */
    private void getListData(boolean progress,int loadType) {
        myWalletDetailsPost.page = page;
        myWalletDetailsPost.type = wallet_type;
        myWalletDetailsPost.execute(progress,loadType);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String tag, Object item) {
        }
    }

    private MyWalletDetailsPost myWalletDetailsPost = new MyWalletDetailsPost(new AsyCallBack<MyWalletDetailsModel>() {

        @Override
        public void onSuccess(String toast, int what, MyWalletDetailsModel data) throws Exception {

            if (data.code == 200) {
                // Example: current_page 1 of last_page 3 enables load-more; current_page 3 of
                // last_page 3 disables it.
                if (data.data.current_page == data.data.last_page && data.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                // what carries the loadType given to execute: 0 replaces the list, 1 appends to
                // it.
                if (what == 0){
                    walletAdapter.clear();
                }
                walletAdapter.addList(data.data.data);
            } else {
                // For a non-200 code, only the server message is shown and the list keeps its
                // current items.
                UtilToast.show(data.message);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Both completion calls are made because this end handler serves refresh and load-more
            // alike, and either one may have started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
}
