/*
 * Registers a new account. The get-code button sends the typed phone with type "reg" through
 * MemberGetCodePost and starts the countdown on success. The register button posts the username,
 * typed code and password through MemberRegisterPost. On success it looks up
 * LoginRegisterActivity's CallBack through the application and calls onLogin with the same
 * credentials, so the login screen logs the user in, then this screen closes. That hand-off needs
 * the login screen's CallBack to be registered.
 */
package com.lc.maihang.activity.login;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberGetCodePost;
import com.lc.maihang.conn.MemberRegisterPost;
import com.lc.maihang.model.PhoneCodeModel;
import com.lc.maihang.model.RegistModel;
import com.lc.maihang.view.VisibleView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppCheck;
import com.fenrilio.helper.view.AppGetVerification;
import com.fenrilio.helper.view.AppPassword;
import com.fenrilio.helper.view.AppUsername;
import com.fenrilio.helper.view.AppVerification;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.regist_username_et)
    private AppUsername usernameEt;
    @BoundView(R.id.register_verification)
    private AppVerification verification;
    @BoundView(R.id.regist_password_et)
    private AppPassword passwordEt;
    @BoundView(value = R.id.regist_regist_btn, isClick = true)
    private Button registBtn;
    @BoundView(R.id.regist_visible1)
    private VisibleView visible;
    @BoundView(value = R.id.register_get_verification, isClick = true)
    private AppGetVerification getVerification;

    /**
     * Public; stays null until a code request succeeds, and is then set from the response.
     */
    public String code;

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<PhoneCodeModel>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

        @Override
        public void onSuccess(String toast, int type, PhoneCodeModel m) throws Exception {
            // The countdown starts only once the code request has succeeded.
            getVerification.startCountDown();
            code = m.data.code;
        }
    });

    private MemberRegisterPost memberRegisterPost = new MemberRegisterPost(new AsyCallBack<RegistModel>() {
        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }
        @Override
        public void onSuccess(String toast, int type, RegistModel m) throws Exception {
            try {
                LoginRegisterActivity.CallBack callback = (LoginRegisterActivity.CallBack) BaseApplication.INSTANCE.getAppCallBack(LoginRegisterActivity.class);
                // Username and password are read again from the fields at response time and
                // trimmed, rather than taken from the request object.
                callback.onLogin(usernameEt.getEditableText().toString().trim(),m.data.user_id, passwordEt.getEditableText().toString().trim());
            }catch (Exception e){}
            // Runs even when the lookup or cast above throws, so this screen closes after every
            // successful registration.
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_regist);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("注册");
        visible.setOnCheckChangeListener(new AppCheck.OnCheckChangeListener() {
            @Override
            public void onCheckChange(View appCheck, boolean isChecked) {
                passwordEt.isPassword(!isChecked);
            }
        });
        // Uses the same 16-character, letters-and-digits filter as the login screen, so a password
        // accepted here can also be typed at login.
        passwordEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16),new  InputFilter() {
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.register_get_verification:
                try {
                    // Any exception from reading the field or starting the request is ignored, and
                    // then no code is requested.
                    memberGetCodePost.phone = usernameEt.getTextString();
                    memberGetCodePost.type = "reg";
                    memberGetCodePost.execute();
                }catch (Exception e){}
                break;
            case R.id.regist_regist_btn:
                try{
                    // The typed code is sent as is; the locally stored code is not compared here.
                    memberRegisterPost.username = usernameEt.getTextString();
                    memberRegisterPost.code = verification.getTextString();
                    memberRegisterPost.password = passwordEt.getTextString(null);
                    memberRegisterPost.execute();
                }catch (Exception e){}
                break;
        }
    }
}
