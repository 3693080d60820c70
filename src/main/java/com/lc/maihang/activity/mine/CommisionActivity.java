/*
 * Shows the user's commission summary and sends taps on to the withdrawal, withdrawal-record,
 * detail, distributor, order and QR-code screens. Once the layout is ready, onAsyLayoutInit sets
 * up the title bar, registers a callback object and fires the summary request. The response
 * handler fills the bound text views and keeps the withdrawable amount in strBalance. That amount
 * is then handed to the withdrawal and withdrawal-record screens, so what they receive depends on
 * whether a successful response has arrived. The callback object lets the summary be requested
 * again later without recreating the screen.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.CommsitionIndexAsyGet;
import com.lc.maihang.model.CommsitionIndexModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class CommisionActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.commision_all)
    private TextView all;
    @BoundView(R.id.commision_all2)
    private TextView all2;
    @BoundView(R.id.commision_balance)
    private TextView balance;
    @BoundView(R.id.commision_dsh)
    private TextView to_audit;
    @BoundView(value = R.id.commision_deposit, isClick = true)
    private TextView deposit;
    @BoundView(value = R.id.commision_depositbalance, isClick = true)
    private TextView depositbalance;
    @BoundView(value = R.id.commision_details, isClick = true)
    private View details;
    @BoundView(value = R.id.commision_secure_commissions, isClick = true)
    private View secure;
    @BoundView(R.id.commision_dsy)
    private TextView dsy;
    @BoundView(R.id.commision_hrdsy)
    private TextView to_yield;
    /**
     * The first child of this group must be a TextView, because the response handler casts
     * getChildAt(0) and writes the distributor figure into it; any other first child would throw
     * ClassCastException.
     */
    @BoundView(value = R.id.commision_fxs, isClick = true)
    private ViewGroup distribution;
    @BoundView(value = R.id.commision_fxdd, isClick = true)
    private TextView distribution_order;
    @BoundView(R.id.commision_me)
    private TextView selfGeneralIncome;
    @BoundView(R.id.commision_medsy)
    private TextView my_to_yield;
    @BoundView(value = R.id.commision_ll_mefxdd, isClick = true)
    private LinearLayout commision_my_layout;
    @BoundView(R.id.commision_mefxdd)
    private TextView myDistribution_order;
    @BoundView(value = R.id.commision_ll_fxdd, isClick = true)
    private View llfxdd;

    /**
     * 余额
     */
    private String strBalance = "0.00";


    /**
     * One request object is shared by the first load and by onBalance, so every reload reuses the
     * same callback. Views are updated only when the response code is 200; any other code leaves
     * the previous text and strBalance unchanged.
     */
    private CommsitionIndexAsyGet commsitionIndexAsyGet = new CommsitionIndexAsyGet(new AsyCallBack<CommsitionIndexModel>() {
        @Override
        public void onSuccess(String toask, int what, Object rawdata, CommsitionIndexModel success) throws Exception {
            if (success.code == 200) {
                // The amount is stored before it is shown, so later taps on withdraw or withdrawal
                // record pass the latest server amount rather than the default.
                strBalance = success.data.actual_amount;
                balance.setText(success.data.actual_amount);//可提返现余额
                to_audit.setText(success.data.to_audit);//待审核
                Log.e("我的佣金我的佣金", "             " + success.data.to_audit);
                all.setText(success.data.general_income);//累计收益
                all2.setText(success.data.distribution_general_income);
                dsy.setText(success.data.to_yield);
                to_yield.setText(success.data.distribution_to_yield);

                ((TextView) distribution.getChildAt(0)).setText(success.data.distribution);
                distribution_order.setText(success.data.distribution_order_count);//分销订单的数量

                //我的分销订单
                selfGeneralIncome.setText(success.data.self_general_income + "");
                my_to_yield.setText(success.data.self_to_yield);
                myDistribution_order.setText(success.data.self_distribution_order);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewAsy(R.layout.activity_commision);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("佣金");
        setRightName("佣金说明", 0);
        // The reload hook is registered before the first request; onBalance simply repeats the
        // summary request against this activity.
        setAppCallBack(new onBalanceCallback());
        commsitionIndexAsyGet.execute(this);
    }

    public class onBalanceCallback implements AppCallBack {
        public void onBalance() {
            commsitionIndexAsyGet.execute(CommisionActivity.this);
        }
    }


    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this, WebActivity.class).putExtra("url", "http://www.shop.example/index.php/mobile/user_info/app_commission_rule?app=android").putExtra("title", "佣金说明"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commision_deposit://提现
                // Passes strBalance, which stays at its default until a code-200 response has
                // arrived, together with a fixed type of one.
                startActivity(new Intent(this, DepositActivity.class).putExtra("money", strBalance).putExtra("type", "1"));
                break;
            case R.id.commision_depositbalance://提现记录
                startActivity(new Intent(this, DepositBalanceActivity.class).putExtra("balance", strBalance));
                break;
            case R.id.commision_details://佣金明细
                startVerifyActivity(CommisionDetailsActivity.class);
                break;
            case R.id.commision_fxs://分销商
                startVerifyActivity(DistributorActivity.class);
                break;
            case R.id.commision_ll_fxdd://目前的分销订单
                // Both order rows open the same screen and differ only in the status extra: one
                // here, and zero for the user's own orders below.
                startActivity(new Intent(this, DistributionOrderActivity.class).putExtra("status", "1"));
                break;
            case R.id.commision_ll_mefxdd://我的分销订单
                startActivity(new Intent(this, DistributionOrderActivity.class).putExtra("status", "0"));
                break;

            case R.id.commision_secure_commissions://保障佣金
                startVerifyActivity(MyQRcodeActivity.class);
                break;
        }

    }


}
