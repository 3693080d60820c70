/*
 * Sets a new password for the account passed in as the "username" intent extra. Both password
 * fields are limited to 16 letters or digits. Any click reads them and posts
 * MemberRetrieveAsyPost. A code-200 response fills in the login screen through its registered
 * CallBack, then closes this screen and RetrievePasswordActivity, so the user returns to login.
 */
package com.lc.maihang.activity.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberRetrieveAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppPassword;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.reset_password_password)
    private AppPassword password;

    @BoundView(R.id.reset_password_repassword)
    private AppPassword rePassword;

    /**
     * onEnd shows nothing here, so the only toast is the response message shown in onSuccess.
     */
    private MemberRetrieveAsyPost memberRetrieveAsyPost = new MemberRetrieveAsyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
        }

        @Override
        public void onSuccess(String toast, int type, Object o, BaseModel m) throws Exception {
            UtilToast.show(m.message);
            // Any code other than 200 leaves both screens open so the user can try again.
            if(m.code == 200){
                //登录参考并关闭窗口
                try{LoginRegisterActivity.CallBack callback = (LoginRegisterActivity.CallBack) BaseApplication.INSTANCE.getAppCallBack(LoginRegisterActivity.class);
                // Passes the submitted username and password, so the login screen shows them
                // filled in but does not log in by itself.
                callback.onUserName(memberRetrieveAsyPost.username,memberRetrieveAsyPost.password);
           }catch (Exception e){}
                finish();
                // Also closes the code screen, which stays on the stack because it starts this
                // screen without finishing.
                BaseApplication.INSTANCE.finishActivity(RetrievePasswordActivity.class);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_reset_password);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(password);

        setTitleName("重置密码");
        password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),new  InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                //这里添加这行代码，限制输入汉字等
                Pattern p = Pattern.compile("[0-9a-zA-Z]+");
                Matcher matcher = p.matcher(source.toString());
                if (!matcher.matches())
                    return "";
                return source;
            }
        }});

        // Same filter on the repeat field, so both inputs accept exactly the same characters.
        rePassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),new  InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                //这里添加这行代码，限制输入汉字等
                Pattern p = Pattern.compile("[0-9a-zA-Z]+");
                Matcher matcher = p.matcher(source.toString());
                if (!matcher.matches())
                    return "";
                return source;
            }
        }});
    }

    /**
     * Every click is handled the same way, since no view id is checked.
     */
    @Override
    public void onClick(View v) {
        try {
            memberRetrieveAsyPost.username = getIntent().getStringExtra("username");
            // The repeat field is passed to the same getter; an exception from it or from execute
            // is caught, and then nothing is posted.
            memberRetrieveAsyPost.password = password.getTextString(rePassword);
            memberRetrieveAsyPost.execute(this);
        } catch (Exception e) {
        }
    }
}
