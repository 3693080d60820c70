/*
 * Shows the signed-in member's profile page: avatar, nickname, level, order badges and the counts
 * for commission, coupons, red packets, points, favourites and history. Each tap on an entry opens
 * its screen. One shared MemberMyListGet request does all loading. It is re-run with the uid from
 * preferences when the fragment resumes, is shown again or is pulled to refresh, and with a
 * supplied user id after a LoginEvent or an AppCallBack login finish. Its success handler fills
 * the views and caches avatar, nickname and identity in preferences, and onEnd stops the refresh
 * spinner. EventBus registration happens in onActivityCreated and is undone in onDestroy.
 */
package com.lc.maihang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.login.RegistActivity;
import com.lc.maihang.activity.mine.BrowsingHistoryActivity;
import com.lc.maihang.activity.mine.CommisionActivity;
import com.lc.maihang.activity.mine.CouponListActivity;
import com.lc.maihang.activity.mine.CustomerServiceActivity;
import com.lc.maihang.activity.mine.DistributorActivity;
import com.lc.maihang.activity.mine.IntegraActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.mine.MessageActivity;
import com.lc.maihang.activity.mine.MyCollectActivity;
import com.lc.maihang.activity.mine.MyDistributionOrderActivity;
import com.lc.maihang.activity.mine.MyInquiryListActivity;
import com.lc.maihang.activity.mine.MyQRcodeActivity;
import com.lc.maihang.activity.mine.MyShopActivity;
import com.lc.maihang.activity.mine.NewMyWalletActivity;
import com.lc.maihang.activity.mine.PersonalInfoActivity;
import com.lc.maihang.activity.mine.RedPacketListActivity;
import com.lc.maihang.activity.mine.SettingActivity;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.conn.MemberMyListGet;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.eventbus.SignOutEvent;
import com.lc.maihang.model.MyModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.glide.GlideLoader;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的
 */
