/*
 * Shows one points-shop item, fetched by the intent's "id" extra, as two adapter rows: the item
 * itself and a web-detail row whose address carries the same id. The exchange button opens
 * CreditsExChangeActivity with the item and the forwarded "AddressBena" extra. It does so only
 * after the item has loaded, when the "myIntegral" extra covers the item's price, and when stock
 * is above zero. Pull-to-refresh re-fetches the item, and load-more is disabled.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.IntegralGoodAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.IntegralGoodGet;
import com.lc.maihang.model.IntegralGoodData;
import com.lc.maihang.model.IntegralGoodModel;
import com.lc.maihang.model.IntergalBeanData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

/**
 * 积分商品详情
 */
public class IntegraGoodActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.integral_good_xrecycler)
    private XRecyclerView recyclerView;
    @BoundView(isClick = true, value = R.id.integral_good_duihuan)
    private TextView excharge;//兑换
    private IntegralGoodAdapter integralGoodAdapter;
    /**
     * Null until the first successful reply, and the exchange handler returns early while it is
     * null.
     */
    public IntergalBeanData item;
    /**
     * Copied from item.number on each successful reply and checked before an exchange is allowed.
     */
    public int count = 0;//商品数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_integra_good);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("商品详情");
        recyclerView.setAdapter(integralGoodAdapter = new IntegralGoodAdapter(context));
        recyclerView.setLayoutManager(integralGoodAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The id is read again from the intent on each refresh so the request always
                // targets the same item.
                intergalGet.good_id = getIntent().getStringExtra("id");
                intergalGet.execute(IntegraGoodActivity.this.context, false);

            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled, so this only stops the indicators.
                recyclerView.refreshComplete();
                recyclerView.loadMoreComplete();
            }
        });
        intergalGet.good_id = getIntent().getStringExtra("id");
        intergalGet.execute(this);

    }


    private IntegralGoodGet intergalGet = new IntegralGoodGet(new AsyCallBack<IntegralGoodModel>() {
        @Override
        public void onSuccess(String toast, int what, Object o, IntegralGoodModel integralGoodModel) throws Exception {
            // Only code 200 updates the screen; otherwise the earlier item, count and rows are
            // kept.
            if (integralGoodModel.code == 200) {
                item = integralGoodModel.item;
                count = item.number;
                // Clearing first keeps a refresh from duplicating rows, leaving exactly the item
                // row followed by the detail row.
                integralGoodAdapter.clear();
                integralGoodAdapter.addItem(integralGoodModel.item);

                IntegralGoodData integralGoodData = new IntegralGoodData();
                // Uses the request's good_id, so the detail page matches the item just fetched.
                integralGoodData.url = "http://www.shop.example/index.php/interfaces/config/Integral_view?id=" + intergalGet.good_id;
                integralGoodAdapter.addItem(integralGoodData);
            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.integral_good_duihuan:
                //兑换
                if (item == null) return;
                // Both values are compared as doubles: with myIntegral "80" and price "100", the
                // exchange is refused.
                if (Double.parseDouble(getIntent().getStringExtra("myIntegral")) < Double.parseDouble(item.price)) {
                    UtilToast.show("您的积分不足");
                    return;
                }
                if (count <= 0) {
                    UtilToast.show("该商品数量不足");
                    return;
                }
                // Passes the loaded item and forwards the address extra received by this screen
                // unchanged.
                context.startActivity(new Intent(context, CreditsExChangeActivity.class)
                        .putExtra("IntergalBeanData",item)
                        .putExtra("AddressBena",getIntent().getSerializableExtra("AddressBena"))
                );

                break;
            default:
                break;
        }
    }

}
