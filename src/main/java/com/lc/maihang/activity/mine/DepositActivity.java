/*
 * Handles a withdrawal of the available balance, either to an account typed by the user (pay_type
 * "0") or to a bound WeChat account (pay_type "1"). On layout init it asks the server whether
 * WeChat is bound (isBand), and it loads the balance and whether a payment password is set. A text
 * watcher caps the typed amount at the loaded balance and enables the submit button only while the
 * field has text. Submitting validates the fields and the amount, then opens KeyboardDialog. The
 * password entered there is checked by PayPswVertifaAsyGet, and DepositAsyPost is sent only after
 * a 200 result, leading to DepositSuccessActivity. Choosing WeChat while unbound runs a ShareSDK
 * authorization; its result binds the account through BoundWeChatPost and switches the form to
 * WeChat mode.
 */
package com.lc.maihang.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.BoundWeChatPost;
import com.lc.maihang.conn.DepositAsyPost;
import com.lc.maihang.conn.MemberIsWeinXinDepositGet;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.conn.PayPswVertifaAsyGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.utils.EditUtills;
import com.mob.tools.utils.UIHandler;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.HashMap;
import java.util.List;

/**
 * @desp 提现
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener, KeyboardDialog.OnPasswordInputFinish, Handler.Callback {

    /**
     * pay_type is compared as a string throughout. It decides the form mode, which radio icon is
     * on, which fields are validated, and what inputFinish sends.
     */
    private String pay_type = "0";//0支付宝 1微信
    @BoundView(isClick = true, value = R.id.deposit_ll_zfb)//支付宝
            LinearLayout zfb;

    @BoundView(isClick = true, value = R.id.deposit_ll_wx)//微信
            LinearLayout wecha;

    @BoundView(R.id.deposit_zh)//支付宝账号
            EditText zh;

    @BoundView(R.id.deposit_truename)//真实姓名
            TextView truename;

    @BoundView(R.id.deposit_money)
    EditText money;

    @BoundView(R.id.deposit_deposit)
    TextView deposit;//立即提现

    @BoundView(R.id.deposit_canuse_number)
    TextView myMoney;//可用余额

    @BoundView(isClick = true, value = R.id.deposit_canuse_alldeposit)
    TextView alldeposit;//全部提现

    /**
     * balance keeps the server's string and starts at "0.00". The watcher, the transfer-all button
     * and the submit check all parse it. So before the balance loads, typing 5 gives 5 > 0.00, the
     * field is reset to "0.00", and submitting that value hits the zero check.
     */
    private String balance = "0.00";
    /**
     * A new dialog is created on each submit. The callbacks in inputFinish dismiss it or clear its
     * input, so it must exist before any password is verified.
     */
    private KeyboardDialog myDialog;

    private String pay_pass = "0";// 0未设置  1已设置

    //自己的余额
    private MyBalanceGet memberMyListAsyGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {

        @Override
        public void onSuccess(String toast, int type, MyBalanceModel listModel) throws Exception {
            // The assignment inside the expression updates balance and the label together. For
            // example, actual_amount "88.00" shows 可用余额 88.00元 and becomes the new cap.
            myMoney.setText("可用余额 " + (balance = listModel.data.actual_amount) + "元");

            pay_pass = listModel.data.pay_pass;
            // Only "1" counts as having a password. The flag is kept here for KeyboardDialog and
            // also saved to preferences.
            if (listModel.data.pay_pass.equals("1")) {
                isPayPass = true;
                BaseApplication.BasePreferences.saveIsPayPass(true);
            } else {
                isPayPass = false;
                BaseApplication.BasePreferences.saveIsPayPass(false);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {

        }
    });

    /**
     * isPayPass is read when the submit button opens KeyboardDialog, and stays false until the
     * balance request returns.
     */
    public boolean isPayPass = false;//用户是否有支付密码

    /**
     * isBand is set to true by the two callbacks below and is never reset in this code. While it
     * is false, tapping the WeChat option offers binding instead of selecting it.
     */
    private boolean isBand;

    //判断用户是否绑定微信
    private MemberIsWeinXinDepositGet memberIsWeinXinDepositGet = new MemberIsWeinXinDepositGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
            // Any code other than 200 leaves isBand false, so the next WeChat tap offers binding
            // again.
            if (baseModel.code == 200) {
                isBand = true;
            }
        }
    });

    //绑定微信
    private BoundWeChatPost boundWeChatPost = new BoundWeChatPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {//绑定成功
                isBand = true;
                // A successful bind selects WeChat directly, matching what onClick does for a user
                // who is already bound.
                if (!pay_type.equals("1")) {
                    pay_type = "1";
                    ImageView zfb = (ImageView) DepositActivity.this.zfb.getChildAt(0);
                    zfb.setImageResource(R.mipmap.icon_check_off);
                    ImageView wx = (ImageView) DepositActivity.this.wecha.getChildAt(0);
                    wx.setImageResource(R.mipmap.icon_check_on);
                }

                // The hints become the messages shown in these fields. The account and name are
                // not checked in this mode.
                zh.setHint("无需填写");
                truename.setHint("无需填写");

                // The filter drops typed characters and undoes deletions by returning the removed
                // text, so the field cannot be edited. setFilters does not touch text already in
                // the field.
                zh.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                        if (source.length() < 1)
                            return spanned.subSequence(i2, i3);
                        return "";
                    }
                }});

                truename.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                        if (source.length() < 1)
                            return spanned.subSequence(i2, i3);
                        return "";
                    }
                }});

            } else {
                UtilToast.show(baseModel.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_deposit);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("提现");
        setEditText(money);

        // onActualCallback is registered with the base activity. Its onBalance reruns the balance
        // request.
        setAppCallBack(new onActualCallback());
        //判断用户是否绑定微信
        memberIsWeinXinDepositGet.execute(context, false);

        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // An empty field removes the click listener, so the grey button does nothing. Any
                // text reattaches it, which is why onClick still validates the amount.
                if (s.length() == 0) {
                    deposit.setOnClickListener(null);
                    deposit.setBackgroundResource(R.drawable.shape_dd_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.text_gray));
                } else {
                    // For example, with balance "120.50", typing 200 becomes "120.50". The setText
                    // re-enters this watcher, which then sees an equal value and stops. A lone "."
                    // is not parsed.
                    if (!money.getText().toString().trim().equals(".") && Double.parseDouble(money.getText().toString().trim()) > Double.parseDouble(balance)) {
                        money.setText(balance);
                    }

                    deposit.setOnClickListener(DepositActivity.this);
                    deposit.setBackgroundResource(R.drawable.shape_yellow_solid_corners);
                    deposit.setTextColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The balance request runs after the watcher is attached. Until it returns, balance stays
        // "0.00".
        memberMyListAsyGet.execute(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deposit_ll_zfb://支付宝
                // The guard skips the switch when this option is already selected.
                if (!pay_type.equals("0")) {
                    zh.setHint("请输入支付宝");
                    truename.setHint("请输入真实姓名");

                    // A pass-through filter replaces the blocking one set in WeChat mode, so both
                    // fields can be edited again. Text left in them from before is kept.
                    zh.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                            return source;
                        }
                    }});

                    truename.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                            return source;
                        }
                    }});

                    pay_type = "0";
                    ImageView zfb = (ImageView) this.zfb.getChildAt(0);
                    zfb.setImageResource(R.mipmap.icon_check_on);
                    ImageView wx = (ImageView) this.wecha.getChildAt(0);
                    wx.setImageResource(R.mipmap.icon_check_off);
                }
                break;

            case R.id.deposit_ll_wx://微信
                // While unbound, this tap never selects WeChat. Selection happens in
                // boundWeChatPost's success callback after binding.
                if (!isBand) {
                    new AffirmDialog(this, "是否前去绑定微信？") {
                        @Override
                        public void onAffirm() {
                            // The check runs before any ShareSDK call, so without the app
                            // installed, authorization is never started.
                            if (!isWeixinAvilible(getContext())) {
                                UtilToast.show("请先安装微信");
                                return;
                            }

                            final Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                            // Clearing an existing authorization makes showUser go through
                            // authorization again instead of reusing the stored one.
                            if (platform.isAuthValid()) {
                                platform.removeAccount(true);
                            }
                            platform.setPlatformActionListener(new PlatformActionListener() {
                                @Override
                                public void onError(Platform platform, int i, Throwable throwable) {
                                    // Results go through UIHandler to handleMessage: 1 is failure,
                                    // 2 success, 3 cancel. This activity is the Handler.Callback
                                    // that receives them.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    UIHandler.sendMessage(msg, DepositActivity.this);
                                }

                                @Override
                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                    // The message and the bind request are issued on the UI
                                    // thread, where the bind callback later updates views.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Message msg = new Message();
                                            msg.what = 2;
                                            UIHandler.sendMessage(msg, DepositActivity.this);
                                            // The unionid and the nickname, icon and gender from
                                            // the platform's stored data are copied into the bind
                                            // request before it runs.
                                            String unionid = ShareSDK.getPlatform(Wechat.NAME).getDb().get("unionid");

                                            boundWeChatPost.unionid = unionid;
                                            boundWeChatPost.nickname = platform.getDb().getUserName();
                                            boundWeChatPost.headimgurl = platform.getDb().getUserIcon();
                                            boundWeChatPost.sex = platform.getDb().getUserGender();
                                            boundWeChatPost.execute(DepositActivity.this);
                                        }
                                    });
                                }

                                @Override
                                public void onCancel(Platform platform, int i) {
                                    Message msg = new Message();
                                    msg.what = 3;
                                    UIHandler.sendMessage(msg, DepositActivity.this);
                                }
                            });
                            // showUser(null) starts authorization and fetches the current user's
                            // profile. The listener above receives the outcome.
                            platform.showUser(null);
                        }
                    }.show();
                    return;
                }

                if (!pay_type.equals("1")) {
                    // The account text is cleared before the fields are locked, because the
                    // blocking filter prevents later edits. The name field is not cleared here.
                    zh.setText("");
                    pay_type = "1";
                    ImageView zfb = (ImageView) this.zfb.getChildAt(0);
                    zfb.setImageResource(R.mipmap.icon_check_off);
                    ImageView wx = (ImageView) this.wecha.getChildAt(0);
                    wx.setImageResource(R.mipmap.icon_check_on);

                    zh.setHint("无需填写");
                    truename.setHint("无需填写");

                    zh.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                            if (source.length() < 1)
                                return spanned.subSequence(i2, i3);
                            return "";
                        }
                    }});

                    truename.setFilters(new InputFilter[]{new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
                            if (source.length() < 1)
                                return spanned.subSequence(i2, i3);
                            return "";
                        }
                    }});

                }
                break;
            case R.id.deposit_canuse_alldeposit://全部提现
                // Setting the text fires the watcher, which enables the submit button. The value
                // equals balance, so the cap leaves it unchanged.
                money.setText(balance);
                break;
            case R.id.deposit_deposit://提现
                // The account and name are checked only in mode "0". Each field's hint is shown as
                // its error toast.
                if (pay_type.equals("0")) {//支付宝
                    if (TextUtils.isEmpty(zh.getText().toString().trim())) {
                        UtilToast.show(zh.getHint());
                        return;
                    }

                    if (TextUtils.isEmpty(truename.getText().toString().trim())) {
                        UtilToast.show(truename.getHint());
                        return;
                    }
                }

                String pay_money = money.getText().toString().trim();
                if (TextUtils.isEmpty(pay_money)) {
                    UtilToast.show("请输入金额");
                    return;
                }

                // Emptiness is checked first so that parsing never sees an empty string. Then zero
                // is rejected, then a trailing dot such as "5."; a lone "." is not parsed and goes
                // to the trailing-dot check.
                if (!pay_money.equals(".") && Double.parseDouble(pay_money) == 0) {
                    UtilToast.show("提现金额不能为0");
                    return;
                }

                if (pay_money.endsWith(".")) {
                    UtilToast.show("提现金额错误");
                    return;
                }

                // A parse failure in this check is ignored, and the flow continues to the password
                // dialog.
                try {
                    if (Double.parseDouble(pay_money) > Double.parseDouble(balance)) {
                        UtilToast.show("可用余额不足");
                        return;
                    }
                } catch (Exception e) {
                }

                // The dialog is told whether a password is set. This activity receives the entered
                // password in inputFinish.
                myDialog = new KeyboardDialog(this, isPayPass,"2");
                myDialog.setOnFinishInput(this);
                EditUtills.setDialog(myDialog, this);
                myDialog.show();
                break;
        }
    }

    @Override
    public void inputFinish(String password) {
        // The password is verified first. The withdrawal request is built and sent only inside the
        // success branch, so a rejected password never posts a withdrawal.
        PayPswVertifaAsyGet payPswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<BaseModel>() {
            @Override
            public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
                if (baseModel.code == 200) {
                    UtilToast.show("密码正确");

                    DepositAsyPost depositAsyPost = new DepositAsyPost(new AsyCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(String toast, int type, BaseModel posetModel) throws Exception {
                            UtilToast.show(toast);
                            if (posetModel.code == 200) {
                                // The amount is read before the next line clears the field, so the
                                // success screen receives the submitted value, for example "50".
                                startActivity(new Intent(DepositActivity.this, DepositSuccessActivity.class).putExtra("money", money.getText().toString().trim()));
                                money.setText("");
                                myDialog.dismiss();
                            } else {//提现失败
                                // On a failed withdrawal the dialog stays open with its input
                                // cleared, ready for another try.
                                myDialog.clearPassWord();
                            }
                        }

                        @Override
                        public void onFail(String toast, int type) throws Exception {
                            UtilToast.show("请检查您的网络连接");
                        }
                    });

                    // In mode "1" the locked fields are not read, and fixed text is sent for the
                    // account and name. The way label follows pay_type.
                    depositAsyPost.account = pay_type.equals("1") ? "xx" : zh.getText().toString().trim();
                    depositAsyPost.real_name = pay_type.equals("1") ? "xx" : truename.getText().toString().trim();
                    depositAsyPost.price = money.getText().toString().trim();
                    depositAsyPost.way = pay_type.equals("0") ? "支付宝" : "微信";
                    depositAsyPost.execute(DepositActivity.this);
                } else {
                    UtilToast.show(baseModel.message);
                    // When the password is rejected, the server's message is shown and the dialog
                    // stays open for re-entry.
                    myDialog.clearPassWord();
                }
            }

            @Override
            public void onFail(String toast, int type) throws Exception {
                UtilToast.show("请检查您的网络连接");
            }
        });

        payPswVertifaAsyGet.pay_pass = password;
        payPswVertifaAsyGet.execute(this);

    }

    @Override
    public void cancel() {
    }

    @Override
    public void dismiss() {
    }

    /**
     * Receives the authorization outcomes posted through UIHandler and only shows a toast for each
     * one. The binding itself is started from onComplete. Returning true marks the message as
     * handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                UtilToast.show("授权失败");
            }
            break;
            case 3: {
                UtilToast.show("取消授权");
            }
            break;
            case 2: {
                UtilToast.show("授权成功");
            }
            break;
        }
        return true;
    }

    /**
     * onBalance reruns the balance request, which refreshes the label, the cap and isPayPass.
     */
    public class onActualCallback implements AppCallBack {
        public void onBalance() {
            memberMyListAsyGet.execute();
        }
    }


    /*
    *
     * 检测微信是否安装
     *
     * */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package for the package name checked below. Returns false when the
        // list is null or no name matches.
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

}
