/*
 * Runs the launch screen. Until the user has accepted the agreement, a non-cancelable agreement
 * dialog blocks entry, and declining it opens a second reminder dialog. Once acceptance is stored,
 * each resume runs the app's root setup with a 3000 ms value and then moves on. toApp chooses
 * between the guide and the main navigation screen and closes this activity.
 */
package com.lc.maihang;

import android.content.Intent;
import android.os.Bundle;

import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.dialog.AgreementDialog;
import com.lc.maihang.dialog.AgreementRemindDialog;
import com.fenrilio.helper.app.AppApplication;

public class WelcomeActivity extends BaseActivity {
    private AgreementDialog agreementDialog;
    private AgreementRemindDialog remindDialog;
    /**
     * Dialog state is -1 before any dialog, 0 once the agreement dialog has opened and 1 for the
     * reminder. It stops onResume from opening the dialog again when returning from the agreement
     * web pages.
     */
    private int type = -1;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, for example after WebActivity closes. With the agreement
        // stored, initAppRoot calls toApp from onSuccess.
        if (!BaseApplication.BasePreferences.readIsAgreement()) {
            if (type == -1) {
                showAgreementDailog();
            }
        } else {
            BaseApplication.INSTANCE.initAppRoot(WelcomeActivity.this, new AppApplication.OnAppRootCallBack() {
                @Override
                public void onSuccess() {
                    toApp();
                }
            }, 3000L);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_welcom);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);

    }

    private void showAgreementDailog() {
        type = 0;
        agreementDialog = new AgreementDialog(context) {
            @Override
            public void onAffirm() {
                // Accepting stores the flag and goes to toApp straight away, without the
                // initAppRoot step that onResume takes.
                BaseApplication.BasePreferences.saveIsAgreement(true);
                WelcomeActivity.this.toApp();
                dismiss();
            }

            @Override
            public void onCancle() {
                dismiss();
                showRemindDailog();
            }

            @Override
            public void onUserAgreement() {
                startActivity(new Intent(WelcomeActivity.this.context, WebActivity.class).putExtra("url", "http://www.app.example/index.php/interfaces/information/to_pol_sta_agree").putExtra("title", "用户协议"));

            }

            @Override
            public void onPrivacy() {
                startActivity(new Intent(WelcomeActivity.this.context, WebActivity.class).putExtra("url", "http://www.app.example/index.php/interfaces/information/to_pol_sta_ment").putExtra("title", "隐私权政策"));

            }
        };
        agreementDialog.setCancelable(false);
        agreementDialog.show();
    }

    private void showRemindDailog() {
        type = 1;
        remindDialog = new AgreementRemindDialog(context) {
            @Override
            public void onAffirm() {
                BaseApplication.BasePreferences.saveIsAgreement(true);
                WelcomeActivity.this.toApp();
                dismiss();
            }

            @Override
            public void onCancle() {
                // Declining again still enters the app but leaves the agreement unsaved, so the
                // next launch shows the agreement dialog again.
                dismiss();
                WelcomeActivity.this.toApp();
                finish();

            }

            @Override
            public void onUserAgreement() {
                startActivity(new Intent(WelcomeActivity.this.context, WebActivity.class).putExtra("url", "http://www.app.example/index.php/interfaces/information/to_pol_sta_agree").putExtra("title", "用户协议"));

            }

            @Override
            public void onPrivacy() {
                startActivity(new Intent(WelcomeActivity.this.context, WebActivity.class).putExtra("url", "http://www.app.example/index.php/interfaces/information/to_pol_sta_ment").putExtra("title", "隐私权政策"));

            }
        };
        remindDialog.setCancelable(false);
        remindDialog.show();
    }

    /**
     * The guide is shown until readIsGuide reports true. Either way this activity finishes, so
     * back does not return to it.
     */
    private void toApp() {
        if (BaseApplication.BasePreferences.readIsGuide()) {
            startActivity(new Intent(this, NavigationActivity.class));
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        finish();
    }
}
