/*
 * Checkout screen that pays one order from the account balance, WeChat or Alipay. Order number,
 * goods id, balance, price and keys arrive as intent extras, and the selected row in payType
 * decides what the bottom button does. Balance payment shows a password keyboard, verifies the
 * password, fetches an order number if there is none yet, then calls the balance-pay request.
 * WeChat and Alipay go straight to the SDK action when an order number exists, or fetch one first.
 * The three requests share order_number, goods_id and keys, and the order-number request uses its
 * method argument to pick which payment follows.
 */
package com.lc.maihang.activity.order;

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
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberOrderGeneratingOrderPost;
import com.lc.maihang.conn.OrderBalancePayGet;
import com.lc.maihang.conn.PayPswVertifaAsyGet;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.model.OrderNumModel;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.http.Http;
import com.fenrilio.helper.util.UtilToast;

public class ShouYinActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.syt_tv_price)
    private TextView topPrice;
    @BoundView(R.id.syt_blance_tv)
    private TextView blaceTv;
    @BoundView(value = R.id.syt_ll_wx, isClick = true)
    private LinearLayout wx;
    @BoundView(value = R.id.syt_ll_zfb, isClick = true)
    private LinearLayout zf;
    @BoundView(value = R.id.syt_ll_ye, isClick = true)
    private LinearLayout ye;
    @BoundView(value = R.id.syt_bottom_price, isClick = true)
    private TextView bottomPrice;

    /**
     * Starts from preferences in onAsyLayoutInit and can be flipped by CallBack.setPswComplete;
     * balance payment refuses to show the keyboard while it is false.
     */
    public boolean isPayPass = false;
    /**
     * 0 is balance, 1 is WeChat, 2 is Alipay, matching the rows in onClick.
     */
    public int payType = 0;
    public String goods_id = "";
    private String comeType = "0";
    public String price = "";
    private String balance = "0";
    private String keys = "";
    /**
     * An empty string means no order has been generated yet, so payment must first request one
     * through getOrderNum.
     */
    private String order_number = "";
    private KeyboardDialog keyboardDialog;
    private boolean isFromCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound views are touched only in onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.activity_shouyintai);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("收银台");
        setAppCallBack(new CallBack());
        // Balance is selected by default, matching payType's initial 0; the check below may move
        // the selection to WeChat.
        setType(ye, true);
        order_number = getIntent().getStringExtra("order_number");
        goods_id = getIntent().getStringExtra("goods_id");
        balance = getIntent().getStringExtra("balance");
        price = getIntent().getStringExtra("price");
        keys = getIntent().getStringExtra("keys");
        isFromCar = getIntent().getBooleanExtra("isCar", false);
        Log.e("商品id", goods_id);
        isPayPass = BaseApplication.BasePreferences.readIsPayPass();
        blaceTv.setText("余额方便快捷   余额：\u00a5" + balance);
        // With balance "10" and price "12.5", 10 < 12.5, so WeChat is preselected and payType
        // becomes 1; an equal balance keeps balance payment.
        if (Float.valueOf(balance) < Float.valueOf(price)) {
            setType(ye, false);
            setType(wx, true);
            setType(zf, false);
            bottomPrice.setText("微信支付" + price + "元");
            payType = 1;
        } else {
            bottomPrice.setText("余额支付" + price + "元");
        }
        topPrice.setText(MoneyUtils.setMoneySyt(price + "元"));
    }


    private void payToWX() {
        // The amount is the yuan price times 100, for example "12.5" gives "1250.0" before
        // MoneyUtils.getWXPrice formats it; the attach string joins "pay", the user id and
        // goods_id with "|".
        BaseApplication.wxPayAction.pay(getResources().getString(R.string.app_name) + "支付",
                "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id,
                order_number,
                "" + MoneyUtils.getWXPrice("" + Double.valueOf(price) * 100));
    }

    public void payToZFB() {
        try {
            // Unlike WeChat, Alipay receives the price string in yuan unchanged.
            new ALiPayAction(this, "http://www.shop.example/index.php/interfaces/Alipay/notifyurl") {
                @Override
                protected void onSuccess() {
                    UtilToast.show("支付成功");
                    try {
                        // On success the user lands on the order list with type 3, the same target
                        // as a successful balance payment.
                        ShouYinActivity.this.startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 3));
                        ShouYinActivity.this.finish();
                    } catch (Exception e) {
                    }
                }

                @Override
                protected void onEnd() {
                    Http.getInstance().dismiss();
                }
            }.pay(getResources().getString(R.string.app_name) + "支付",
                    "pay|" + BaseApplication.BasePreferences.readUid() + "|" + goods_id,
                    order_number,
                    price);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Charges the balance for order_number and goods_id, which must be set on the request before
     * execute; it always ends by finishing this screen.
     */
    private OrderBalancePayGet balancePayGet = new OrderBalancePayGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toStr, int method, BaseModel model) throws Exception {
            if (model.code == 200) {
                // Only the execute(0, ...) calls in this class reach here, so method is 0 on that
                // path.
                if (method == 0) {
                    UtilToast.show("余额支付成功");
                    startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 3));
                }
            } else {
                UtilToast.show(model.message);
                // Any non-200 result opens the order list with type 2, as cancelling does, so the
                // unpaid order can be found.
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 2));
            }
            if (isFromCar) {
                try {
                    // Looks up the cart fragment's registered callback so the cart reloads for
                    // this user after buying from it; a missing or wrong callback is only logged.
                    CarFragment.CarCallBack callBack = (CarFragment.CarCallBack) BaseApplication.INSTANCE.getAppCallBack(CarFragment.class);
                    callBack.onRefresh(BaseApplication.BasePreferences.readUid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ShouYinActivity.this.finish();
        }

        @Override
        public void onEnd(String toStr, int what) throws Exception {
            ShouYinActivity.this.finish();
        }
    });

    /**
     * Registered in onAsyLayoutInit; when invoked it records whether a payment password now exists
     * and closes any open keyboard.
     */
    public class CallBack implements AppCallBack {
        public void setPswComplete(String psw, boolean isSetCom) {
            Log.e("收银台", "密码设置成功回调-请求获取订单号======");
            isPayPass = isSetCom;
            if (keyboardDialog != null) {
                keyboardDialog.dismiss();
            }

        }

    }

    /**
     * The int passed to execute comes back as method and chooses the next step: 0 balance pay, 1
     * WeChat, 2 Alipay.
     */
    private MemberOrderGeneratingOrderPost getOrderNum = new MemberOrderGeneratingOrderPost(new AsyCallBack<OrderNumModel>() {
        @Override
        public void onSuccess(String toStr, int method, OrderNumModel model) throws Exception {
            // Stored before the code check, so later taps see a non-empty number and skip this
            // request.
            order_number = model.order_number;
            if (model.code == 200) {
                if (method == 0) {
                    Log.e("订单号", model.order_number);
                    balancePayGet.order_number = model.order_number;
                    balancePayGet.goods_id = goods_id;
                    balancePayGet.execute(0, true);
                } else if (method == 1) {
                    payToWX();
                } else if (method == 2) {
                    payToZFB();
                } else {
                    UtilToast.show(model.message);
                }
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.syt_ll_wx:
                setType(zf, false);
                setType(ye, false);
                setType(wx, true);
                bottomPrice.setText("微信支付" + price + "元");
                payType = 1;
                break;
            case R.id.syt_ll_zfb:
                setType(wx, false);
                setType(zf, true);
                setType(ye, false);
                bottomPrice.setText("支付宝支付" + price + "元");
                payType = 2;
                break;
            case R.id.syt_ll_ye:
                // Only a price strictly above the balance blocks selection; the bottom button
                // checks again before paying.
                if (Float.valueOf(price) > Float.valueOf(balance)) {
                    UtilToast.show("您的余额不足");
                    return;
                }
                setType(wx, false);
                setType(zf, false);
                setType(ye, true);
                bottomPrice.setText("余额支付" + price + "元");
                payType = 0;
                break;
            case R.id.syt_bottom_price:
                switch (payType) {
                    case 0:
                        if (!isPayPass) {
                            UtilToast.show("请先设置支付密码");
                            // Type 0 is passed so the password screen opens in set-password mode
                            // for this flow.
                            startActivity(new Intent(ShouYinActivity.this, ForgetPayPswActivity.class).putExtra("type", 0));
                            return;
                        }
                        if (Float.valueOf(balance) < Float.valueOf(price)) {
                            UtilToast.show("余额不足,请更改其他支付方式");
                            return;
                        }
                        keyboardDialog = new KeyboardDialog(context, isPayPass, comeType);
                        keyboardDialog
                                .setOnFinishInput(new KeyboardDialog.OnPasswordInputFinish() {
                                    @Override
                                    public void inputFinish(String psw) {
                                        // Verification goes through pswVertifaAsyGet, whose
                                        // success handler continues to order creation or balance
                                        // payment.
                                        pswVertifaAsyGet.pay_pass = psw;
                                        pswVertifaAsyGet.execute(true);
                                    }

                                    @Override
                                    public void cancel() {
                                        // With an existing order the cancel is treated as
                                        // abandoning payment; otherwise dismiss() resolves to the
                                        // empty override below, so cancel only returns.
                                        if (!order_number.equals("")) {
                                            UtilToast.show("取消支付");
                                            startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 2));
                                            ShouYinActivity.this.finish();
                                        } else {
                                            dismiss();
                                        }
                                    }

                                    @Override
                                    public void dismiss() {
                                    }
                                }).show();
                        break;
                    case 1:
                        Log.e("微信支付", "微信支付aaaa");
                        if (!order_number.equals("")) {
                            payToWX();
                        } else {
                            getOrderNum.Keys = keys;
                            getOrderNum.execute(1);
                        }
                        break;
                    case 2:
                        if (!order_number.equals("")) {
                            payToZFB();
                        } else {
                            getOrderNum.Keys = keys;
                            getOrderNum.execute(2);
                        }
                        break;
                }
                break;
            default:

                break;

        }
    }

    // The third child of each payment row is its selection icon
    public void setType(LinearLayout view, boolean isSeLlect) {
        // The cast needs an ImageView at index 2; with fewer than three children getChildAt
        // returns null.
        ImageView imageView = (ImageView) view.getChildAt(2);
        if (isSeLlect) {
            imageView.setImageResource(R.mipmap.syt_choose);
        } else {
            imageView.setImageResource(R.mipmap.syt_nochoose);
        }
    }

    /**
     * Only a 200 result continues; any other result just shows the server message and leaves the
     * keyboard open for another try.
     */
    private PayPswVertifaAsyGet pswVertifaAsyGet = new PayPswVertifaAsyGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toStr, int method, BaseModel model) throws Exception {
            UtilToast.show(model.message);
            if (model.code == 200) {
                keyboardDialog.dismiss();
                // Balance payment needs an order number, so one is requested with method 0 and
                // balancePayGet runs from getOrderNum's success handler.
                if (order_number.equals("")) {
                    getOrderNum.Keys = keys;
                    getOrderNum.execute(0);
                } else {
                    balancePayGet.order_number = order_number;
                    balancePayGet.goods_id = goods_id;
                    balancePayGet.execute(0, true);
                }
            }
        }
    });


    /**
     * Extra keys match those read in onAsyLayoutInit; balnance and price must be numeric strings
     * because both are parsed with Float.valueOf.
     */
    public static void StartActivity(Context context, String order_number,
                                     String goods_id, String balnance, String price, String keys, boolean isFromCar) {
        context.startActivity(new Intent(context, ShouYinActivity.class)
                .putExtra("order_number", order_number)
                .putExtra("goods_id", goods_id)
                .putExtra("balance", balnance)
                .putExtra("price", price)
                .putExtra("keys", keys)
                .putExtra("isCar", isFromCar)
        );
    }
}
