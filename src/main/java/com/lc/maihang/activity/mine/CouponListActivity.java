/*
 * Shows the user's coupons in three tabs, unused, used and expired, with paging and a link to the
 * usage rules. Each tab change rewrites the status and time filters, tells the adapter which tab
 * is showing and requests page one. Before each call, getData copies page, time and status onto
 * the shared request. A response tagged 0 refreshes the three tab counters and replaces the list,
 * while a tag of 1 appends the next page.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.CouponAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.CouponListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CouponListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * 优惠券列表
 */

public class CouponListActivity extends BaseActivity {

    @BoundView(R.id.coupon_list_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.coupon_list_radio1)
    private RadioButton radio1;
    @BoundView(R.id.coupon_list_radio2)
    private RadioButton radio2;
    @BoundView(R.id.coupon_list_radio3)
    private RadioButton radio3;
    @BoundView(R.id.coupon_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private CouponAdapter couponAdapter;

    /**
     * Page, status and time are read only by getData, which copies them onto the request, so
     * changing them alone sends nothing.
     */
    private int page = 1;
    private String status = "0";
    private String time = "0";

    private CouponListPost couponListPost = new CouponListPost(new AsyCallBack<CouponListModel>() {
        @Override
        public void onSuccess(String toask, int what, CouponListModel success) throws Exception {
            // Load-more is switched off only when the server reports the last page, for example
            // page 2 of 2; a last page of 0 keeps it on.
            if (success.data.current_page == success.data.last_page && success.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // The counters come from the stat part of the response and are refreshed only on a
            // first-page load, so paging further does not rewrite the tab labels.
            if (what == 0) {
                radio1.setText("未使用( " + success.stat.unused + " )");
                radio2.setText("已使用( " + success.stat.been_used + " )");
                radio3.setText("已过期( " + success.stat.stale + " )");
                couponAdapter.clear();
            }
            couponAdapter.addList((List) success.data.data);

        }

        @Override
        public void onEnd(String toask, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewAsy(R.layout.activity_coupon_list_layout);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("优惠券");
        setRightName("使用规则",0);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any tab change starts over at page one, and getData(true, 0) below then clears
                // the old tab's rows when its response arrives.
                page = 1;
                switch (checkedId) {
                    case R.id.coupon_list_radio1:
                        status = "0";
                        time = "0";
                        couponAdapter.setUnused(0);
                        break;
                    case R.id.coupon_list_radio2:
                        status = "1";
                        time = "0";
                        couponAdapter.setUnused(1);
                        break;
                    // Expired coupons are fetched with status 0 like unused ones; only the time
                    // flag of 1 separates the two tabs.
                    case R.id.coupon_list_radio3:
                        couponAdapter.setUnused(2);
                        status = "0";
                        time = "1";
                        break;
                }
                getData(true, 0);
            }
        });
        // The adapter is built after the tab listener is attached but before the first request is
        // sent, so that response finds it in place.
        couponAdapter = new CouponAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(couponAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, and the response is tagged 1 so rows are
                // appended rather than replacing the list.
                page++;
                getData(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无优惠券哦~");
        emptyIv.setImageResource(R.mipmap.empty_iv_5);
        getData(true, 0);
    }

    private void getData(boolean ishowloading, int what) {
        couponListPost.page = page;
        couponListPost.time = time;
        couponListPost.status = status;
        // The first argument is passed through as the show-loading flag; the second is the tag
        // that onSuccess reads to choose between replacing and appending.
        couponListPost.execute(ishowloading, what);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        context.startActivity(new Intent(context, WebActivity.class).putExtra("url", "http://www.shop.example/index.php/mobile/user_info/app_coupon_rule?app=android").putExtra("title", "优惠券使用说明"));
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object obj) {
            switch (tag) {
                case "use":
                    break;
            }
        }
    }
}
