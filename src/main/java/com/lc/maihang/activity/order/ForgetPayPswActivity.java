/*
 * Collects a six-digit payment password twice through GridPasswordView, with pswType as a two-step
 * state. Step 0 stores the first entry and switches to confirmation. Step 1 compares the second
 * entry with the first. On a match it submits the password through PayPswCreateAsyPost, and on
 * code 200 it saves the flag, passes the password to both cashier callbacks and closes the phone
 * verification screen, itself and the keyboard. A mismatch or a server rejection restarts at step
 * 0.
 */
package com.lc.maihang.activity.order;

import android.os.Bundle;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.jungly.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.VipShouYinActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.PayPswCreateAsyPost;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilKeyBoard;
import com.fenrilio.helper.util.UtilToast;

/**
 * 类描述  忘记密码页面，验证码验证成功后
 */
public class ForgetPayPswActivity extends BaseActivity  implements GridPasswordView.OnPasswordChangedListener {

    @BoundView(R.id.reset_titlename)
    private TextView titlename;
    @BoundView(R.id.reset_pswedittext)
    private GridPasswordView payPwdEditText;

    /**
     * 0 means the first entry is expected, 1 means the confirmation entry.
     */
    private int pswType=0;
    private String firstPsw="";
    /**
     * From the intent; 1 titles the screen as a reset, any other value as setting a new password.
     */
    private int type=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_forget_psw);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        type=getIntent().getIntExtra("type",0);
        setPaypswFirst();
    }

    /**
     * Returns to step 0 with an empty field; used at start, on a mismatch and when the server
     * rejects the password.
     */
    private void setPaypswFirst() {
        payPwdEditText.clearPassword();
        pswType=0;
        setTitleName(type==1?"重置支付密码":"设置支付密码");
        titlename.setText("设置6位数字支付密码");
        payPwdEditText.setOnPasswordChangedListener(this);
    }

    @Override
    public void onTextChanged(String psw) {

    }

    @Override
    public void onInputFinish(String psw) {
        switch (pswType){
            case 0:
                // The first entry is kept only in memory and the field is cleared for the
                // confirmation.
                firstPsw=psw;
                payPwdEditText.clearPassword();
                affirmPayPsw();
                break;
            case 1:
                if (psw.equals(firstPsw)){
                    PayPswCreateAsyPost payPswCreateAsyPost = new PayPswCreateAsyPost(new AsyCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(String toast, int what, Object info, BaseModel model) throws Exception {
                            UtilToast.show(toast);
                            if (model.code == 200) {
                                BaseApplication.BasePreferences.saveIsPayPass(true);
                                // Each cashier callback has its own try, so if one is not
                                // registered the other still gets the password.
                                try {
                                    ShouYinActivity.CallBack callBack = (ShouYinActivity.CallBack) BaseApplication.INSTANCE.getAppCallBack(ShouYinActivity.class);
                                    callBack.setPswComplete(firstPsw,true);
                                }catch (Exception e) {

                                }
                                try {
                                    VipShouYinActivity.CallBack callBack2 = (VipShouYinActivity.CallBack) BaseApplication.INSTANCE.getAppCallBack(VipShouYinActivity.class);
                                    callBack2.setPswComplete(firstPsw,true);
                                }catch (Exception e) {

                                }
                               BaseApplication.INSTANCE.finishActivity(ForgetPayPswPhoneVerActivity.class);
                                finish();
                                // The grid's first child is cast to its edit text so the keyboard
                                // can be closed.
                                UtilKeyBoard.closeKeybord((ImeDelBugFixedEditText)payPwdEditText.getChildAt(0));
                            } else {
                                setPaypswFirst();
                            }
                        }

                        @Override
                        public void onFail(String toast, int what) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });
                    payPswCreateAsyPost.pay_pass=psw;
                    payPswCreateAsyPost.execute();

                }else {
                    UtilToast.show("两次密码输入不相同,请重新输入");
                    setPaypswFirst();
                }
                break;
        }
    }

    /**
     * Switches to step 1 and retitles the screen for the confirmation entry.
     */
    private void affirmPayPsw() {
        pswType=1;
        setTitleName("确认支付密码");
        titlename.setText("再次输入确认");
        payPwdEditText.setOnPasswordChangedListener(this);

    }


}
