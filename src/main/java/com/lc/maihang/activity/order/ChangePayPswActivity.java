/*
 * Runs a pay-password flow on one six-digit grid input, with the current step held in `pswType`.
 * The step advances each time `onInputFinish` receives a full entry. If the intent extra "pswType"
 * is true, step 0 first checks the old password with the server. If it is false, the flow starts
 * at step 1. Step 1 stores the new password, and step 2 compares the confirmation and posts the
 * old and new passwords together. `changePswFirst` and `affirmPayPsw` clear the grid, set the step
 * and retitle the screen.
 */
package com.lc.maihang.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.PayPswVertifaAsyGet;
import com.lc.maihang.conn.UpdatePayPswAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class ChangePayPswActivity extends BaseActivity implements GridPasswordView.OnPasswordChangedListener {

    @BoundView(R.id.changepsw_pswedittext)
    private GridPasswordView payPwdEditText;

    @BoundView(R.id.changepsw_titlename)
    private TextView titlename;

    /**
     * True when an existing pay password must be verified and changed, rather than set for the
     * first time.
     */
    private boolean isPayPass;

    /**
     * Step code: 0 verifies the old password, 1 enters the new one, and 2 confirms it.
     */
    private int pswType = 0;

    /**
     * Carries the step-1 entry until the step-2 confirmation is compared against it.
     */
    private String newPsw = "";

    /**
     * Set only after the server accepts the old password. When the flow begins at step 1, it keeps
     * its initial value for the update request.
     */
    private String oldPsw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_change_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        isPayPass = getIntent().getBooleanExtra("pswType", false);

        if (isPayPass) {
            pswType = 0;
            setTitleName("修改支付密码");
        } else {
            pswType = 1;
            setTitleName("设置支付密码");
        }

        payPwdEditText.setOnPasswordChangedListener(this);

    }



    /**
     * Partial input is ignored; only complete entries drive the flow.
     */
    public void onTextChanged(String psw) {

    }

    /**
     * Moves to step 1. It is used both after the old password is accepted and after a mismatched
     * confirmation, so a mismatch asks for the new password again, not the old one.
     */
    private void changePswFirst(){
        payPwdEditText.clearPassword();
        pswType = 1;
        setTitleName("设置支付密码");
        titlename.setText("设置6位数字支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    public void onInputFinish(final String psw) {
        switch (pswType) {
            case 0:{
                PayPswVertifaAsyGet payPswGet = new PayPswVertifaAsyGet(new AsyCallBack<BaseModel>() {
                    @Override
                    public void onSuccess(String toast, int what, Object cancel, BaseModel baseModel) throws Exception {
                        // Code 200 means the old password matched; it is kept for the update call.
                        // Any other code clears the grid and stays on step 0 for a retry.
                        if(baseModel.code == 200){
                            oldPsw = psw;
                            changePswFirst();
                        }else{
                            UtilToast.show("原支付密码错误");
                            payPwdEditText.clearPassword();
                        }
                    }

                    @Override
                    public void onFail(String toast, int what) throws Exception {
                        // A network failure only shows a toast; the grid contents and the step
                        // stay as they were.
                        UtilToast.show("请检查您的网络连接");
                    }
                });
                payPswGet.pay_pass = psw;
                payPswGet.execute();

                break;
            }

            case 1:
                newPsw = psw;
                affirmPayPsw();
                break;
            case 2:
                // For example, new "123456" followed by confirmation "123465" fails this check.
                // The user sees a toast and returns to step 1, where the next entry replaces
                // `newPsw`.
                if (newPsw.equals(psw)) {
                    UpdatePayPswAsyPost updatePayPswAsyPost = new UpdatePayPswAsyPost(new AsyCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(String toast, int what, Object cancel, BaseModel baseModel) throws Exception {
                            // The server message is shown for every response. Only code 200 closes
                            // the screen; otherwise the flow stays on step 2 with the entry still
                            // in the grid.
                            UtilToast.show(baseModel.message);
                            if(baseModel.code == 200){
                                finish();
                            }
                        }
                    });
                    updatePayPswAsyPost.pay_pass = oldPsw;
                    updatePayPswAsyPost.new_pass = psw;
                    updatePayPswAsyPost.execute();


                } else {
                    UtilToast.show("两次密码输入不同,请重新输入");
                    changePswFirst();
                }
                break;
        }

    }

    /**
     * 确定支付密码
     */
    private void affirmPayPsw() {
        // Clearing before switching the step makes the next `onInputFinish` carry a fresh
        // six-digit entry for the confirmation.
        payPwdEditText.clearPassword();
        pswType = 2;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确定");
        payPwdEditText.setOnPasswordChangedListener(this);
    }
}
