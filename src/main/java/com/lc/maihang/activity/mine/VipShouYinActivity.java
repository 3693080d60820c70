/*
 * Checkout screen that pays one order from the account balance, WeChat Pay or Alipay.
 * onAsyLayoutInit reads the order number and price from the Intent, shows the price, and requests
 * the balance. The balance reply stores whether a pay password exists and switches the default
 * choice to WeChat when the balance is too low. Tapping a method row moves the check mark and sets
 * payType, and tapping the bottom price pays by that payType. A balance payment goes from the
 * password keyboard to password verification and then to the balance payment request, and a
 * successful payment posts ShopStatusEvent and closes the renewal screen and this one.
 */
package com.lc.maihang.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.action.ALiPayAction;
import com.lc.maihang.activity.order.ForgetPayPswActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.conn.MyMemberPayBlancePost;
import com.lc.maihang.conn.PayPswVertifaAsyGet;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.eventbus.ShopStatusEvent;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 续费或支付收银台界面
 */
public class VipShouYinActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.syt_blance_tv)
    private TextView blaceTv;               //显示余额
    @BoundView(isClick = true, value = R.id.syt_bottom_price)
    private TextView bottomPrice;           //小票底部价格
    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;              //支付金额-大字体显示
    @BoundView(isClick = true, value = R.id.syt_ll_wx)
    private LinearLayout wx;                //微信
    @BoundView(isClick = true, value = R.id.syt_ll_zfb)
    private LinearLayout zf;                //支付宝
    @BoundView(isClick = true, value = R.id.syt_ll_ye)
    private LinearLayout ye;                //余额

    /**
     * A new dialog is built on each balance-payment tap, and the password check callback dismisses
     * the current one once verification succeeds.
     */
    private KeyboardDialog keyboardDialog;
    /**
     * Filled from the balance reply and again by CallBack.setPswComplete, so a password set on
     * another screen enables balance payment without reloading.
     */
    public boolean isPayPass = false;       //是否设置支付密码
    /**
     * 0 = balance, 1 = WeChat, 2 = Alipay, and onClick picks the payment path from this value; it
     * must stay in step with the row showing the check mark.
     */
    public int payType = 0;                 //要支付的类型
    private String comeType = "0";          //余额支付
    /**
     * Kept as the Intent string and parsed with Float.valueOf for every balance comparison, so it
     * must hold a plain number such as "99.00".
     */
    public String price = "";
    /**
     * Stays "0" until the balance reply arrives, so picking the balance row before then is refused
     * whenever price is above zero.
     */
    private String balance = "0";
    private String order_number = "";

    /**
     * Loads the balance and the pay-password flag; balance payment checks and the default method
     * choice both depend on this reply.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceModel model) throws Exception {
            if (model.code == 200) {
                balance = model.data.balance;
                // A pay_pass of "1" means a password exists; the flag is saved to preferences and
                // read back into isPayPass.
                if (model.data.pay_pass.equals("1")) {
                    BaseApplication.BasePreferences.saveIsPayPass(true);
                } else {
                    BaseApplication.BasePreferences.saveIsPayPass(false);
                }
                isPayPass = BaseApplication.BasePreferences.readIsPayPass();
                blaceTv.setText("余额方便快捷   余额：¥" + balance);
                // With balance "50" and price "99", 50 < 99, so WeChat is checked and payType
                // becomes 1; otherwise the balance row checked in onAsyLayoutInit stays and
                // payType stays 0.
                if (Float.valueOf(balance) < Float.valueOf(price)) {      //判断用户现有钱是否足够支付-足够不足
                    setType(ye, false);
                    setType(wx, true);
                    setType(zf, false);
                    bottomPrice.setText("微信支付" + price + "元");
                    payType = 1;
                } else {
                    bottomPrice.setText("余额支付" + price + "元");
                }
            }
        }
    });

    /**
     * Checks the typed password and shows the server message either way; only code 200 closes the
     * keyboard and starts the balance payment.
     */
    private PayPswVertifaAsyGet pswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            UtilToast.show(model.message);
            if (model.code == 200) {
                keyboardDialog.dismiss();
                // The order number is copied into the request just before it runs, because the
                // request object is shared and reused.
                balancePayGet.order_number = order_number;
                balancePayGet.execute(0, true);
            }
        }
    });

    private MyMemberPayBlancePost balancePayGet = new MyMemberPayBlancePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onEnd(String toast, int what) throws Exception {

        }

        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                // The balance payment is started only with what = 0, so this branch handles every
                // request started from this screen.
                if (what == 0) {
                    EventBus.getDefault().post(new ShopStatusEvent());
                    // Also closes the renewal screen so the user does not return to it after
                    // paying.
                    BaseApplication.INSTANCE.finishActivity(MyShopRenewalActivity.class);
                    finish();
                }
            } else {
                UtilToast.show(model.message);
            }
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shouyintai);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        // Lets the app deliver setPswComplete to this screen after a pay password has been set.
        setAppCallBack(new CallBack());
        // Balance is checked by default to match the initial payType of 0, and the balance reply
        // may change the choice to WeChat.
        setType(ye, true);
        order_number = getIntent().getStringExtra("order_no");         //订单号
        price = getIntent().getStringExtra("price");   //价格
        Log.e("price", price + "---------会员----");
        // The same price string is shown here and later sent to the payment providers, so the two
        // always match.
        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));

        myBalanceGet.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.syt_bottom_price:            //点击小票上的价格  对应选择支付方式进行支付动作
                switch (payType) {
                    case 0:
                        // Balance payment needs a pay password; without one the user goes to
                        // ForgetPayPswActivity with type 0 to set it.
                        if (isPayPass) {
                            // The balance is checked again here because payType may still be 0
                            // from the default even when the balance is short.
                            if (Float.valueOf(balance) < Float.valueOf(price)) {
                                UtilToast.show("余额不足,请更改其他支付方式");
                            } else {
                                keyboardDialog = new KeyboardDialog(context, isPayPass, comeType);
                                keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {

                                    @Override
                                    public void inputFinish(String psw) {
                                        pswVertifaAsyGet.pay_pass = psw;
                                        pswVertifaAsyGet.execute(true);
                                    }

                                    @Override
                                    public void cancel() {
                                        // Cancelling with a known order number leaves the checkout
                                        // screen; with an empty one only the listener's dismiss
                                        // runs.
                                        if (!order_number.equals("")) {
                                            UtilToast.show("取消支付");
                                            finish();
                                        } else {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void dismiss() {
                                    }
                                }).show();
                                break;
                            }
                        } else {
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(VipShouYinActivity.this, ForgetPayPswActivity.class).putExtra("type", 0));
                        }
                        break;
                    case 1:
                        payToWX();
                        break;
                    case 2:
                        payToZFB();
                        break;
                }
                break;
            case R.id.syt_ll_wx:
                setType(zf, false);
                setType(ye, false);
                setType(wx, true);
                bottomPrice.setText("微信支付" + price + "元");
                payType = 1;
                break;
            case R.id.syt_ll_ye:
                // Equal amounts are allowed: price "10" with balance "10" selects balance, while
                // price "10.01" shows the insufficient-balance toast.
                if (Float.valueOf(price) > Float.valueOf(balance)) {
                    UtilToast.show("您的余额不足");
                } else {
                    setType(wx, false);
                    setType(zf, false);
                    setType(ye, true);
                    bottomPrice.setText("余额支付" + price + "元");
                    payType = 0;
                }
                break;
            case R.id.syt_ll_zfb:
                setType(wx, false);
                setType(zf, true);
                setType(ye, false);
                bottomPrice.setText("支付宝支付" + price + "元");
                payType = 2;
                break;
        }
    }

    public void payToZFB() {           //支付宝支付
        try {
            // On success it does the same as a balance payment: posts ShopStatusEvent and closes
            // both screens; onEnd hides the shared Http loading indicator.
            new ALiPayAction(this, "http://www.shop.example/index.php/interfaces/alipay/cardact") {
                @Override
                protected void onSuccess() {
                    EventBus.getDefault().post(new ShopStatusEvent());
                    BaseApplication.INSTANCE.finishActivity(MyShopRenewalActivity.class);
                    finish();
                }

                @Override
                protected void onEnd() {
                    Http.getInstance().dismiss();
                }
            }.pay(getResources().getString(R.string.app_name) + "支付", "card|" + BaseApplication.BasePreferences.readUid(), order_number, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void payToWX() {           //微信支付
        // WeChat is given the amount in cents: price "12.5" becomes 1250.0, and the string
        // "1250.0" goes to MoneyUtils.getWXPrice.
        BaseApplication.wxPayAction.pay(getResources().getString(R.string.app_name) + "支付", "card|" + BaseApplication.BasePreferences.readUid(), order_number,
                "" + MoneyUtils.getWXPrice("" + Double.valueOf(price) * 100));
    }

    public void setType(LinearLayout linearLayout, boolean isChoose) {
        // Each payment row must keep its check-mark ImageView as the third child (index 2); any
        // other layout makes this cast fail.
        ImageView imgType = (ImageView) linearLayout.getChildAt(2);
        imgType.setImageResource(isChoose ? R.mipmap.syt_choose : R.mipmap.syt_nochoose);
    }

    /**
     * Launches the screen with the "order_no" and "price" extras that onAsyLayoutInit reads.
     */
    public static void StartActivity(Context context, String order_no, String price) {
        context.startActivity(new Intent(context, VipShouYinActivity.class).putExtra("order_no", order_no).putExtra("price", price));
    }

    /**
     * 事件总线-类
     */
    public class CallBack implements AppCallBack {
        public void setPswComplete(String pswState, boolean isPay) {            //设置支付密码成功
            Log.e("收银台", "密码设置成功回调-请求获取订单号======");
            isPayPass = isPay;
        }
    }
}
