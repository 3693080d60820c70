/*
 * Shows the user's points balance and a paged two-column list of points items below a header that
 * links to earning, record and detail screens. One IntergalGet request serves the first load,
 * pull-to-refresh and load-more: a callback `what` of 0 replaces the list, while 1 appends and
 * advances `page`. Each reply also updates the balance text, stores the address bean with the
 * balance copied into it, and uses the reply's paging numbers to switch load-more on or off. The
 * title bar's right button opens the points rules in WebActivity, and IntergalChangeCallBack
 * reloads from page 1.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.IntergalDetailAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.IntergalGet;
import com.lc.maihang.model.IntergalModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

public class IntegraActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.item_integral_balance)
    private TextView balance;
    @BoundView(isClick = true, value = R.id.item_integral_integraldetails)
    private TextView integraldetails;
    @BoundView(isClick = true, value = R.id.item_integral_points)
    private TextView points;
    @BoundView(isClick = true, value = R.id.item_integral_record)
    private TextView integralrecorder;
    @BoundView(R.id.integral_xrecycler)
    private XRecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.item_integral_bg)
    private View headview;
    private IntergalDetailAdapter shopDetailsCouponAdapter;
    /**
     * Last page loaded. onRefresh resets it to 1, and a successful load-more increments it.
     */
    private int page = 1;

    /**
     * Filled from every successful reply; its myIntergal carries the current balance.
     */
    public IntergalModel.AddressBean addressBean;
    public IntergalModel.DateBean currentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_integra);

    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("积分");
        setRightName("积分规则", 0);
        setAppCallBack(new IntergalChangeCallBack());
        recyclerView.setAdapter(shopDetailsCouponAdapter = new IntergalDetailAdapter(context));
        // A two-span grid built by the adapter's own helper.
        recyclerView.setLayoutManager(shopDetailsCouponAdapter.gridLayoutManager(context, 2));
        // The header is inflated, scaled for the screen, and then passed through view binding so
        // fields whose views live in it can be bound.
        recyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance()
                .loadViewGroup((ViewGroup) getLayoutInflater()
                        .inflate(R.layout.item_intergal_title, null))));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 before the request, and the reply with what 0 clears the old
                // rows.
                page = 1;
                intergalGet.page = 1;
                intergalGet.execute(IntegraActivity.this.context, false, 0);
            }
            @Override
            public void onLoadMore() {
                // Asks for the next page without changing `page`; `page` only advances in
                // onSuccess when what is 1, so a failed load-more retries the same page. Example:
                // page 2 requests 3, and a success sets page to 3.
                intergalGet.page = page + 1;
                intergalGet.execute(IntegraActivity.this.context, false, 1);

            }
        });
        // The first load uses the default execute, so its `what` is not 0 or 1, and the rows are
        // appended to the new, empty adapter.
        intergalGet.page = 1;
        intergalGet.execute(this);

    }


    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(context, WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php/mobile/user_info/integral_rule.html?app=android")
                .putExtra("title", "积分规则")
        );
    }
    private IntergalGet intergalGet = new IntergalGet(new AsyCallBack<IntergalModel>() {
        @Override
        public void onSuccess(String toast, int what, Object o, IntergalModel intergalModel) throws Exception {
            balance.setText(intergalModel.integral);
            addressBean = intergalModel.address;
            // Copies the balance into the address bean, so later screens that read addressBean see
            // the current points.
            addressBean.myIntergal = intergalModel.integral;
            currentInfo = intergalModel.data;
            shopDetailsCouponAdapter.setDate(intergalModel.address);
            headview.setVisibility(View.VISIBLE);

            // More pages exist while total exceeds per_page × current_page: with total 25 and
            // per_page 10, page 2 gives 20 < 25, so load-more is enabled, and page 3 gives 30, so
            // it is disabled.
            if (currentInfo != null && currentInfo.total > (currentInfo.per_page * currentInfo.current_page)) {
                recyclerView.setLoadingMoreEnabled(true);

            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }
            // A refresh (0) clears before adding, which turns the add below into a replace.
            if (what == 0) {
                shopDetailsCouponAdapter.clear();
            }
            shopDetailsCouponAdapter.addList(intergalModel.data.data);
            if (what == 1) {
                page = page + 1;
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped since either a refresh or a load-more may have started
            // this request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_integral_points://积分赚取
                startActivity(new Intent(this, EarnIntegralActivity.class));
                break;
            case R.id.item_integral_record://积分记录
                startActivity(new Intent(this, RecordHistoryActivity.class));
                break;
            case R.id.item_integral_integraldetails://积分明细
                startActivity(new Intent(this, IntergalDetailsActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * Registered through setAppCallBack; integralCallBack resets paging to 1 and reloads with what
     * 0, so the balance and list are replaced rather than appended.
     */
    public class IntergalChangeCallBack implements AppCallBack{
        void integralCallBack(){
            page = 1;
            intergalGet.page = 1;
            intergalGet.execute(false,0);
        }
    }

}
