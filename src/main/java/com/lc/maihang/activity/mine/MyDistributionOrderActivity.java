/*
 * Shows the member's distribution orders as a paged list with pull-to-refresh and load-more. The
 * layout is set asynchronously. Once it is ready, the list, its empty view and the request paging
 * are wired up, and page 1 is fetched. Every request passes a "what" flag: 0 replaces the
 * adapter's rows and 1 appends to them. One shared callback then switches load-more on or off and
 * shows the empty placeholder when no rows remain.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.DistributionOrderLsitAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberDistributionOrderListFromMyAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class MyDistributionOrderActivity extends BaseActivity {
    @BoundView(R.id.my_distributionorder_recyclerview)
    private XRecyclerView recyclerView;
    /**
     * Page counter for load-more. A refresh resets it to 1, and each load-more increments it
     * before the request, so two load-mores send page 3.
     */
    private int page = 1;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distribution_myorder);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销订单");
        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asyGet.page = "1";
                asyGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                asyGet.page = page + "";
                asyGet.execute(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Fills the placeholder before the first request, so the empty view that shows while the
        // list is still empty has an image and text.
        if (distributionOrderLsitAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无分销订单哦~");
        }
        asyGet.page = "1";
        // Uses what 0 so the first page fills the list the same way a refresh does.
        asyGet.execute(true, 0);
    }

    /**
     * The callback reads recyclerView and the adapter only when a response arrives, after
     * onAsyLayoutInit has assigned them.
     */
    private MemberDistributionOrderListFromMyAsyGet asyGet = new MemberDistributionOrderListFromMyAsyGet(new AsyCallBack<MemberDistributionOrderOrderListModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberDistributionOrderOrderListModel model) throws Exception {
            if (model.code == 200) {
                // Load-more stays on only while pages remain. Page 2 of 5 enables it. Page 5 of 5,
                // or a last_page of 0, disables it.
                if (model.data.current_page != model.data.last_page && model.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                // A refresh (what 0) drops the old rows before adding the new page. A load-more
                // (what 1) appends.
                if (what == 0) distributionOrderLsitAdapter.clear();
                distributionOrderLsitAdapter.addList(model.data.data);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both completion calls run because the request may have been either a refresh or a
            // load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (distributionOrderLsitAdapter.getItemCount() == 0) {
                emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
                emptyTv.setText("暂无分销订单哦~");
            }
        }
    });
}
