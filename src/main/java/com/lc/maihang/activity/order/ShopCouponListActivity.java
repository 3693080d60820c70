/*
 * Lists the coupons usable for one shop and order amount, with pull-to-refresh and paging, and
 * returns the chosen coupon through the EventBus default bus. onAsyLayoutInit reads shop_id and
 * price from the intent, wires the XRecyclerView listeners and requests page 1. Every request goes
 * through getCouponList, which copies shop_id, price and the shared page counter into
 * couponListPost before executing. onSuccess replaces or appends rows and switches load-more by
 * page count, and onEnd stops both loading indicators.
 */
package com.lc.maihang.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CouponAdapter;
import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberOrderCouponListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.OrderCouponModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopCouponListActivity extends BaseActivity {
    private String shop_id;
    /**
     * Shared by the listeners and getCouponList: reset to 1 on refresh, incremented before each
     * load-more.
     */
    private int page = 1;
    private String coupon_id;
    @BoundView(R.id.shop_coupon_recycler_view)
    private XRecyclerView recyclerView;
    private CouponAdapter couponAdapter;
    private String price;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_couponlist_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("使用优惠券");
        shop_id=getIntent().getStringExtra("shop_id");
        price=getIntent().getStringExtra("price");

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        couponAdapter = new CouponAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(couponAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Type 0 makes onSuccess clear the list before adding page 1.
                page = 1;
                getCouponList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so after page 2 the next call asks for page 3;
                // type 1 appends.
                page++;
                getCouponList(false, 1);
            }
        });
        // XRecyclerView shows emptyLayout when the adapter has no rows; its image and text are set
        // here, ahead of the first request.
        recyclerView.setEmptyView(emptyLayout);
        if (couponAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无可用优惠券");
        }

        getCouponList(true, 0);
    }

    /**
     * b is true only for the first load and false for refresh and load-more; type 0 replaces the
     * rows and 1 appends.
     */
    private void getCouponList(boolean b, int type) {
        couponListPost.shop_id=shop_id;
        couponListPost.price=price;
        couponListPost.page = page;
        couponListPost.execute(b, type);
    }

    private MemberOrderCouponListPost couponListPost = new MemberOrderCouponListPost(new AsyCallBack<OrderCouponModel>() {
        @Override
        public void onSuccess(String toast, int type, OrderCouponModel response) throws Exception {
            // Load-more turns off on the last page, for example page 3 of 3; page 1 of 3 keeps it
            // on, and so does a last_page of 0.
            if (response.data.current_page == response.data.last_page && response.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (type == 0) {
                couponAdapter.clear();
            }
            // Set on every successful response, before the rows are handed over.
            couponAdapter.isUsed=true;
            couponAdapter.addList((List) response.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped whichever one started the request, so neither keeps
            // spinning after a response.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String action_type, Object data) {
            switch (action_type) {
                case "使用优惠券":
                    CouponDataItem dataItem=(CouponDataItem)data;
                    // Any subscriber registered for CouponDataItem receives the chosen coupon; the
                    // screen then closes.
                    EventBus.getDefault().post(dataItem);
                    finish();
                    break;
            }
        }
    }
}
