/*
 * Confirmation screen after a successful recharge: it fetches and shows the wallet balance, then
 * sends the user back to the recharge form or on to the wallet. Every way toward the wallet (the
 * title back button, the system back key and the wallet button) goes through onBackPressed. That
 * method first asks NewMyWalletActivity's registered callback to refresh its balance.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.model.MyBalanceModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class RechargeSuccessActivity extends BaseActivity implements View.OnClickListener{
    //继续充值
    @BoundView(value = R.id.recharge_success_continue,isClick = true)
    TextView continueRecharge;
    //我的钱包
    @BoundView(value = R.id.recharge_success_mywallet,isClick = true)
    TextView mywallet;
    //我的余额
    @BoundView(value = R.id.recharge_success_mymoney)
    TextView mybalance;
    //我的余额请求
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {
        @Override
        public void onSuccess(String toast, int type, Object object, MyBalanceModel model) throws Exception {
            mybalance.setText("钱包余额: "+model.data.balance+"元");
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_recharge_success);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("充值成功");
        //请求余额
              myBalanceGet.execute(this);
    }

    @Override
    public void onBack(View v) {
       onBackPressed();
    }

    @Override
    public void onBackPressed() {
        try {
            // Looks up the callback NewMyWalletActivity registered; if none exists or it has
            // another type, the exception is caught and printed so leaving still proceeds.
            NewMyWalletActivity.onBalanceCallback balanceCallback = (NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class);
            balanceCallback.onBalance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Finishing removes this screen, so pressing back in the wallet does not return here.
        finish();
        startVerifyActivity(NewMyWalletActivity.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_success_continue:
                // Finishing alone returns to the screen below, which is the recharge form when
                // this was opened from RechargeActivity, since that activity does not finish
                // itself.
                finish();
                break;
            case R.id.recharge_success_mywallet:
                onBackPressed();
                break;
        }
    }
}
