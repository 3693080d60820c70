/*
 * Shows the result screen after a withdrawal, with the amount taken from the "money" intent extra.
 * Back navigation and the two buttons each look up balance callbacks registered for the wallet,
 * commission and deposit screens and call onBalance on them so those screens can reload, then
 * finish this activity. The back path and the "my wallet" button also start the wallet screen. The
 * "continue" button only finishes, which returns to whatever activity is below this one.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.fenrilio.helper.bound.BoundView;

public class DepositSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.deposit_success_money)
    TextView money;
    @BoundView(isClick = true, value = R.id.deposit_success_continue)
    TextView continueRecharge;
    @BoundView(isClick = true, value = R.id.deposit_success_mywallet)
    TextView mywallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit_success);
    }

    @Override
    public void onAsyLayoutInit(Bundle state) {
        setTitleName("提现");
        // Builds the label from the extra, e.g. "100" becomes "提现金额: 100元".
        money.setText("提现金额: " + getIntent().getStringExtra("money") + "元");
    }

    @Override
    public void onBack(View v) {
        // Routes the title-bar back button through onBackPressed so it triggers the same callbacks
        // and navigation as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Each lookup has its own try, so a failing lookup, a failing cast or a null callback
        // skips only that notification and the rest still run.
        try {
            NewMyWalletActivity.onBalanceCallback callback = (NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class);
            callback.onBalance();
        } catch (Exception e) { }
        try {
            CommisionActivity.onBalanceCallback callback = (CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class);
            callback.onBalance();
        } catch (Exception e) { }
        try {
            DepositActivity.onActualCallback callback = (DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class);
            callback.onBalance();
        } catch (Exception e) { }
        // Finishes before starting the wallet screen, so this result screen is not left on the
        // back stack.
        finish();
        startVerifyActivity(NewMyWalletActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Notifies only the deposit and wallet callbacks, not the commission one, and opens no
            // new screen.
            case R.id.deposit_success_continue:
                try {
                    DepositActivity.onActualCallback callback = (DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class);
                    callback.onBalance();
                } catch (Exception e) { }
                try {
                    NewMyWalletActivity.onBalanceCallback callback = (NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class);
                    callback.onBalance();
                } catch (Exception e) { }
                finish();
                break;
            // Runs the same three notifications and navigation as onBackPressed.
            case R.id.deposit_success_mywallet:
                try {
                    NewMyWalletActivity.onBalanceCallback callback = (NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class);
                    callback.onBalance();
                } catch (Exception e) { }
                try {
                    CommisionActivity.onBalanceCallback callback = (CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class);
                    callback.onBalance();
                } catch (Exception e) { }
                try {
                    DepositActivity.onActualCallback callback = (DepositActivity.onActualCallback) getAppCallBack(DepositActivity.class);
                    callback.onBalance();
                } catch (Exception e) { }
                finish();
                startVerifyActivity(NewMyWalletActivity.class);
                break;
        }
    }
}
