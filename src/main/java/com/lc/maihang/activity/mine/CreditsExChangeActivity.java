/*
 * Confirms a points-for-goods exchange: it shows the user's points, the item and a delivery
 * address, and submits the exchange when the points are enough. The address-and-points bean and
 * the item bean both arrive as serializable intent extras and must be present, since
 * onAsyLayoutInit reads them without checks. Address choices arrive through EventBus, so the
 * activity registers in onAsyLayoutInit and unregisters in onDestroy, and onAddress updates both
 * the views and the held bean. On a successful exchange it notifies the points screen's registered
 * callback and opens the redemption history. It then asks the application to finish
 * IntegraGoodActivity and finishes itself.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.IntegralConversionAsyPost;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.model.IntergalBeanData;
import com.lc.maihang.model.IntergalModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 积分兑换
 */

public class CreditsExChangeActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.creditsexchange_myintrrgal)
    private TextView myintrrgal;
    @BoundView(R.id.creditsexchange_consumeintrrgal)
    private TextView consumeintrrgal;

    @BoundView(R.id.creditsexchange_order_address_name_tv)
    private TextView nameTv;
    @BoundView(R.id.creditsexchange_order_address_phone_tv)
    private TextView phoneTv;
    @BoundView(R.id.creditsexchange_order_address_areainfo_tv)
    private TextView addressTv;

    @BoundView(R.id.address_arrow_iv)
    private ImageView addressArrowIv;

    @BoundView(R.id.creditsexchange_gooddetails)
    private ViewGroup gooddetails;//  存放商品信息的控件

    @BoundView(isClick = true, value = R.id.creditsexchange_exchange)
    private TextView exchange;//  兑换

    @BoundView(isClick = true, value = R.id.creditsexchange_address_empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(isClick = true, value = R.id.creditsexchange_choose_address_layout)
    private LinearLayout chooseLayout;
    /**
     * Comes from the intent and is updated in place by onAddress; its area_info and address are
     * what the exchange request sends.
     */
    private IntergalModel.AddressBean addressBena;

    private IntergalBeanData intergalBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewAsy(R.layout.activity_credits_ex_change);

    }


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("兑换商品");
        // Registration happens here, after the layout exists, so onAddress can reach the bound
        // views it writes to; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        addressBena = (IntergalModel.AddressBean) getIntent().getSerializableExtra("AddressBena");
        intergalBean = (IntergalBeanData) getIntent().getSerializableExtra("IntergalBeanData");
        myintrrgal.setText(addressBena.myIntergal);
        consumeintrrgal.setText("消耗积分:" + intergalBean.price);
        // The goods container's first three children must be an ImageView and two TextViews, in
        // that order, for these casts to work.
        GlideLoader.getInstance().get(context, intergalBean.picUrl, ((ImageView) gooddetails.getChildAt(0)));//显示 存放商品图片的控件
        ((TextView) gooddetails.getChildAt(1)).setText(intergalBean.title);//商店名字的改变
        ((TextView) gooddetails.getChildAt(2)).setText("积分:" + intergalBean.price);//商品积分的改变

        // An empty address shows the placeholder layout instead of the filled one; both layouts
        // are clickable and open the same address list.
        if (TextUtils.isEmpty(addressBena.address)) {
            emptyLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
            nameTv.setText(addressBena.name);
            phoneTv.setText(addressBena.phone);
            addressTv.setText(addressBena.area_info + addressBena.address);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.creditsexchange_address_empty_layout:
            case R.id.creditsexchange_choose_address_layout:
                // Opens the address list in picking mode with an empty shop id; nothing here reads
                // an activity result, and a picked address is handled by onAddress.
                startActivity(new Intent(context, MemberAddressListActivity.class).putExtra("isCheck", true).putExtra("shop_id", ""));
                break;

            case R.id.creditsexchange_exchange://兑换商品
                // Both strings must parse as numbers, or parseDouble throws; for example, 120
                // points against a price of 100 passes, while 80 against 100 shows the
                // not-enough-points message.
                if (Double.parseDouble(addressBena.myIntergal) >= Double.parseDouble(intergalBean.price)) {//我的积分是否够用，够用才能兑换
                    IntegralConversionAsyPost integralConversionAsyPost = new IntegralConversionAsyPost(new AsyCallBack<BaseModel>() {
                        @Override
                        public void onSuccess(String toask, int what, Object rawdata, BaseModel success) throws Exception {
                            // The server's message is shown on every response, and the success
                            // message follows only for code 200.
                            UtilToast.show(toask);
                            if (success.code == 200) {
                                UtilToast.show("兑换成功");
                                // The points screen's callback may not be registered, and the cast
                                // or the call can fail; the exception is swallowed so the success
                                // path still goes on.
                                try {
                                    IntegraActivity.IntergalChangeCallBack integralCallBack = (IntegraActivity.IntergalChangeCallBack) getAppCallBack(IntegraActivity.class);
                                    integralCallBack.integralCallBack();
                                } catch (Exception e) {

                                }
                                startActivity(new Intent(context, RecordHistoryActivity.class));
                                try {
                                    // A failure to finish that screen is ignored too, so this
                                    // activity still finishes afterwards.
                                    BaseApplication.INSTANCE.finishActivity(IntegraGoodActivity.class);//关闭积分专区
                                } catch (Exception e) {
                                }
                                finish();
                            }
                        }

                        @Override
                        public void onFail(String toask, int what) throws Exception {
                            UtilToast.show("请检查网络连接");
                        }
                    });
                    // Name and phone are read from the displayed views and the area and address from
                    // addressBena, so an address picked through onAddress is what gets sent.
                    integralConversionAsyPost.name = nameTv.getText().toString().trim();
                    integralConversionAsyPost.phone = phoneTv.getText().toString().trim();
                    integralConversionAsyPost.area_info = addressBena.area_info;
                    integralConversionAsyPost.address = addressBena.address;//地址
                    integralConversionAsyPost.goods_id = intergalBean.id;//商品id
                    integralConversionAsyPost.title = intergalBean.title;
                    // Each exchange requests exactly one item.
                    integralConversionAsyPost.number = "1";
                    integralConversionAsyPost.picUrl = intergalBean.picUrl;
                    // The fields are checked after they are filled, so a blank name, phone, area
                    // or address stops the request before it is sent.
                    if (TextUtils.isEmpty(integralConversionAsyPost.name) || TextUtils.isEmpty(integralConversionAsyPost.phone) || TextUtils.isEmpty(integralConversionAsyPost.area_info) || TextUtils.isEmpty(integralConversionAsyPost.address)) {
                        UtilToast.show("请添加收货人和收货地址");
                        return;
                    }
                    integralConversionAsyPost.execute(this);
                } else {
                    UtilToast.show("积分不足,无法兑换");
                }
                break;
        }
    }


    /**
     * 从地址列表中传递选中的地址过来
     *
     * @param addressItemData
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAddress(AddressItemData addressItemData) {
        // A null event hides the filled layout and shows the empty placeholder again, but leaves
        // addressBena as it was.
        if (addressItemData != null) {
            emptyLayout.setVisibility(View.GONE);
            chooseLayout.setVisibility(View.VISIBLE);
            nameTv.setText(addressItemData.name);
            phoneTv.setText(addressItemData.phone);
            addressTv.setText(addressItemData.area_info + addressItemData.address);
            addressBena.area_info = addressItemData.area_info;
            addressBena.address = addressItemData.address;
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            chooseLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
