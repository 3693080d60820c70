/*
 * Lists the coupons of the shop whose id comes from the intent, page by page, and lets a logged-in
 * user claim one. The first load and pull-to-refresh request page 1 with 0 as the second execute
 * argument, and load-more increments page and passes 1. onSuccess clears the adapter only when
 * what is 0, then appends the page. A successful claim reloads from page 1.
 */
package com.lc.maihang.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.mine.adapter.CouponAdapter;
import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ReceiveCouponListPost;
import com.lc.maihang.conn.ReceiveCouponPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ReceiveCouponModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 领取优惠卷
 */

public class ReceiveCouponActivity extends BaseActivity {

    @BoundView(R.id.receive_coupon_recycler_view)
    private XRecyclerView recyclerView;
    private CouponAdapter couponAdapter;

    private String shop_id;
    /**
     * One-based page number. It is reset to 1 on refresh and after a successful claim.
     */
    private int page = 1;
    /**
     * The coupon last tapped. The login callback reads it, so it must be set before the login
     * check.
     */
    private CouponDataItem couponItem;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_receive_coupon_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("领取优惠券");
        shop_id = getIntent().getStringExtra("shop_id");

        couponAdapter = new CouponAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(couponAdapter);
        recyclerView.setLayoutManager(couponAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getListData(false,0);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request, so the next page is fetched.
                page ++;
                getListData(false,1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无搜索记录");
        emptyIv.setImageResource(R.mipmap.empty_iv_4);

        // Only the first load passes true for showDialog. Refresh and load-more pass false.
        getListData(true,0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack{
        @Override
        public void onItemViewClickCallBack(int postion, String action, Object object) {
            // Only the claim action is handled. Other action strings are ignored.
            switch (action){
                case "领取优惠券":
                    couponItem = (CouponDataItem) object;
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            receivePost.coupon_id = couponItem.id;
                            receivePost.execute();
                        }
                    });

            }
        }
    }



    /**
     * 获取优惠卷列表
     */
    private void getListData(boolean showDialog,int nativeCache) {
        receiveCouponListPost.page = page;
        receiveCouponListPost.shop_id = shop_id;
        receiveCouponListPost.execute(showDialog,nativeCache);
    }

    private ReceiveCouponListPost receiveCouponListPost = new ReceiveCouponListPost(new AsyCallBack<ReceiveCouponModel>() {
        @Override
        public void onSuccess(String toast, int what, ReceiveCouponModel model) throws Exception {
            if (model.code == 200) {
                // For example, current_page 3 with last_page 3 disables load-more. A last_page of
                // 0 leaves it enabled.
                if (model.data.current_page == model.data.last_page && model.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                if (what == 0) {
                    couponAdapter.clear();
                }
                // Set on every successful page before items are added.
                couponAdapter.isReceive = true;
                couponAdapter.addList((List) model.data.data);
            }
        }

        // Stops both the load-more and refresh indicators, whichever one started the request.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ReceiveCouponPost receivePost = new ReceiveCouponPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            // On 200 the list reloads from page 1. The server message is shown as a toast for any
            // code.
            if (model.code == 200){
                page = 1;
                getListData(false,0);
            }
            UtilToast.show(model.message);
        }
    });

}
