/*
 * Changes the bound phone number in two verification steps. The current number, read from
 * preferences and locked against typing, and a new number each get a code through one shared
 * MemberGetCodePost. The int passed to execute comes back as type in onSuccess, which routes the
 * returned code and a fetched flag to the old or new slot and starts that button's countdown.
 * Confirm requires both codes, different numbers and typed codes matching the returned ones before
 * UpdatePhoneAsyPost sends everything.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.NavigationActivity;
import com.lc.maihang.R;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberGetCodePost;
import com.lc.maihang.conn.UpdatePhoneAsyPost;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.model.PhoneCodeModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;
import com.fenrilio.helper.view.AppGetVerification;
import com.fenrilio.helper.view.AppUsername;
import com.fenrilio.helper.view.AppVerification;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改手机号
 */

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.changephone_phone)
    private AppUsername phone;
    @BoundView(R.id.changephone_verification)
    private AppVerification verification;
    @BoundView(isClick = true, value = R.id.changephone_get_verification)
    private AppGetVerification getVerification;
    @BoundView(R.id.changephone_newphone)
    private AppUsername newPhone;
    @BoundView(R.id.changephone_newverification)
    private AppVerification newVerification;
    @BoundView(isClick = true, value = R.id.changephone_get_newverification)
    private AppGetVerification getNewVerification;
    @BoundView(isClick = true, value = R.id.changephone_ok)
    private TextView confirmTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_phone);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("修改绑定手机");
        phone.setText(BaseApplication.BasePreferences.readUsername());
        // A null key listener stops keyboard input, so the prefilled current number cannot be
        // edited on this screen.
        phone.setKeyListener(null);
    }

    /**
     * Set only in the code request's onSuccess; confirm refuses to go on until both are true.
     */
    private boolean oldVer;
    private boolean newVer;

    private MemberGetCodePost memberGetCodePost = new MemberGetCodePost(new AsyCallBack<PhoneCodeModel>() {
        @Override
        public void onSuccess(String toast, int type, PhoneCodeModel t) throws Exception {
            // 0 comes from the current-number button and 1 from the new-number button; for
            // example, execute(1) stores its code in code2 and counts down on getNewVerification.
            if (type==0){
                oldVer = true;
                code1 = t.data.code;
                getVerification.startCountDown();
            }else {
                newVer = true;
                code2 = t.data.code;
                getNewVerification.startCountDown();
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs for every response, so the server's toast appears whether or not a code was
            // returned.
            UtilToast.show(toast);
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changephone_get_verification:
                try {
                    // phone and type are fields on the one shared request, so each click
                    // overwrites them before execute; the current number is sent with "find" and
                    // the new one with "reg".
                    memberGetCodePost.phone = phone.getTextString();
                    memberGetCodePost.type = "find";
                    memberGetCodePost.execute(0);
                } catch (Exception e) {
                }
                break;
            case R.id.changephone_get_newverification:
                try {
                    memberGetCodePost.phone = newPhone.getTextString();
                    memberGetCodePost.type = "reg";
                    memberGetCodePost.execute(1);
                } catch (Exception e) {
                }
                break;
            case R.id.changephone_ok:
                try {
                    String phones = phone.getTextString();
                    String verifications;
                   // Returns without sending anything if the matching code was never fetched.
                   if (!oldVer){
                       UtilToast.show("请获取原手机号验证码");
                       return;
                   }else {
                       verifications = verification.getTextString();
                   }
                    String newphones = newPhone.getTextString();
                    String newverifications;
                    if (!newVer){
                        UtilToast.show("请获取新手机号验证码");
                        return;
                    }else {
                        newverifications = newVerification.getTextString();
                    }
                    // A plain string comparison, so the same digits typed into both number fields
                    // are rejected.
                    if (phones.equals(newphones)) {
                        UtilToast.show("新旧绑定的手机号不能相同");
                        return;
                    }
                      // Typed codes are checked against the ones the code request returned; for
                      // example, code1 "1234" with "1235" typed shows the bound-phone error, and
                      // no update is sent.
                      if (code1.equals(verification.getTextString())){
                          if (code2.equals(newVerification.getTextString())){
                              updatePhoneAsyPost.phone = phones;
                              updatePhoneAsyPost.code = verifications;
                              updatePhoneAsyPost.new_phone = newphones;
                              updatePhoneAsyPost.new_code = newverifications;
                              updatePhoneAsyPost.execute();
                          }else {
                              UtilToast.show("新绑定手机号验证码错误");
                          }
                      }else {
                          UtilToast.show("已绑定手机号验证码错误");
                      }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Both start as empty strings, so the equals calls in onClick always have a non-null receiver.
     */
    public String code1 ="";
    public String code2 ="";

    private UpdatePhoneAsyPost updatePhoneAsyPost = new UpdatePhoneAsyPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel t) throws Exception {
            if (t.code == 200) {
                BaseApplication.BasePreferences.saveUid("");
                // Besides clearing the uid, the new number is stored as the saved username before
                // the screens are closed and login is opened.
                BaseApplication.BasePreferences.saveUsername(newPhone.getTextString());
                BaseApplication.INSTANCE.finishActivity(AccountSafeActivity.class);
                BaseApplication.INSTANCE.finishActivity(SettingActivity.class);
                startActivity(new Intent(context, LoginRegisterActivity.class));
                EventBus.getDefault().post(new ChangeTabEvent(1));
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                finish();
            } else {
                UtilToast.show(t.message);
            }
        }
    });

}
