/*
 * Checkout screen for buying a membership card with balance, WeChat or Alipay. onAsyLayoutInit
 * reads the price, balance and card details from the launching Intent (see StartActivity). It
 * selects balance by default unless the balance is below the price, and labels the pay button.
 * Tapping the button branches on payType. Balance payment verifies the payment password through
 * pswVertifaAsyGet, obtains an order number if none exists, and charges it through balancePayGet.
 * WeChat and Alipay first obtain an order number through getOrderNum, whose what code (0, 1, 2)
 * picks the next step. order_number is shared, so a later attempt reuses an order already created.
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
import com.lc.maihang.conn.MyMemberGetOrderNumberPost;
import com.lc.maihang.conn.MyMemberPayBlancePost;
import com.lc.maihang.conn.PayPswVertifaAsyGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.model.BaseStringModel;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.util.UtilToast;

public class MyMemberShouYinActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;//上面的价格
    @BoundView(isClick = true, value = R.id.syt_ll_wx)
    private LinearLayout wx;//微信

    @BoundView(isClick = true, value = R.id.syt_ll_zfb)
    private LinearLayout zf;//支付宝
    @BoundView(isClick = true, value = R.id.syt_ll_ye)
    private LinearLayout ye;//余额
    @BoundView(isClick = true, value = R.id.syt_bottom_price)
    private TextView bottomPrice;//支付点击框

    public boolean isPayPass = false;//是否设置支付密码
    /**
     * Selected method: 0 is balance, 1 is WeChat, 2 is Alipay. The same numbers go to
     * setGetOrderNum and return as the what code in getOrderNum's callback.
     */
    public int payType = 0;//支付方式

    @BoundView(R.id.syt_blance_tv)
    private TextView blaceTv;

    public String shop_type_id = "";
    /**
     * Passed unchanged to KeyboardDialog and never reassigned in this class.
     */
    private String comeType = "0";
    public String price = "";
    private String balance = "0";
    /**
     * Empty until getOrderNum succeeds; an empty value means the balance path must request a new
     * order.
     */
    private String order_number = "";
    private String level = "";
    private String card_type = "";
    private String member_type = "";

    private KeyboardDialog keyboardDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shouyintai);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        setAppCallBack(new CallBack());

        // Balance is marked selected by default, matching the initial payType of 0.
        setType(ye, true);

        shop_type_id = getIntent().getStringExtra("shop_type_id");
        level = getIntent().getStringExtra("level");
        card_type = getIntent().getStringExtra("card_type");
        // balance and price arrive as decimal strings and are parsed with Float.valueOf below; a
        // null or non-numeric value makes that parse throw.
        balance = getIntent().getStringExtra("balance");
        price = getIntent().getStringExtra("price");

        Log.e("price", price + "---------会员----");

        isPayPass = BaseApplication.BasePreferences.readIsPayPass();

        blaceTv.setText("余额方便快捷   余额：¥" + balance);

        // If the balance cannot cover the price, for example balance "30" and price "99", WeChat
        // becomes the default and payType switches to 1.
        if (Float.valueOf(balance) < Float.valueOf(price)) {
            setType(ye, false);

            setType(wx, true);

            setType(zf, false);

            bottomPrice.setText("微信支付" + price + "元");
            payType = 1;
        }else{
            bottomPrice.setText("余额支付" + price + "元");
        }

        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));
    }

    //设置密码回调
    public class CallBack implements AppCallBack {

        /**
         * Registered through setAppCallBack in onAsyLayoutInit. It records whether a payment
         * password now exists and closes any open keyboard dialog, so the next tap on the pay
         * button can go on to password entry.
         */
        public void setPswComplete(String password, boolean info) {
            Log.e("收银台", "密码设置成功回调-请求获取订单号======");
            isPayPass = info;
            if (keyboardDialog != null) {
                keyboardDialog.dismiss();
            }
        }
    }

    //获取订单号
    private void setGetOrderNum(int type) {
        // Copies the purchase details into the shared request and passes type as its what code, so
        // the callback knows which payment to start.
        getOrderNum.shop_type_id = shop_type_id;
        getOrderNum.price = price;
        getOrderNum.level = level;
        getOrderNum.card_type = card_type;

        getOrderNum.execute(type);
    }

    private MyMemberGetOrderNumberPost getOrderNum = new MyMemberGetOrderNumberPost(new AsyCallBack<BaseStringModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseStringModel dataPostModel) throws Exception {
            order_number = dataPostModel.data;
            if (dataPostModel.code == 200) {
                // what 0 charges the balance at once with the new order number. Codes 1 and 2 hand
                // off to the WeChat and Alipay flows, which read order_number.
                switch (what) {
                    case 0:

                        Log.e("订单号", dataPostModel.data);


                        balancePayGet.order_number = dataPostModel.data;
                        balancePayGet.execute(0, true);

                        break;
                    case 1:
                        payToWX();
                        break;
                    case 2:
                        payToZFB();
                        break;
                    default:
                        UtilToast.show(dataPostModel.message);
                        break;
                }
            }
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.syt_ll_ye:

                // Balance can be selected only when it covers the price; otherwise the current
                // selection is kept and a toast is shown.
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
            case R.id.syt_ll_wx:

                setType(zf, false);

                setType(ye, false);

                setType(wx, true);

                bottomPrice.setText("微信支付" + price + "元");
                payType = 1;

                break;
            case R.id.syt_bottom_price:
                switch (payType) {
                    case 0:

                        // Without a payment password the user is sent to set one first; CallBack
                        // updates isPayPass when that finishes.
                        if (!isPayPass) {
                            UtilToast.show("请先设置支付密码");
                            startActivity(new Intent(this, ForgetPayPswActivity.class).putExtra("type", 0));
                        } else {
                            // The balance is checked again here, since payType 0 is the default
                            // even when no tap selected it.
                            if (Float.valueOf(balance) < Float.valueOf(price)) {

                                UtilToast.show("余额不足,请更改其他支付方式");

                            } else {
                                // The dialog collects the password, and inputFinish sends it for
                                // verification.
                                keyboardDialog = new KeyboardDialog(context, isPayPass, comeType);
                                keyboardDialog.setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish(String s) {
                                        pswVertifaAsyGet.pay_pass = s;
                                        pswVertifaAsyGet.execute(true);

                                    }

                                    @Override
                                    public void dismiss() {

                                    }

                                    @Override
                                    public void cancel() {
                                        // Once an order number exists, cancelling closes the
                                        // checkout screen.
                                        if (!order_number.equals("")) {
                                            UtilToast.show("取消支付");

                                            finish();
                                        } else {
                                            dismiss();
                                        }
                                    }
                                }).show();
                            }
                        }
                        break;

                    case 1:
                        setGetOrderNum(1);

                        break;

                    case 2:
                        setGetOrderNum(2);

                        break;
                }
                break;
        }
    }

    /**
     * On success this closes the keyboard. With no order yet, it requests one with what 0, which
     * then charges the balance; otherwise it charges the order number from an earlier attempt
     * directly.
     */
    private PayPswVertifaAsyGet pswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String t, int what, BaseModel baseModel) throws Exception {
            UtilToast.show(baseModel.message);
            if (baseModel.code == 200) {
                keyboardDialog.dismiss();

                if (order_number.equals("")) {
                    setGetOrderNum(0);
                } else {
                    balancePayGet.order_number = order_number;
                    balancePayGet.execute(0, true);
                }
            }
        }
    });

    private AffirmDialog dialog;


    /**
     * Only what 0 is used. On success a dialog is shown whose confirmation closes the screen;
     * other codes show the server message.
     */
    private MyMemberPayBlancePost balancePayGet = new MyMemberPayBlancePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel dataPostModel) throws Exception {
            if (dataPostModel.code == 200) {
                switch (what) {
                    case 0:
                        dialog = new AffirmDialog(context, "恭喜您开通" + member_type + "会员成功") {
                            @Override
                            public void onAffirm() {
                                finish();
                            }
                        };
                        dialog.show();

                        break;


                }
            } else {
                UtilToast.show(dataPostModel.message);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
        }
    });

    /**
     * Starts Alipay with the order number and the price string as given; the second argument joins
     * "card|" with the stored user id. On success the same confirmation dialog as the balance path
     * appears, and onEnd dismisses the shared loading indicator.
     */
    public void payToZFB() {
        try {
            new ALiPayAction(MyMemberShouYinActivity.this,
                    "http://shop.example/index.php/interfaces/alipay/cardact") {
                @Override
                protected void onSuccess() {
                    dialog = new AffirmDialog(context, "恭喜您开通" + member_type + "会员成功") {
                        @Override
                        public void onAffirm() {
                            finish();
                        }
                    };
                    dialog.show();

                }

                @Override
                protected void onEnd() {
                    Http.getInstance().dismiss();
                }
            }.pay(getResources().getString(R.string.app_name) + "支付",
                    "card|" + BaseApplication.BasePreferences.readUid(),
                    order_number, price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The amount is sent as whole cents rounded up: price "12.5" gives 1250, and "12.345" gives
     * 1235. The second argument joins "card|" with the stored user id, as in payToZFB.
     */
    private void payToWX() {
        BaseApplication.wxPayAction.pay(getResources().getString(R.string.app_name) + "支付",
                "card|" + BaseApplication.BasePreferences.readUid(),
                order_number,
                "" + (int) Math.ceil(Double.valueOf(price) * 100));
    }

    //true选中 false未选中
    public void setType(LinearLayout layout, boolean type) {
        ((ImageView) layout.getChildAt(2)).setImageResource(type ? R.mipmap.syt_choose : R.mipmap.syt_nochoose);
    }

    /**
     * The string extras set here are the ones onAsyLayoutInit reads; balance and price must parse
     * as numbers.
     */
    public static void StartActivity(Context context, String shop_type_id,
                                     String level, String card_type, String balance, String price) {
        context.startActivity(new Intent(context, MyMemberShouYinActivity.class)
                .putExtra("shop_type_id", shop_type_id)
                .putExtra("level", level)
                .putExtra("card_type", card_type)
                .putExtra("balance", balance)
                .putExtra("price", price)
        );
    }

}
