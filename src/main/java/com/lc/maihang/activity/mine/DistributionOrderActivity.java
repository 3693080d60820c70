/*
 * Shows a paged list of distribution orders that the title-bar right button switches between type
 * "0" and type "1", optionally filtered by a "status" intent extra. A single request object is
 * reused for every load: its page, type and status fields are set just before each execute. Its
 * callback clears the adapter when what is 0 and appends otherwise, and it turns load-more on or
 * off from the page numbers in the response.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.DistributionOrderLsitAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberDistributionOrderListAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

//分销订单
public class DistributionOrderActivity extends BaseActivity {

    @BoundView(R.id.distributionorder_recyclerview)
    private XRecyclerView recyclerView;
    private DistributionOrderLsitAdapter distributionOrderLsitAdapter;
    /**
     * Holds "0" or "1" and is sent as the request type; onRightClick flips it.
     */
    private String asyType = "0";//1已完成
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    /**
     * Mirrors the requested page number; onLoadMore increments it before sending, so the first
     * load-more after a reset asks for page 2.
     */
    private int page = 1;
    /**
     * Copied into every request, including refreshes, load-more and type switches.
     */
    private String status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_distribution_order);
    }


    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("分销订单");
        setRightName("交易中订单",0);

        try {
            status = getIntent().getStringExtra("status");
        } catch (Exception e) { }

        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // A refresh always restarts at page 1 with the current type and status.
                orderListAsyGet.page = "1";
                orderListAsyGet.type = asyType;
                orderListAsyGet.status = status;
                orderListAsyGet.execute(DistributionOrderActivity.this,false);
            }

            @Override
            public void onLoadMore() {
                page ++;
                orderListAsyGet.page = ""+page;
                orderListAsyGet.type = asyType;
                orderListAsyGet.status = status;
                // Passes what 1, so onSuccess appends this page instead of clearing the list.
                orderListAsyGet.execute(context,false,1);
            }
        }) ;
        orderListAsyGet.page = "1";
        orderListAsyGet.type = asyType;
        orderListAsyGet.status = status;
        // Initial load of page 1; the listener above only handles later pulls.
        orderListAsyGet.execute(this);

        recyclerView.setEmptyView(emptyLayout);
        // Sets the empty view's picture and text if the adapter holds no items when this check
        // runs.
        if(distributionOrderLsitAdapter.getItemCount() == 0){
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无分销订单哦~");
        }
    }


    @Override
    public void onRightClick(View v) {
        // Toggles the type, and the label names the type now shown, e.g. "0" becomes "1" and the
        // label reads "已完成订单".
        asyType = asyType.equals("0")?"1":"0";
        setRightName(asyType.equals("0")?"交易中订单":"已完成订单",0);
        // Resets paging so load-more continues from page 2 of the newly chosen type.
        page = 1;
        orderListAsyGet.page = "1";
        orderListAsyGet.type = asyType;
        orderListAsyGet.status = status;
        orderListAsyGet.execute(this);
    }

    /**
     * Initialised at construction, so it already exists when onAsyLayoutInit and the listeners use
     * it.
     */
    private MemberDistributionOrderListAsyGet orderListAsyGet = new MemberDistributionOrderListAsyGet(new AsyCallBack<MemberDistributionOrderOrderListModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberDistributionOrderOrderListModel data) throws Exception {
            if(data.code==200){
                // Load-more stays enabled only while pages remain, e.g. current 1 of 3 enables it,
                // 3 of 3 disables it, and last_page 0 disables it.
                if(data.data.current_page != data.data.last_page && data.data.last_page >0){
                    recyclerView.setLoadingMoreEnabled(true);
                }else{
                    recyclerView.setLoadingMoreEnabled(false);
                }
                // what 0 comes from the first load, refreshes and type switches, so their results
                // replace the list rather than extend it.
                if (what == 0) {
                    distributionOrderLsitAdapter.clear();
                }
                distributionOrderLsitAdapter.addList(data.data.data);
            }
        }

        @Override
        public void onEnd(String content, int what) throws Exception {
            // Ends both the refresh and the load-more indicators after every request, whether or
            // not the response code was 200.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

    });

}
