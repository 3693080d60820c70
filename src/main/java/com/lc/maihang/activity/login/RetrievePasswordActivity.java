/*
 * First step of password recovery. The get-code button requests a code with type "find" for the
 * typed phone; on success it keeps the response and the phone it was sent to. The next button goes
 * on only if the phone field still matches that phone and the typed code equals the code in the
 * kept response. It then opens ResetPasswordActivity with the phone as the "username" extra.
 */
package com.lc.maihang.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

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

public class RetrievePasswordActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.retrieve_password_username)
    private AppUsername username;
    @BoundView(R.id.retrieve_password_verification)
    private AppVerification verification;
    @BoundView(value = R.id.retrieve_password_next, isClick = true)
    private Button next;
    @BoundView(value = R.id.retrieve_password_get_verification, isClick = true)
    private AppGetVerification getVerification;

    /**
     * Null until a code request succeeds; the next button compares the typed code with its
     * data.code.
     */
    private PhoneCodeModel codeModle;

    /**
     * Taken from the request when the response succeeds, so changing the phone field afterwards
     * means a new code must be requested.
     */
    private String codePhone;

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<PhoneCodeModel>() {
        @Override
        public void onSuccess(String toast, int type, PhoneCodeModel m) throws Exception {
            codeModle = m;
            codePhone = memberGetCodePost.phone;
            getVerification.startCountDown();
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            UtilToast.show(toast);
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_retrieve_password);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(username);

        setTitleName("找回密码");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.retrieve_password_get_verification:
                try{
                    memberGetCodePost.phone = username.getTextString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(this);
                }catch (Exception e){}
                break;
            case R.id.retrieve_password_next:
                try{
                    // If the code went to one number and the field now holds another, or no code
                    // has come back yet, the user is told to get a code first.
                    if(codePhone == null || !codePhone.equals(username.getTextString())){
                        UtilToast.show("请先获取验证码");
                        return;
                    }
                    // Resets the request's phone to the number the code was sent to, because that
                    // value becomes the extra passed on.
                    memberGetCodePost.phone = codePhone;
                    // type is set before every code request, so an empty type also means no code
                    // was ever requested.
                    if(TextUtils.isEmpty(memberGetCodePost.type)){
                        UtilToast.show("请先获取验证码");
                        return;
                    }
                    String code = verification.getTextString();
                    // An exact string match is required; any exception here, such as a null code
                    // in the response, is caught by the surrounding try and nothing happens.
                    if(codeModle.data.code.equals(code))
                        startActivity(new Intent(context,ResetPasswordActivity.class).putExtra("username",memberGetCodePost.phone));
                        else{
                        UtilToast.show("验证码错误");
                    }

                }catch (Exception e){}
                break;
        }
    }
}
