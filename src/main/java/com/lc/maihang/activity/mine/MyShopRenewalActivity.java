/*
 * Renews a shop's merchant tier and time limit and pays online or offline, following the same flow
 * as the certification screen but without shop, identity or photo fields. Layout init registers
 * with EventBus, wires the tier radio group, and loads the platform's transfer details through
 * infoPost. The time limit arrives as a VipCardItem event from VipTypeChooseActivity, and
 * submitting only requires a chosen limit and a ticked agreement. The tier restriction reads the
 * identity id stored in BasePreferences instead of a category button.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.itemview.VipCardItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AuthenInfoPost;
import com.lc.maihang.conn.MyShopRenewalPost;
import com.lc.maihang.eventbus.ShopStatusEvent;
import com.lc.maihang.model.AuthenInfoModel;
import com.lc.maihang.model.MyShopRenewalModel;
import com.lc.maihang.utils.NoDoubleClickUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyShopRenewalActivity extends BaseActivity implements View.OnClickListener {

    @BoundView(R.id.renewal_time_type_tv)
    private TextView timeTv;
    @BoundView(value = R.id.renewal_time_type_layout, isClick = true)
    private LinearLayout timeLayout;
    @BoundView(value = R.id.renewal_btn_submit, isClick = true)
    private TextView btn_submit;
    @BoundView(value = R.id.renewal_btn_offline_submit, isClick = true)
    private TextView btn_offline_submit;
    @BoundView(R.id.cb)
    private CheckBox cb;
    @BoundView(R.id.renewal_shop_info_tv)
    private TextView infoTv;
    @BoundView(R.id.renewal_shop_bank_username_tv)
    private TextView bankUserNameTv;
    @BoundView(R.id.renewal_shop_bank_name_tv)
    private TextView bankNameTv;
    @BoundView(R.id.renewal_shop_bank_number_tv)
    private TextView bankNumberTv;
    @BoundView(R.id.renewal_viptype_radio1)
    private RadioButton viptypeRadio1;
    @BoundView(R.id.renewal_viptype_radio2)
    private RadioButton viptypeRadio2;
    @BoundView(R.id.renewal_viptype_radio3)
    private RadioButton viptypeRadio3;
    @BoundView(R.id.renewal_viptype_radiogroup)
    private RadioGroup vipRadioGroup;
    @BoundView(R.id.renewal_vip_price_tv)
    private TextView vipPriceTv;
    @BoundView(value = R.id.renewal_tv_agreement, isClick = true)
    private TextView tv_agreement;

    /**
     * 所选商家时限的 id
     */
    private String vip_id = "1";
    /**
     * 商家类型，对应 viptype 单选项 1、2、3
     */
    private int type_id = 1;

    private int payment = 1; //1在线支付，2线下打款

    /**
     * On code 200 fills the introduction and the three transfer lines; other codes leave the views
     * as laid out.
     */
    private AuthenInfoPost infoPost = new AuthenInfoPost(new AsyCallBack<AuthenInfoModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, AuthenInfoModel model) throws Exception {
            if (model.code == 200) {
                infoTv.setText(model.data.platform_in_that);
                bankUserNameTv.setText("收款方:" + model.data.platform_but_the);
                bankNameTv.setText("收款银行:" + model.data.platform_colle_bank);
                bankNumberTv.setText("收款卡号:" + model.data.platform_credit_num);

            }
        }
    });

    /**
     * The server message is always shown. On 200 with payment "1" the cashier opens with the order
     * number and the price returned by the server, and this screen stays open; any other payment
     * posts ShopStatusEvent and closes.
     */
    private MyShopRenewalPost certificationPost = new MyShopRenewalPost(new AsyCallBack<MyShopRenewalModel>() {
        @Override
        public void onSuccess(String toast, int what, MyShopRenewalModel model) throws Exception {

            UtilToast.show(model.message);
            if (model.code == 200) {
                if (model.data.payment.equals("1")) {
                    VipShouYinActivity.StartActivity(context, model.data.order_number, model.data.price);
                } else {
                    EventBus.getDefault().post(new ShopStatusEvent());
                    finish();
                }

            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_myshop_renewal_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Needed so onChooseVipTye receives the chosen limit; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setTitleName("认证店铺");

        // type_id follows the checked tier and any change clears the chosen limit through
        // setDefault. When the stored identity id is "3", tiers 2 and 3 are refused: the toast
        // shows and tier 1 is re-checked, which re-enters this listener through the radio1 case.
        vipRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.renewal_viptype_radio1:

                        type_id = 1;
                        setDefault();
                        break;
                    case R.id.renewal_viptype_radio2:
                        if (BaseApplication.BasePreferences.readIdentityId().equals("3")) {
                            UtilToast.show("汽车销售只能选择普通商家哦~");
                            viptypeRadio1.setChecked(true);
                        } else {
                            type_id = 2;
                            setDefault();
                        }
                        break;
                    case R.id.renewal_viptype_radio3:
                        if (BaseApplication.BasePreferences.readIdentityId().equals("3")) {
                            UtilToast.show("汽车销售只能选择普通商家哦~");
                            viptypeRadio1.setChecked(true);
                        } else {
                            type_id = 3;
                            setDefault();
                        }
                        break;
                }
            }
        });
        tv_agreement.setText(Html.fromHtml("已阅读并同意" + "<font color='#e73c0a'>《平台管理协议》" + "</font>"));

        // Runs asynchronously; the transfer lines fill in when the reply arrives.
        infoPost.execute();
    }

    /**
     * Resetting the text to "请选择" is what makes sendShopCertification demand a new time limit.
     */
    private void setDefault() {
        vip_id = "1";
        timeTv.setText("请选择");
        vipPriceTv.setText("¥0.00");
    }

    /**
     * payment is 1 for online and 2 for offline. After dropping rapid repeat taps it needs only a
     * chosen limit and the ticked agreement, then sends payment, the limit id and the tier on the
     * reused certificationPost.
     */
    private void sendShopCertification(int payment) {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (timeTv.getText().toString().equals("请选择")) {
            UtilToast.show("请选择商家时限");
            return;
        }
        if (!cb.isChecked()) {
            UtilToast.show("尚未同意平台管理协议");
            return;
        }

        certificationPost.payment = payment;
        certificationPost.shop_grade_id = vip_id;
        certificationPost.type_id = type_id;
        certificationPost.execute(payment);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the chooser for the current tier; the result returns through EventBus.
            case R.id.renewal_time_type_layout:
                //选择时限
                startActivity(new Intent(context, VipTypeChooseActivity.class)
                        .putExtra("type_id", type_id));
                break;
            case R.id.renewal_btn_submit: {
                sendShopCertification(1);
                break;
            }
            case R.id.renewal_btn_offline_submit: {
                sendShopCertification(2);
                break;
            }
            case R.id.renewal_tv_agreement:
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("url", "http://www.platform.example/index.php/interfaces/config/service_view")
                        .putExtra("title", "平台管理协议"));
                break;
        }
    }

    /**
     * Shows the chosen limit and its price; no price is kept here because the cashier uses the
     * price from the server reply.
     */
    @Subscribe
    public void onChooseVipTye(VipCardItem item) {

        vip_id = item.id;
        Log.e("选择时限返回vip_type", vip_id);
        timeTv.setText(item.times_name);
        vipPriceTv.setText("¥" + item.price);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onAsyLayoutInit.
        EventBus.getDefault().unregister(this);
    }
}
