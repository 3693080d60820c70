/*
 * Wallet overview screen that fetches one balance summary and spreads it over labels and a card
 * pager. The myBalanceGet request runs from onCreate, and it runs again whenever onBalance is
 * called on the registered onBalanceCallback. Each successful response fills the commission,
 * coupon, red-packet and points labels and stores the pay-password flag in preferences. It then
 * rebuilds the two-card pager from balance and actual_amount. The four summary rows open their own
 * screens through onClick, and the title's right button opens MyWalletDetailActivity.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CardPagerAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.enity.WalletCard;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.view.ScaleTransformer;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;
import java.util.List;

public class NewMyWalletActivity extends BaseActivity implements View.OnClickListener {

    /**
     * isClick = true routes taps on these four rows to onClick, which switches on the view id.
     */
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_commision)
    private LinearLayout commision;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_coupon)
    private LinearLayout coupon;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_redpocket)
    private LinearLayout redpacket;
    @BoundView(isClick = true, value = R.id.new_mywallet_ll_jf)
    private LinearLayout integral;

    @BoundView(R.id.new_mywallet_commision_tv)
    private TextView commisionTv;
    @BoundView(R.id.new_mywallet_coupon_tv)
    private TextView couponTv;
    @BoundView(R.id.new_mywallet_redpocket_tv)
    private TextView redpocketTv;
    @BoundView(R.id.new_mywallet_integral_tv)
    private TextView integralTv;

    @BoundView(R.id.new_mywallet_viewpager)
    private ViewPager viewPager;

    private String balance;
    private String pay_pass = "0";
    private List<WalletCard> list = new ArrayList<>();
    private CardPagerAdapter cardPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_new_my_wallet);
        // The request starts in onCreate, and its success handler writes into the bound views and
        // the pager.
        myBalanceGet.execute(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的钱包");
        setRightName("明细",0);
        // Registering this callback lets onBalance trigger a fresh fetch, which redraws every
        // label and card.
        setAppCallBack(new onBalanceCallback());
    }


    @Override
    public void onRightClick(View v) {
        startActivity(new Intent(this,MyWalletDetailActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.new_mywallet_ll_commision:
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.new_mywallet_ll_coupon:
                startVerifyActivity(CouponListActivity.class);
                break;
            case R.id.new_mywallet_ll_redpocket:
                startVerifyActivity(RedPacketListActivity.class);
                break;
            case R.id.new_mywallet_ll_jf:
                startVerifyActivity(IntegraActivity.class);
                break;
        }
    }

    /**
     * Calling onBalance re-runs the same request object, so every reload goes through the success
     * handler below.
     */
    public class onBalanceCallback implements AppCallBack{

        public void onBalance() {
            myBalanceGet.execute(NewMyWalletActivity.this);
        }
    }

    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {

        @Override
        public void onSuccess(String toast, int what, MyBalanceModel data) throws Exception {
            if (data.code == 200) {
                // Kept in a field as well as shown on the first card.
                balance = data.data.balance;
                //支付密码是否开启保存到本地数据
                if (data.data.pay_pass.equals("1")) {
                    // Only the exact string "1" stores true; any other value, such as "0", stores
                    // false.
                    BaseApplication.BasePreferences.saveIsPayPass(true);
                } else {
                    BaseApplication.BasePreferences.saveIsPayPass(false);
                }

                commisionTv.setText(data.data.actual_amount);
                // Counts get a unit suffix here; commission and points are shown as the server
                // sends them.
                couponTv.setText(data.data.coupon_total + "张");
                redpocketTv.setText(data.data.red_total + "个");
                integralTv.setText(data.data.integral);


                // Clearing first keeps a reload from stacking cards, so the pager always holds
                // exactly two: type "0" with the balance and type "1" with actual_amount.
                list.clear();
                list.add(new WalletCard("0", data.data.balance));
                list.add(new WalletCard("1", data.data.actual_amount));
                // A negative margin, scaled to the screen, makes neighbouring cards overlap so
                // that the edges of the next card show.
                viewPager.setPageMargin(ScaleScreenHelperFactory.getInstance().getWidthHeight( -75));
                // A new adapter is built on each response, so the pager always shows the rebuilt
                // list.
                viewPager.setAdapter(cardPagerAdapter = new CardPagerAdapter(NewMyWalletActivity.this,list));
                viewPager.setPageTransformer(false,new ScaleTransformer());
            }
        }
    });
}
