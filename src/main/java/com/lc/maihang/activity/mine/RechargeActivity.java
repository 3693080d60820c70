/*
 * Top-up screen where the user types an amount, picks one of two payment methods and taps
 * recharge. A tap checks the amount and sends a RechargeAsyPost. On a 200 reply it hands the
 * returned data to either aLiPayAction or BaseApplication.wxPayAction, chosen by pay_type. The
 * method rows in onClick set pay_type, and the request callback reads it later, so a switch made
 * between the tap and the reply changes which payment runs. aLiPayAction is built in
 * onAsyLayoutInit; its success hook clears the amount and opens RechargeSuccessActivity.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.action.ALiPayAction;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.RechargeAsyPost;
import com.lc.maihang.model.RechargeModle;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class RechargeActivity extends BaseActivity implements View.OnClickListener{
    //编辑金额
    @BoundView(R.id.recharge_money)
    private EditText money;
    //充值
    @BoundView(value = R.id.recharge_recharge,isClick = true)
    private TextView recharge;
    //支付方式
    @BoundView(value = R.id.recharge_ll_zfb,isClick = true)
    private LinearLayout zfb;
    @BoundView(value = R.id.recharge_ll_wx,isClick = true)
    private LinearLayout wecha;
     //支付方式
     private String pay_type = "0";
    //支付宝支付
    private ALiPayAction aLiPayAction;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are first used in onAsyLayoutInit and onClick, never in onCreate itself.
        setContentViewAsy(R.layout.activity_recharge);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(money);
        setTitleName("充值");
        // The success hook empties the amount field, so returning from the success screen shows a
        // blank form; onEnd does nothing.
        aLiPayAction = new ALiPayAction(this, "http://www.shop.example/index.php/interfaces/alipay/recharge") {
            @Override
            protected void onSuccess() {
                money.setText("");
                startActivity(new Intent(RechargeActivity.this, RechargeSuccessActivity.class));
            }

            @Override
            protected void onEnd() {
            }
        };
    }

    @Override
    public void onRightClick(View v) {
        // Checks the raw text for emptiness, then the trimmed text for a trailing dot or a zero
        // value; it only shows a toast and returns, and starts no request.
        if (TextUtils.isEmpty(money.getText().toString())){
            UtilToast.show("请输入充值金额");
            return;
        }
        if (money.getText().toString().trim().endsWith(".")||Double.parseDouble(money.getText().toString().trim())==0){
            UtilToast.show("请输入正确的充值金额");
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.recharge_ll_zfb:
                // Icons are swapped only when the choice actually changes; each row's first child
                // must be an ImageView for the cast to succeed.
                if (!pay_type.equals("0")){
                    pay_type = "0";
                    ((ImageView)zfb.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView)wecha.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }

                break;
            case R.id.recharge_ll_wx:
                if (!pay_type.equals("1")){
                    pay_type = "1";
                    ((ImageView)wecha.getChildAt(0)).setImageResource(R.mipmap.zffs_on);
                    ((ImageView)zfb.getChildAt(0)).setImageResource(R.mipmap.zfsh_off);
                }
                break;
            case R.id.recharge_recharge:
                // The amount is trimmed here, but both payment calls below read the field again
                // when the reply arrives instead of using price.
                String price = money.getText().toString().trim();
                if (TextUtils.isEmpty(price)){
                    UtilToast.show("请输入金额");
                    return;
                }
                // The zero check runs before the trailing-dot check, so "0." reports zero.
                // Double.parseDouble("5.") returns 5.0, so the endsWith test is the only thing
                // that rejects "5.". A lone "." is not parsed and goes to the trailing-dot check.
                if (!price.equals(".") && Double.parseDouble(price)==0){
                    UtilToast.show("充值金额不能为0");
                    return;
                }

                if (price.endsWith(".")){
                    UtilToast.show("充值金额有误");
                    return;
                }
                RechargeAsyPost asyPost = new RechargeAsyPost(new AsyCallBack<RechargeModle>() {
                    @Override
                    public void onSuccess(String toast, int type, Object object, RechargeModle modle) throws Exception {
                      // Only code 200 leads to a payment; any other code is ignored without a
                      // message, and onFail only reports a network problem.
                      if(modle.code==200){
                          switch (pay_type){
                              case "0":
                                  // Alipay gets the amount as the typed decimal string; the second
                                  // argument tags the payment as a recharge for the stored uid,
                                  // and modle.data is passed as given.
                                  aLiPayAction.pay(getResources().getString(R.string.app_name)+"充值", "recharge|"+BaseApplication.BasePreferences.readUid(), modle.data, money.getText().toString().trim());
                                  break;
                              case "1":
                                  // 微信支付金额以分为单位
                                  BaseApplication.wxPayAction.pay(getResources().getString(R.string.app_name)+"支付", "recharge|"+BaseApplication.BasePreferences.readUid(), modle.data, (int) Math.ceil(Double.valueOf(money.getText().toString().trim())*100)+"");
                                  break;
                          }
                      }
                    }

                    @Override
                    public void onFail(String error, int type) throws Exception {
                        UtilToast.show("请检查您的网络连接");
                    }
                });
                asyPost.execute(this);
                break;
        }
    }
}
