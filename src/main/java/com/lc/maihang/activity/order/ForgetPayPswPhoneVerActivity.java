/*
 * Verifies the user's stored phone number before opening ForgetPayPswActivity. The phone field is
 * filled from saved preferences and made read-only. The get-code button sends that number through
 * MemberGetCodePost, whose success callback keeps the returned code and starts the button's
 * countdown. The next button opens the following screen only when the typed code is non-empty and
 * equals the kept code.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberGetCodePost;
import com.lc.maihang.model.PhoneCodeModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppGetVerification;
import com.fenrilio.helper.view.AppUsername;
import com.fenrilio.helper.view.AppVerification;

public class ForgetPayPswPhoneVerActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.forgetpswver_phone)
    private AppUsername username;

    @BoundView(value = R.id.forgetpswver_phone_get_verification, isClick = true)
    private AppGetVerification getVerification;

    @BoundView(R.id.forgetpswver_phone_verification)
    private AppVerification verification;

    @BoundView(value = R.id.forgetpswver_register,isClick = true)
    private View next;

    /**
     * Stays null until a code request succeeds, so before that the equals check on next never
     * matches.
     */
    private String code;

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<PhoneCodeModel>() {
        @Override
        public void onSuccess(String toast, int type, PhoneCodeModel phoneCodeModel) throws Exception {
            // The code and the countdown are set only in onSuccess, so a failed request leaves
            // both untouched.
            code = phoneCodeModel.data.code;
            getVerification.startCountDown();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_forget_psw_phone_ver);
    }

    @Override
    public void onAsyLayoutInit(Bundle saveInstanceState) {
        setTitleName("验证手机号");
        username.setText(BaseApplication.BasePreferences.readUsername());
        // A null key listener blocks typing, so the number sent is the one read from preferences.
        username.setKeyListener(null);
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.forgetpswver_phone_get_verification:
                    // One post object is reused; its phone is set again before each execute.
                    memberGetCodePost.phone = username.getTextString();
                    memberGetCodePost.execute();
                    break;
                case R.id.forgetpswver_register:
                    // The empty case is checked first so it gets its own toast rather than the
                    // mismatch one.
                    if (verification.getTextString().equals("") ){
                        UtilToast.show("请输入验证码");
                        return;
                    }
                    if (!verification.getTextString().equals(code)) {
                        UtilToast.show("验证码错误");
                        return;
                    }
                    Intent intent = new Intent(this,ForgetPayPswActivity.class);
                    // The extra "type" is set to 1 for the opened activity.
                    intent.putExtra("type",1);
                    this.startActivity(intent);
                    break;
            }
        }catch (Exception e){

        }
    }
}
