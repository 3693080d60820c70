/*
 * Shows the merchant's shop status and offers the next step for that status. onCreate inflates the
 * layout asynchronously, and onAsyLayoutInit then registers with EventBus and starts
 * MyShopStatusPost. That request's callback shows and hides views according to shop_stats.status,
 * from "0" to "5", and sets the action button's text. onClick then reads that text to choose the
 * next screen, so the button label is the only state carried from the response to the click. A
 * posted ShopStatusEvent starts the request again, and onDestroy unregisters from the bus.
 */
package com.lc.maihang.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MyShopStatusPost;
import com.lc.maihang.eventbus.ShopStatusEvent;
import com.lc.maihang.model.MyShopModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName: MyShopActivity
 * @Description: 我的店铺界面
 */

public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    /**
     * isClick is set only on this binding, and onClick below handles clicks from its id.
     */
    @BoundView(isClick = true, value = R.id.myshop_btn)
    private Button statusBtn;
    @BoundView(R.id.myshop_img)
    private RoundedImageView shopLogoIv;
    @BoundView(R.id.my_shop_member_img)
    private RoundedImageView memberIv;
    @BoundView(R.id.myshop_message_tv)
    private TextView messageTv;
    @BoundView(R.id.myshop_message_tv2)
    private TextView messageTv2;
    @BoundView(R.id.myshop_time_tv)
    private TextView timeTv;
    @BoundView(R.id.myshop_status_img)
    private ImageView shopStatusIv;
    @BoundView(R.id.myshop_wrong_img)
    private ImageView shopWrongIv;
    @BoundView(R.id.bank_layout)
    private LinearLayout bankLayout;
    @BoundView(R.id.myshop_username_tv)
    private TextView bankUserNameTv;
    @BoundView(R.id.myshop_bank_name_tv)
    private TextView bankNameTv;
    @BoundView(R.id.myshop_bank_number_tv)
    private TextView bankNumberTv;

    private String identity_id;
    private String avatar = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated asynchronously, so setup that touches bound views goes in
        // onAsyLayoutInit, not here.
        setContentViewAsy(R.layout.activity_myshop_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("我的店铺");
        // This registration pairs with the unregister in onDestroy; if that were left out, the bus
        // would keep a reference to this finished activity.
        EventBus.getDefault().register(this);
        identity_id = BaseApplication.BasePreferences.readIdentityId();
        myShopStatusPost.execute();
    }

    /**
     * Any ShopStatusEvent posted while this screen is alive runs the status request again and
     * redraws the views from the new response.
     */
    @Subscribe
    public void onDataRefreshEvent(ShopStatusEvent event) {
        myShopStatusPost.execute(true);
    }

    /**
     * Built as a field initializer, so it exists before onAsyLayoutInit runs it; its callback
     * writes to bound views, so it must not complete before binding.
     */
    private MyShopStatusPost myShopStatusPost = new MyShopStatusPost(new AsyCallBack<MyShopModel>() {
        @Override
        public void onSuccess(String toast, int type, MyShopModel myShopModel) throws Exception {
            // Only code 200 changes the screen; any other code leaves the views as they were.
            if (myShopModel.code == 200) {
                messageTv.setText(myShopModel.data.message);
                messageTv2.setText(myShopModel.data.comtent);
                // Both views are hidden first on every response, so a refresh clears them; only
                // status "2" shows the wrong icon again and only "4" shows the bank layout.
                shopWrongIv.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
                // Each branch sets the button, member image and status image for one status; a
                // status outside "0" to "5" changes nothing beyond the message texts and the two
                // views hidden above.
                if (myShopModel.shop_stats.status.equals("0")) {
                    statusBtn.setText("开始认证");
                    statusBtn.setVisibility(View.VISIBLE);
                    memberIv.setVisibility(View.INVISIBLE);
                    shopLogoIv.setVisibility(View.GONE);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    Glide.with((Context) context).load(R.mipmap.icon_my_shop_logo).into(shopLogoIv);
                } else if (myShopModel.shop_stats.status.equals("1")) {
                    statusBtn.setVisibility(View.GONE);
                    // Only status "1" shows an expiry time and loads the member image from picUrl.
                    timeTv.setText("店铺到期时间:" + myShopModel.data.tiemdat);
                    memberIv.setVisibility(View.VISIBLE);
                    avatar = myShopModel.shop_stats.logo;
                    shopLogoIv.setVisibility(View.GONE);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    GlideLoader.getInstance().get(context, myShopModel.picUrl, memberIv);
                    shopStatusIv.setImageResource(R.mipmap.img_myshop_status1);
                } else if (myShopModel.shop_stats.status.equals("2")) {
                    statusBtn.setVisibility(View.VISIBLE);
                    statusBtn.setText("重新申请");
                    shopLogoIv.setVisibility(View.GONE);
                    shopWrongIv.setVisibility(View.VISIBLE);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    memberIv.setVisibility(View.INVISIBLE);
                    shopStatusIv.setImageResource(R.mipmap.img_myshop_status3);
                } else if (myShopModel.shop_stats.status.equals("3")) {
                    statusBtn.setVisibility(View.GONE);
                    shopLogoIv.setVisibility(View.GONE);
                    memberIv.setVisibility(View.INVISIBLE);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    shopStatusIv.setImageResource(R.mipmap.img_myshop_status3);
                } else if (myShopModel.shop_stats.status.equals("4")) {
                    statusBtn.setVisibility(View.GONE);
                    shopLogoIv.setVisibility(View.GONE);
                    bankLayout.setVisibility(View.VISIBLE);
                    memberIv.setVisibility(View.INVISIBLE);
                    // For status "4" the payee, bank and card number come from data.platform and
                    // are shown in the bank layout.
                    bankUserNameTv.setText("收款方:" + myShopModel.data.platform.platform_but_the);
                    bankNameTv.setText("收款银行:" + myShopModel.data.platform.platform_colle_bank);
                    bankNumberTv.setText("收款卡号:" + myShopModel.data.platform.platform_credit_num);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    shopStatusIv.setImageResource(R.mipmap.img_myshop_status2);
                } else if (myShopModel.shop_stats.status.equals("5")) {
                    // Status "5" sets the label that onClick maps to the renewal screen.
                    statusBtn.setText("立即续费");
                    statusBtn.setVisibility(View.VISIBLE);
                    memberIv.setVisibility(View.GONE);
                    shopLogoIv.setVisibility(View.GONE);
                    shopStatusIv.setVisibility(View.VISIBLE);
                    shopStatusIv.setImageResource(R.mipmap.img_myshop_status3);
                }
            }
        }
    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.myshop_btn:
                // The branches compare against the exact labels set in the callback, so any text
                // change there must be made here too: "开始认证" and "重新申请" both open certification,
                // "立即续费" opens renewal, and any other text does nothing.
                if (statusBtn.getText().toString().equals("开始认证")) {
                    startVerifyActivity(MyShopCertificationActivity.class);
                } else if (statusBtn.getText().toString().equals("重新申请")) {
                    startVerifyActivity(MyShopCertificationActivity.class);
                } else if (statusBtn.getText().toString().equals("立即续费")) {
                    startVerifyActivity(MyShopRenewalActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops status events from reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
