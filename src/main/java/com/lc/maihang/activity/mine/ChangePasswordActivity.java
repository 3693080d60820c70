/*
 * Lets a logged-in user change the login password. The confirm button runs a chain of local checks
 * on the three fields, and the old and new passwords are sent with UpdateLoginPswPost only when
 * every check passes. A 200 response clears the saved uid, closes the settings and account-safety
 * screens, opens the login screen, posts ChangeTabEvent(1) and finishes this screen. Any other
 * code shows the server's message.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.NavigationActivity;
import com.lc.maihang.R;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.UpdateLoginPswPost;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改登录密码
 */

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.changeloginpsw_oldpsw)
    private EditText oldpsw;
    @BoundView(R.id.changeloginpsw_newpsw)
    private EditText newpsw;
    @BoundView(R.id.changeloginpsw_affirmpsw)
    private EditText affirmpsw;
    @BoundView(value = R.id.changeloginpsw_ok, isClick = true)
    private TextView confirmTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_login_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改登录密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeloginpsw_ok:

                // Checks run in order, and the first failure shows its toast and stops the chain.
                // Each field is trimmed before it is tested, so "  abc  " counts as 3 characters
                // and fails the 6-character minimum.
                if (TextUtils.isEmpty(oldpsw.getText().toString().trim())) {
                    UtilToast.show("请输入原密码");
                } else if (oldpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位原密码");
                } else if (TextUtils.isEmpty(newpsw.getText().toString().trim())) {
                    UtilToast.show("请输入新密码");
                } else if (newpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位新密码");
                } else if (TextUtils.isEmpty(affirmpsw.getText().toString().trim())) {
                    UtilToast.show("请输入确认密码");
                } else if (affirmpsw.getText().toString().trim().length() < 6) {
                    UtilToast.show("请输入6-16位确认密码");
                } else if (!affirmpsw.getText().toString().trim().equals(newpsw.getText().toString().trim())) {
                    UtilToast.show("新密码与确认密码不一致");
                } else {
                    // The same request object serves every click, so both fields are overwritten
                    // before each execute.
                    updateLoginPswPost.password = oldpsw.getText().toString().trim();
                    updateLoginPswPost.new_pass = newpsw.getText().toString().trim();
                    updateLoginPswPost.execute();
                }
                break;
        }
    }

    /**
     * Created as a field initialiser, so it already exists when the first click arrives; the
     * anonymous callback handles the response.
     */
    private UpdateLoginPswPost updateLoginPswPost = new UpdateLoginPswPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel t) throws Exception {
            if (t.code == 200) {
                // The uid is cleared and the two settings screens are closed before the login
                // screen is started and this one finishes.
                BaseApplication.BasePreferences.saveUid("");
                BaseApplication.INSTANCE.finishActivity(SettingActivity.class);
                BaseApplication.INSTANCE.finishActivity(AccountSafeActivity.class);
                startActivity(new Intent(context, LoginRegisterActivity.class));
                EventBus.getDefault().post(new ChangeTabEvent(1));
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                finish();
            } else {
                // For any code other than 200, nothing is cleared and the user stays on this
                // screen with the server's message.
                UtilToast.show(t.message);
            }
        }
    });

}
