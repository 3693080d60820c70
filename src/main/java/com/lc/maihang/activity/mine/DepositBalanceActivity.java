/*
 * Lets the user transfer an amount, limited by the "balance" string extra, through
 * DepositBalanceAsyPost. The text watcher only switches the submit button on and off; unlike
 * DepositActivity's watcher, it does not cap the input, so the limit is enforced only on submit.
 * After a 200 response it asks the callbacks registered for CommisionActivity and
 * NewMyWalletActivity to refresh their balances, then closes.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.DepositBalanceAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

/**
 * @desp 余额转入
 */
public class DepositBalanceActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.deposit_balance_money)
    EditText money;

    @BoundView(R.id.deposit_balance_deposit)
    TextView deposit;//立即转入

    @BoundView(R.id.deposit_balance_canuse_number)
    TextView myMoney;//可转入余额

    @BoundView(isClick = true, value = R.id.deposit_balance_canuse_alldeposit)
    TextView alldeposit;//全部转入

    /**
     * Each refresh call has its own try block. If either screen has no matching callback, the
     * exception is ignored, the other screen still refreshes, and finish still runs.
     */
    private DepositBalanceAsyPost depositBalanceAsyPost = new DepositBalanceAsyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel posetModel) throws Exception {
            UtilToast.show(toast);
            if (posetModel.code == 200) {//转入成功
                try {
                    ((CommisionActivity.onBalanceCallback) getAppCallBack(CommisionActivity.class)).onBalance();
                } catch (Exception e) {
                }

                try {
                    ((NewMyWalletActivity.onBalanceCallback) getAppCallBack(NewMyWalletActivity.class)).onBalance();
                } catch (Exception e) {
                }

                // Only code 200 closes the screen. Other codes show the toast and keep the entered
                // amount.
                finish();
            }
        }

        @Override
        public void onFail(String toast, int type) throws Exception {
            UtilToast.show("请检查您的网络连接");
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit_balance);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("转入余额");
        setEditText(money);

        // The "balance" extra is displayed here, used by the transfer-all button and as the limit.
        myMoney.setText("可转入余额 " + getIntent().getStringExtra("balance") + "元");

        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Empty input removes the listener, so the grey button does nothing. No upper
                // limit is applied while typing.
                if (charSequence.length() == 0) {
                    deposit.setOnClickListener(null);
                    deposit.setBackgroundResource(R.drawable.shape_dd_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.text_gray_dark));
                } else {
                    deposit.setOnClickListener(DepositBalanceActivity.this);
                    deposit.setBackgroundResource(R.drawable.btn_maincolor_bg);
                    deposit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_balance_canuse_alldeposit://全部转入余额
                // The transfer-all button copies the extra unchanged, so the field shows exactly
                // the value the previous screen passed.
                money.setText(getIntent().getStringExtra("balance"));
                break;
            case R.id.deposit_balance_deposit://转入余额
                String pay_money = money.getText().toString().trim();
                if (TextUtils.isEmpty(pay_money)) {
                    UtilToast.show("请输入金额");
                    return;
                }

                // Emptiness is checked before parsing. Then zero is rejected, then a trailing dot
                // such as "5."; a lone "." is not parsed and goes to the trailing-dot check.
                if (!pay_money.equals(".") && Double.parseDouble(pay_money) == 0) {
                    UtilToast.show("转入金额不能为0");
                    return;
                }

                if (pay_money.endsWith(".")) {
                    UtilToast.show("转入金额错误");
                    return;
                }

                try {
                    // The limit comes from the "balance" extra. If it is missing or unparsable, the
                    // check is skipped and the transfer is still posted.
                    if (Double.parseDouble(pay_money) > Double.parseDouble(getIntent().getStringExtra("balance"))) {
                        UtilToast.show("可用余额不足");
                        return;
                    }
                } catch (Exception e) {
                }


                // The price sent is the trimmed field text, the same value the checks above
                // accepted.
                depositBalanceAsyPost.price = money.getText().toString().trim();
                depositBalanceAsyPost.execute(this);
                break;
        }
    }
}
