/*
 * Shows a paged list of distribution orders for the user named by the "user_id" intent extra,
 * switchable between type "0" and type "1" with the title-bar right button. One request object
 * carries the user id, page and type. Refresh, load-more and type switches reset only page and
 * type on it before calling execute. Its callback replaces the list on what 0 and appends
 * otherwise, and after each request it shows the empty view's picture and text if the list is
 * still empty.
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
import com.lc.maihang.conn.MemberDistributionOrderOrderListAsyGet;
import com.lc.maihang.model.MemberDistributionOrderOrderListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

//分销订单
public class DistributionOrderOrderActivity extends BaseActivity {

    @BoundView(R.id.distributionorderorder_recyclerview)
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
    private String user_id;
    /**
     * Mirrors the requested page; onLoadMore increments it before sending.
     */
    private int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_distribution_order_order);
    }


    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("分销订单");
        setRightName("交易中订单",0);

        // Read once; the value reaches the request only through the assignment on asyGet below.
        user_id = getIntent().getStringExtra("user_id");

        recyclerView.setAdapter(distributionOrderLsitAdapter = new DistributionOrderLsitAdapter(this));
        recyclerView.setLayoutManager(distributionOrderLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                asyGet.page = "1";
                asyGet.type = asyType;
                asyGet.execute(DistributionOrderOrderActivity.this,false);
            }

            @Override
            public void onLoadMore() {
                page ++;
                asyGet.page = ""+page;
                asyGet.type = asyType;
                // Passes what 1 so onSuccess appends the page; refreshes leave the what argument
                // out and their results replace the list.
                asyGet.execute(context,false,1);
            }
        }) ;
        recyclerView.setEmptyView(emptyLayout);

        // Sets the empty view's picture and text if the adapter holds no items when this check
        // runs; onEnd repeats the check after each response.
        if(distributionOrderLsitAdapter.getItemCount() == 0){
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("分销订单空空如也~");
        }
        // Set only here. Refresh, load-more and type switches reuse the same asyGet object without
        // setting user_id again.
        asyGet.user_id = user_id;
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }


    @Override
    public void onRightClick(View v) {
        // Toggles the type and relabels the button with the type now shown, then reloads page 1.
        asyType = asyType.equals("0")?"1":"0";
        setRightName(asyType.equals("0")?"交易中订单":"已完成订单",0);
        page = 1;
        asyGet.page = "1";
        asyGet.type = asyType;
        asyGet.execute(this);
    }

    private MemberDistributionOrderOrderListAsyGet asyGet = new MemberDistributionOrderOrderListAsyGet(new AsyCallBack<MemberDistributionOrderOrderListModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberDistributionOrderOrderListModel data) throws Exception {
            if(data.code==200){
                // Enables load-more only while current_page is below a positive last_page, e.g. 2
                // of 5 enables it and 5 of 5 disables it.
                if(data.data.current_page != data.data.last_page && data.data.last_page >0){
                    recyclerView.setLoadingMoreEnabled(true);
                }else{
                    recyclerView.setLoadingMoreEnabled(false);
                }
                // what 0 marks a fresh first page, so the existing items are dropped before
                // adding.
                if (what == 0) {
                    distributionOrderLsitAdapter.clear();
                }
                distributionOrderLsitAdapter.addList(data.data.data);
            }
        }

        @Override
        public void onEnd(String content, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // Runs after every request, including failed ones and non-200 codes, so the empty
            // state can show a different picture than the one set at startup.
            if(distributionOrderLsitAdapter.getItemCount() == 0){
                emptyIv.setImageResource(R.mipmap.empty_iv_3);
                emptyTv.setText("分销订单空空如也~");
            }
        }

    });

}
