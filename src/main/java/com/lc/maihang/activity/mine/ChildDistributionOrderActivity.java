/*
 * Shows a paged list of distribution orders for the user_id passed in the intent, using an
 * XRecyclerView with pull-to-refresh and load-more. One MemberDistributionOrderOrderListAsyGet
 * carries user_id, page and type. Refresh resets the page to 1, load-more increments it, and
 * onSuccess either replaces or appends rows. onEnd always stops both loading indicators and swaps
 * the empty-view image when no rows are held.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.DistributionOrderLsitAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberDistributionOrderOrderListAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * 分销订单
 */

public class ChildDistributionOrderActivity extends BaseActivity {


    @BoundView(R.id.distributionorderorder_recyclerview)
    private XRecyclerView recyclerView;
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;
    /**
     * Sent as the request's type on every load; nothing in this class changes it.
     */
    private String asyType = "0";
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private String user_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_order_order);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        user_id = getIntent().getStringExtra("user_id");

        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));
        // user_id is set once before the first load and stays on the shared request, so refresh
        // and load-more only reset page and type.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(ChildDistributionOrderActivity.this, false);
            }

            @Override
            public void onLoadMore() {
                // A pre-increment: from page 1 this sends "2" and leaves page at 2.
                asyGet.page = "" + (++page);
                asyGet.type = asyType;
                // The trailing 1 comes back as type in onSuccess, so this page is appended rather
                // than replacing the list.
                asyGet.execute(context, false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Runs before any data arrives, so it sets the initial empty-state image; onEnd switches
        // to empty_iv_3 if the list is still empty after a response.
        if (distributionOrderLsitAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("分销订单空空如也~");
        }
        asyGet.user_id = user_id;
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);

    }

    private int page = 1;

    private MemberDistributionOrderOrderListAsyGet asyGet = new MemberDistributionOrderOrderListAsyGet(new AsyCallBack<MemberDistributionOrderOrderListModel>() {
        @Override
        public void onSuccess(String toast, int type, Object o, MemberDistributionOrderOrderListModel t) throws Exception {
            if (t.code == 200) {
                // Load-more is turned off on the last page or when last_page is zero or negative,
                // for example current_page 3 with last_page 3, or last_page 0.
                if (t.data.current_page == t.data.last_page || t.data.last_page <= 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // Only a type of 0 drops the old rows; load-more's 1 keeps earlier pages.
                if (type == 0) {
                    distributionOrderLsitAdapter.clear();
                }
                distributionOrderLsitAdapter.addList(t.data.data);
                Log.e("分销订单数==", t.data.data.size() + "=====");
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped whichever load finished, since either one may be
            // showing.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (distributionOrderLsitAdapter.getItemCount() == 0) {
                emptyIv.setImageResource(R.mipmap.empty_iv_3);
                emptyTv.setText("分销订单空空如也~");
            }
        }
    });
}