public class MyFragment extends AppV4Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @Override
    protected int layoutId() {
        // Layout resource whose view ids the @BoundView fields below refer to.
        return R.layout.fragment_my;
    }

    /**
     * Fields marked isClick = true are exactly the ids handled in onClick; the fields without it
     * are display-only text targets filled by the request callback.
     */
    @BoundView(R.id.swipe_container)
    private SwipeRefreshLayout swipeRefreshLayout;

    // 头像
    @BoundView(value = R.id.my_avatar,isClick = true)
    private RoundedImageView avatarIv;
    // 昵称
    @BoundView(R.id.my_nickname_tv)
    private TextView nickNameTv;
    // 改为实名
    @BoundView(value = R.id.my_realname_tv,isClick = true)
    private TextView realNameTv;
    // 等级
    @BoundView(R.id.my_level_tv)
    private TextView levelTv;
    // 消息
    @BoundView(value = R.id.my_message,isClick = true)
    private LinearLayout messageLayout;
    // 待付款
    @BoundView(value = R.id.my_waitpay_layout, isClick = true)
    private LinearLayout waitPayLayout;
    // 待付款数量
    @BoundView(R.id.my_waitpay_num_tv)
    private TextView waitpayNumTv;
    // 待收货
    @BoundView(value = R.id.my_waittake_layout, isClick = true)
    private LinearLayout waitTakeLayout;
    // 待收货数量
    @BoundView(R.id.my_waittake_num_tv)
    private TextView waitTakeNumTv;
    // 待评价
    @BoundView(value = R.id.my_waitevaluation_layout, isClick = true)
    private LinearLayout waitEvaluationLayout;
    // 待评价数量
    @BoundView(R.id.my_waitevaluation_num_tv)
    private TextView waitevaluationNumTv;
    // 售换
    @BoundView(value = R.id.my_change_layout, isClick = true)
    private LinearLayout changeLayout;
    // 售换数量
    @BoundView(R.id.my_change_num_tv)
    private TextView changeNumTv;
    // 我的钱包
    @BoundView(value = R.id.my_wallet_layout, isClick = true)
    private LinearLayout mywalletLayout;
    // 全部订单
    @BoundView(value = R.id.my_allorder_layout, isClick = true)
    private LinearLayout allOrderLayout;
    // 我的佣金
    @BoundView(value = R.id.my_commission_layout, isClick = true)
    private LinearLayout commissionLayout;
    // 佣金数量
    @BoundView(R.id.my_commission_num_tv)
    private TextView commissionNumTv;
    // 二维码
    @BoundView(value = R.id.my_qr_code_layout, isClick = true)
    private LinearLayout qrCodeLayout;
    // 优惠券
    @BoundView(value = R.id.my_coupons_layout, isClick = true)
    private LinearLayout couponLayout;
    // 优惠券数量
    @BoundView(R.id.my_coupons_num_tv)
    private TextView couponsNumTv;
    // 红包
    @BoundView(value = R.id.my_redpacket_layout, isClick = true)
    private LinearLayout redPacketLayout;
    // 红包数量
    @BoundView(R.id.my_redpacket_num_tv)
    private TextView redpacketNumTv;
    // 地址
    @BoundView(value = R.id.my_address_layout, isClick = true)
    private LinearLayout addressLayout;
    // 服务
    @BoundView(value = R.id.my_service_layout, isClick = true)
    private LinearLayout myServiceLayout;
    // 积分
    @BoundView(value = R.id.my_integral_layout, isClick = true)
    private LinearLayout integralLayout;
    // 积分数量
    @BoundView(R.id.my_integral_num_tv)
    private TextView integralNumTv;
    // 公司信息
    @BoundView(value = R.id.my_company_info_layout, isClick = true)
    private LinearLayout companyLayout;
    // 收藏商品
    @BoundView(value = R.id.my_collection_goods_layout, isClick = true)
    private LinearLayout collectionGoodsLayout;
    // 收藏商品
    @BoundView(R.id.my_collection_goods_tv)
    private TextView collectionGoodsTv;
    // 收藏店铺
    @BoundView(value = R.id.my_collection_shops_layout, isClick = true)
    private LinearLayout collectionShopsLayout;
    // 收藏店铺
    @BoundView(R.id.my_collection_shops_tv)
    private TextView collectionShopTv;
    // 浏览记录
    @BoundView(value = R.id.my_browsing_history_layout, isClick = true)
    private LinearLayout historyLayout;
    // 浏览记录
    @BoundView(R.id.my_browsing_history_tv)
    private TextView browsingHistoryTv;
    // 设置
    @BoundView(value = R.id.my_setting, isClick = true)
    private LinearLayout settingLayout;
    // 我的店铺
    @BoundView(value = R.id.my_my_shop_layout, isClick = true)
    private LinearLayout myShopLayout;
    // 我的分销
    @BoundView(value = R.id.my_my_distribut_layout, isClick = true)
    private LinearLayout myDistributLayout;
    // 成为分销商
    @BoundView(value = R.id.my_distributor_layout, isClick = true)
    private LinearLayout distributorLayout;
    //询价
    @BoundView(value = R.id.my_inquiry_layout, isClick = true)
    private LinearLayout myInquiryLayout;
    //分销佣金
    @BoundView(value = R.id.my_commission_item_layout, isClick = true)
    private LinearLayout commissionItemLayout;
    //分销订单
    @BoundView(value = R.id.my_distribut_roder_layout, isClick = true)
    private LinearLayout distributorOrdeLayout;
    /**
     * Last identity reported by the server, empty until the first successful load. onClick reads
     * it to gate the inquiry screen, so before any load succeeds that entry only shows the toast.
     */
    private String identity_id="";
    /**
     * Tab switches done by hiding and showing a fragment do not trigger onResume, so this reloads
     * when the fragment becomes visible again. Nothing is fetched when it is being hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            myListGet.user_id = BaseApplication.BasePreferences.readUid();
            myListGet.execute(false);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The uid is read from preferences on every call rather than cached, so whatever uid is
        // stored at that moment is the one requested.
        myListGet.user_id = BaseApplication.BasePreferences.readUid();
        myListGet.execute(false);
    }

    /**
     * Shared request used by every refresh path. onHiddenChanged and onResume read the uid from
     * preferences, so a sign-out in between is picked up.
     */
    private MemberMyListGet myListGet = new MemberMyListGet(new AsyCallBack<MyModel>() {
        @Override
        public void onSuccess(String toast, int what, MyModel myModel) throws Exception {
            // Only code 200 touches the views and preferences; any other code leaves the previous
            // values on screen and does nothing else here.
            if (myModel.code == 200) {
                GlideLoader.getInstance().get(MyFragment.this.getActivity(), myModel.data.avatar, avatarIv);
                // Avatar, nickname and identity are written to preferences as well as to the
                // views, so other screens reading preferences see the same values as this page.
                BaseApplication.BasePreferences.saveAvatar(myModel.data.avatar);
                BaseApplication.BasePreferences.saveNickName(myModel.data.nickname);
                BaseApplication.BasePreferences.saveIdentityId(myModel.data.identity_id);
                // Kept in the field too, because onClick checks it without going back to
                // preferences.
                identity_id=myModel.data.identity_id;
                nickNameTv.setText(myModel.data.nickname);
                // The level is appended to a fixed "V1 " prefix, so a level of 3 is shown as "V1
                // 3".
                levelTv.setText("V1 " + myModel.data.level);
                // Badge rule used for all four order states: the count is shown only when it is
                // above zero, and zero or a negative value hides the badge. For example obligation
                // 3 shows "3", while obligation 0 sets GONE.
                if (myModel.data.obligation > 0) {
                    waitpayNumTv.setVisibility(View.VISIBLE);
                    waitpayNumTv.setText(String.valueOf(myModel.data.obligation));
                } else {
                    waitpayNumTv.setVisibility(View.GONE);
                }
                if (myModel.data.receiving > 0) {
                    waitTakeNumTv.setVisibility(View.VISIBLE);
                    waitTakeNumTv.setText(String.valueOf(myModel.data.receiving));
                } else {
                    waitTakeNumTv.setVisibility(View.GONE);
                }
                if (myModel.data.evaluate > 0) {
                    waitevaluationNumTv.setVisibility(View.VISIBLE);
                    waitevaluationNumTv.setText(String.valueOf(myModel.data.evaluate));
                } else {
                    waitevaluationNumTv.setVisibility(View.GONE);
                }

                if (myModel.data.exchange > 0) {
                    changeNumTv.setVisibility(View.VISIBLE);
                    changeNumTv.setText(String.valueOf(myModel.data.exchange));
                } else {
                    changeNumTv.setVisibility(View.GONE);
                }
                // Unlike the badges above, these four counters are always written, including zero,
                // so a count of 0 is displayed as "0".
                commissionNumTv.setText(String.valueOf(myModel.data.brokerge));
                couponsNumTv.setText(String.valueOf(myModel.data.coupon));
                redpacketNumTv.setText(String.valueOf(myModel.data.red));
                integralNumTv.setText(String.valueOf(myModel.data.integral));
                collectionGoodsTv.setText(myModel.data.collect_goods);
                collectionShopTv.setText(myModel.data.collect_shop);
                browsingHistoryTv.setText(myModel.data.browse_record);
            }
        }

        // A refusal from the server is treated as a lost session. It wipes the stored uid,
        // username, nickname, token and identity, resets the VIP identity to "1", drops the push
        // alias, switches tabs, broadcasts sign-out and opens RegistActivity. A request that got
        // no answer has no message and changes nothing.
        @Override
        public void onFail(String toast, int what) throws Exception {
            if (TextUtils.isEmpty(toast)) {
                return;
            }
            BaseApplication.BasePreferences.saveUid("");
            BaseApplication.BasePreferences.saveUsername("");
            BaseApplication.BasePreferences.saveNickName("");
            BaseApplication.BasePreferences.saveToken("");
            BaseApplication.BasePreferences.saveIdentityId("");
            BaseApplication.BasePreferences.saveVipIdentity("1");

            JPushInterface.deleteAlias(getActivity(), 0);
            EventBus.getDefault().post(new ChangeTabEvent(1));
            EventBus.getDefault().post(new SignOutEvent());
            MyFragment.this.startActivity(new Intent(getActivity(), RegistActivity.class));
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Stops the spinner started by a pull gesture. For the resume, unhide and login paths
            // the layout is not refreshing, so this has no visible effect.
            swipeRefreshLayout.setRefreshing(false);
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("我的", "onActivityCreated");
        // onDestroy unregisters this subscriber. EventBus refuses to register the same subscriber
        // twice, so these two calls must stay paired.
        EventBus.getDefault().register(this);
        // Installs the CallBack instance defined below; its methods update the avatar and nickname
        // directly and reload the page when a login finishes.
        setAppCallBack(new CallBack());

        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh gestures are routed to onRefresh, which re-runs the shared request.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        // Most entries open through startVerifyActivity. Real-name, address, company info and
        // settings use startActivity directly, so they open without that path.
        switch (view.getId()) {
            case R.id.my_avatar:
                // 头像
                startVerifyActivity(PersonalInfoActivity.class);
                break;
            case R.id.my_realname_tv:
                // 改为实名
                startActivity(new Intent(getActivity(), CarOwnerActivity.class));//车主资料
                break;
            case R.id.my_message:
                // 消息
                startVerifyActivity(MessageActivity.class);
                break;
            case R.id.my_waitpay_layout:
                // 待付款
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 2));
                break;
            case R.id.my_waittake_layout:
                // 待收货
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 3));
                break;
            case R.id.my_waitevaluation_layout:
                // 待评价
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 4));
                break;
            case R.id.my_change_layout:
                // 售换
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 5));
                break;
            case R.id.my_wallet_layout:
                // 我的钱包
                startVerifyActivity(NewMyWalletActivity.class);
                break;
            case R.id.my_allorder_layout:
                // 全部订单
                startVerifyActivity(MyOrderActivity.class, new Intent().putExtra("type", 1));
                break;
            // These three ids fall through to the same commission screen, so the commission
            // summary, the distribution entry and the commission item all open CommisionActivity.
            case R.id.my_commission_layout:
            case R.id.my_my_distribut_layout:
            case R.id.my_commission_item_layout:
                // 我的佣金
                startVerifyActivity(CommisionActivity.class);
                break;
            case R.id.my_qr_code_layout:
                // 二维码
                startVerifyActivity(MyQRcodeActivity.class);
                break;
            case R.id.my_coupons_layout:
                // 优惠券
                startVerifyActivity(CouponListActivity.class);
                break;
            case R.id.my_redpacket_layout:
                // 红包
                startVerifyActivity(RedPacketListActivity.class);
                break;
            case R.id.my_address_layout:
                // 地址
                startActivity(new Intent(getActivity(), MemberAddressListActivity.class).putExtra("isCheck", false));
                break;
            case R.id.my_service_layout:
                // 客服
                startVerifyActivity(CustomerServiceActivity.class);
                break;
            case R.id.my_integral_layout:
                // 积分
                startVerifyActivity(IntegraActivity.class);
                break;
            case R.id.my_company_info_layout:
                // 公司信息
                startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "http://www.shop.example/index.php/interfaces/ad/license_two").putExtra("title", "证照信息"));
                break;
            case R.id.my_collection_goods_layout:
                // 收藏商品
                startVerifyActivity(MyCollectActivity.class, new Intent().putExtra("type", true));
                break;
            case R.id.my_collection_shops_layout:
                // 收藏店铺
                startVerifyActivity(MyCollectActivity.class);
                break;
            case R.id.my_browsing_history_layout:
                // 浏览记录
                startVerifyActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.my_setting:
                // 设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.my_my_shop_layout:
                // 我的店铺
                startVerifyActivity(MyShopActivity.class);
                break;
            case R.id.my_distributor_layout:
                startVerifyActivity(DistributorActivity.class,new Intent().putExtra("isType",true));
                break;
            case R.id.my_distribut_roder_layout:
                startVerifyActivity(MyDistributionOrderActivity.class);
                break;
            case R.id.my_inquiry_layout:
                // The inquiry screen opens only when the last successful load reported identity_id
                // "2". An empty value (no load yet) or any other value, such as "1", shows the
                // toast instead.
                if (!TextUtils.isEmpty(identity_id)&&identity_id.equals("2")){
                    //我的询价
                    startVerifyActivity(MyInquiryListActivity.class);
                }else {
                    UtilToast.show("sorry，此功能只针对配件商开放~");
                }

                break;
        }
    }

    @Override
    public void onRefresh() {
        // Same uid lookup as onResume, but this path uses the execute overload that also takes the
        // activity.
        myListGet.user_id = BaseApplication.BasePreferences.readUid();
        myListGet.execute(getActivity(), false);
    }

    /**
     * Inner class so its methods can reach the fragment's bound views and the shared request
     * directly.
     */
    public class CallBack implements AppCallBack {

        public void onAvatar(String str) {
            // Updates only the image view and, unlike a full load, does not write the avatar to
            // preferences.
            GlideLoader.getInstance().get(MyFragment.this.getActivity(), str, avatarIv);
        }

        public void onNickname(String str) {
            // Sets the text only; the preferences are not touched here.
            nickNameTv.setText(str);
        }

        /**
         * Uses the supplied id instead of preferences, so the load targets the account that just
         * logged in even if preferences have not been read yet. It is the only path that calls
         * execute with true.
         */
        public void onLoginFinish(String user_id) {
            myListGet.user_id = user_id;
            myListGet.execute(MyFragment.this.getActivity(), true);
        }
    }

    /**
     * POSTING runs this on the thread that posted the LoginEvent, with no thread switch, and the
     * request is started from there.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Like onLoginFinish, the user id comes from the event rather than from preferences.
        myListGet.user_id = loginEvent.user_id;
        myListGet.execute(getActivity(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onActivityCreated, so the fragment stops receiving
        // LoginEvent once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
