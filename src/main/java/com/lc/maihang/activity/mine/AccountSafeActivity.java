/*
 * Menu screen for account security. After the asynchronous layout load, onAsyLayoutInit only sets
 * the title. onClick sends the change-password row to ChangePasswordActivity and the bound-phone
 * row to ChangePhoneActivity, passing no extras and loading no data here.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.fenrilio.helper.bound.BoundView;

/**
 * 账户安全
 */
public class AccountSafeActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(value = R.id.account_change_pwd_layout, isClick = true)
    private LinearLayout changePwdLayout;

    @BoundView(value = R.id.account_bound_phone_layout, isClick = true)
    private LinearLayout boundLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_account_safe);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("账户安全");

    }

    @Override
    public void onClick(View v) {
        // The rows are matched by view id, and both are bound with isClick = true so they reach
        // this handler.
        switch (v.getId()) {
            case R.id.account_change_pwd_layout:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.account_bound_phone_layout:
                startActivity(new Intent(context, ChangePhoneActivity.class));
                break;
        }
    }
}
