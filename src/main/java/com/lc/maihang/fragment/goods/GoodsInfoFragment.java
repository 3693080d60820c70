/*
 * Shows a product's detail screen: a picture and video carousel, title, a price chosen by
 * membership level, sales, the destination address and freight, plus a lower section that hosts
 * the same description and specification child pages. The data arrives as a GoodsDetailsModel in
 * CallBack.onData, which fills the views and loads the selected child page into fl_content. Clicks
 * open the attribute dialog, the coupon screen through a login check, or the freight dialog, or
 * they switch tabs. SlideDetailsLayout status changes lock the host activity's pager and move its
 * animView, and AddressPrice events from EventBus update the address and freight. The host must be
 * a NormalGoodsDetailActivity; the fragment registers on EventBus in onActivityCreated and
 * unregisters in onDestroy.
 */
package com.lc.maihang.fragment.goods;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.MedioPhoneActivity;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ReceiveCouponActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.dialog.FrightDialog;
import com.lc.maihang.dialog.GoodsAttrDialog;
import com.lc.maihang.eventbus.AddressPrice;
import com.lc.maihang.fragment.adapter.itemview.GoodsAdverItem;
import com.lc.maihang.model.GoodsDetailsModel;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.view.GoodAdvertView;
import com.lc.maihang.view.SlideDetailsLayout;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilFormat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsInfoFragment extends AppV4Fragment implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {

    @BoundView(R.id.good_details_good_advert)
    private GoodAdvertView goodsAdver;
    @BoundView(R.id.good_details_good_advert)
    private GoodAdvertView goodAdvertView;
    @BoundView(R.id.good_details_good_title_tv)
    private TextView titleTv;
    @BoundView(R.id.good_details_good_price_tv)
    private TextView priceTv;
    @BoundView(R.id.good_details_marker_price_tv)
    private TextView markerPriceTv;
    @BoundView(R.id.good_details_good_sales_tv)
    private TextView salesTv;
    /**
     * Set only by onData. The click handlers, switchFragment and onEvent all read dataModle.data,
     * so they assume onData has already run.
     */
    public GoodsDetailsModel dataModle;
    @BoundView(isClick = true, value = R.id.good_details_coupon_layout)
    private LinearLayout couponLayout;
    @BoundView(isClick = true, value = R.id.good_details_attribute_layout)
    private LinearLayout attrbuteLayout;
    private GoodsAttrDialog goodsAttrDialog;
    @BoundView(isClick = true, value = R.id.good_info_toaddress_layout)
    private LinearLayout hasAddress;
    private FrightDialog frightDialog;
    @BoundView(R.id.good_info_toaddress_tv)
    private TextView toAddressTv;
    @BoundView(R.id.good_info_freigt_tv)
    private TextView freightTv;
    @BoundView(R.id.goods_info_renew_price_layout)
    private LinearLayout renewFreightLayout;
    @BoundView(R.id.good_info_renew_price_tv)
    private TextView renewFreightTv;
    @BoundView(R.id.good_details_car_district_tv)
    private TextView carDistrictTv;
    /**
     * Set by onData from the price that matches the member's identity; it stays 0 until then.
     */
    private float goods_price;//商品价格
    @BoundView(isClick = true, value = R.id.ll_goods_config)
    private LinearLayout goodsConfigLayout;
    @BoundView(R.id.tv_goods_config)
    private TextView configTv;
    @BoundView(isClick = true, value = R.id.ll_goods_detail)
    private LinearLayout goodsDetailsLayout;
    @BoundView(R.id.tv_goods_detail)
    private TextView detailTv;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    @BoundView(R.id.good_details_good_scrollview)
    private ScrollView scrollView;
    public GoodsConfigFragment goodsConfigFragment;
    public GoodsInfoWebFragment goodsInfoWebFragment;
    private AppV4Fragment nowFragment;
    private int nowIndex = 0;
    private List<AppV4Fragment> fragmentList = new ArrayList<>();
    /**
     * The typed host, used by onStatucChanged to reach its pager and animView.
     */
    public NormalGoodsDetailActivity activity;
    @BoundView(R.id.slide_scroll_view1)
    private SlideDetailsLayout sv_switch;
    @BoundView(isClick = true, value = R.id.good_details_pull_up)
    private LinearLayout pull_up;
    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to any other activity fails here with a ClassCastException.
        activity = (NormalGoodsDetailActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBack());
        // Paired with the unregister in onDestroy, so events are received from activity creation
        // until destroy.
        EventBus.getDefault().register(this);
        sv_switch.setOnSlideDetailsListener(this);
        goodsConfigFragment = new GoodsConfigFragment();
        goodsInfoWebFragment = new GoodsInfoWebFragment();
        fragmentList.add(goodsInfoWebFragment);
        fragmentList.add(goodsConfigFragment);
        // The description tab is the default, so onData's replace shows that page first.
        nowFragment = goodsInfoWebFragment;
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.good_details_attribute_layout:
                // The attribute dialog receives its data only when it is first created.
                showDialog();
                break;

            case R.id.good_details_coupon_layout://领取卷
                // The callback passed in opens the coupon screen for the seller's member_id.
                LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        getActivity().startActivity(new Intent(getActivity(), ReceiveCouponActivity.class)
                                .putExtra("shop_id", dataModle.data.member_id));
                    }
                });

                break;
            case R.id.good_details_pull_up://上拉继续拖动
                // The pull-up bar opens the lower detail section in code, the same state a drag
                // reaches, which then triggers onStatucChanged.
                sv_switch.smoothOpen(true);
                break;
            case R.id.good_info_toaddress_layout://到达地
                // A new dialog is built on each tap for the seller's member_id.
                frightDialog = new FrightDialog(getContext(), dataModle.data.member_id);
                frightDialog.show();
                break;
            case R.id.ll_goods_config://规格参数
                if (nowIndex != 1) {
                    nowIndex = 1;
                    detailTv.setTextColor(getResources().getColor(R.color.black));
                    configTv.setTextColor(getResources().getColor(R.color.main_color));
                    // nowFragment is changed after the call, because switchFragment compares
                    // against its old value.
                    switchFragment(nowFragment, goodsConfigFragment);
                    nowFragment = goodsConfigFragment;
                }
                break;

            case R.id.ll_goods_detail://图文详情

                if (nowIndex != 0) {
                    nowIndex = 0;
                    detailTv.setTextColor(getResources().getColor(R.color.main_color));
                    configTv.setTextColor(getResources().getColor(R.color.black));
                    switchFragment(nowFragment, goodsInfoWebFragment);
                    nowFragment = goodsInfoWebFragment;
                }
                break;
        }
    }

    //商品属性选择
    private void showDialog() {

        // Created and filled once; later taps reuse it, so it keeps the model it was given on the
        // first open.
        if (goodsAttrDialog == null) {
            goodsAttrDialog = new GoodsAttrDialog(getContext());
            goodsAttrDialog.setGoodsData(dataModle, false, null);
        }
        goodsAttrDialog.show();
    }


    public class CallBack implements AppCallBack {
        public void onData(final GoodsDetailsModel dataModle) {
            GoodsInfoFragment.this.dataModle = dataModle;
            // When carsales_state is 1, the vehicle line shows district, kilometres and
            // registration joined with "/".
            if (GoodsInfoFragment.this.dataModle.data.carsales_state == 1) {
                carDistrictTv.setVisibility(View.VISIBLE);
                carDistrictTv.setText(dataModle.data.carsales_district + "/" + dataModle.data.carsales_kilome + "公里" + "/" + dataModle.data.carsales_catime + "上牌");
            }

            //商品轮播图
            if (dataModle.data.picArr.size() > 0) {
                // Builds one carousel item per picArr entry, with position equal to its index, so
                // a tap reports which entry was hit.
                final GoodsAdverItem goodsAdverItem = new GoodsAdverItem();
                for (int i = 0; i < dataModle.data.picArr.size(); i++) {
                    GoodsAdverItem.PicItem item = new GoodsAdverItem.PicItem();
                    item.position = i;
                    // When a video URL exists, only item 0 carries it.
                    if (!TextUtils.isEmpty(dataModle.data.video_url)) {
                        if (i == 0){
                            item.videoUrl = dataModle.data.video_url;
                            item.picUrl = dataModle.data.picUrl;
                        }
                    }
                    // Each item's picture comes from picArr at the same index.
                    item.picUrl = dataModle.data.picArr.get(i);
                    goodsAdverItem.list.add(item);
                }
                goodAdvertView.setItemList(goodsAdverItem.list);
                goodAdvertView.setOnItemClickCallBack(new GoodAdvertView.onItemClickCallBack() {
                    @Override
                    public void onItemClick(int position) {
                        // The viewer gets the tapped position and the whole item list, which
                        // goodsAdverItem holds through the final reference.
                        getActivity().startActivity(new Intent(getActivity(), MedioPhoneActivity.class)
                                .putExtra("position", position)
                                .putExtra("list", goodsAdverItem));
                    }
                });
            }

            // Uses the first saved address (area plus street) when the model has one; otherwise it
            // uses the address stored in preferences.
            if (GoodsInfoFragment.this.dataModle.address.size()>0){
                toAddressTv.setText(GoodsInfoFragment.this.dataModle.address.get(0).area_info+ GoodsInfoFragment.this.dataModle.address.get(0).address);
            }else{
                toAddressTv.setText(BaseApplication.BasePreferences.readAddress());
            }
            titleTv.setText(dataModle.data.title);
            // A guest (empty uid) or identity "1" pays the regular price and sees no comparison
            // price; "2" gets price_vip and "3" gets price_svip. Any other identity leaves
            // goods_price at its previous value.
            if (BaseApplication.BasePreferences.readUid().equals("") || dataModle.data.identity.equals("1")){
                goods_price = dataModle.data.price;
                markerPriceTv.setVisibility(View.INVISIBLE);
            }else if(dataModle.data.identity.equals("2")){
                goods_price = dataModle.data.price_vip;
            }else if (dataModle.data.identity.equals("3")){
                goods_price = dataModle.data.price_svip;
            }
            // Members also see the regular price with "¥" next to their own price, styled through
            // MoneyUtils.setLine.
            if (BaseApplication.BasePreferences.readUid().equals("") || dataModle.data.identity.equals("1")){

            }else{
                markerPriceTv.setVisibility(View.VISIBLE);
                markerPriceTv.setText("¥"+dataModle.data.price);
                MoneyUtils.setLine(markerPriceTv);
            }

            // Prices above 9999.99 are shown in units of ten thousand with "万"; for example,
            // 125000 is divided to 12.5 before formatPrice. Smaller prices go through
            // setFloatToString with argument 2.
            if (Float.valueOf(goods_price) > 9999.99f) {

                float price = Float.valueOf(goods_price) /10000;
                long round = Math.round(price);
                DecimalFormat df = new DecimalFormat("0.00");

                priceTv.setText("¥" + UtilFormat.getInstance().formatPrice(Float.valueOf(goods_price)/10000) + "万");
            } else {
                priceTv.setText("¥" + MoneyUtils.setFloatToString(goods_price,2));
            }
            salesTv.setText("月销 " + dataModle.data.sale_number);
            // freight_type 2 reveals the renewal row and takes both prices from the freight
            // object; any other type shows the single data.freight value.
            if (dataModle.data.freight_type == 2) {
                renewFreightLayout.setVisibility(View.VISIBLE);
                freightTv.setText(dataModle.freight.price+"元");
                renewFreightTv.setText(dataModle.freight.renew_price+"元");
            }else{
                freightTv.setText(dataModle.data.freight+"元");
            }
            // Any exception from setting the arguments or committing is printed and otherwise
            // ignored, so the rest of onData still runs.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("str", "http://www.shop.example/index.php/interfaces/config/goods_view?id=" + GoodsInfoFragment.this.dataModle.data.id);
                goodsInfoWebFragment.setArguments(bundle);
                // Replaces with nowFragment, so whichever tab is selected is what fills the
                // container.
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_content, nowFragment)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted to the view's queue so the scroll runs after the view updates above,
            // returning the page to the top for the new product.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollTo(0, 0);
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                }
            });

        }
    }

    /**
     * When OPEN, the pager stops swiping and animView moves up; any other status restores swiping
     * and moves animView back.
     */
    @Override
    public void onStatucChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {

            activity.noScrollViewPager.setNoScroll(true);
            setAni(activity.animView, 0);
        } else {
            activity.noScrollViewPager.setNoScroll(false);
            setAni(activity.animView, 1);
        }
    }

    //换时调用该方法，隐藏当前fragment，显示要切换的fragment
    private void switchFragment(final AppV4Fragment from, final AppV4Fragment to) {
        // The spec page gets its URL from dataModle.data.id only when it is first added; after
        // that it is only hidden or shown.
        if (nowFragment != to) {
            fragmentTransaction = fragmentManager.beginTransaction();
            if (!to.isAdded()) {  // 先判断是否被add过
                //隐藏当前的fragment，add下一个到Activity中
                if (to.equals(goodsInfoWebFragment)) {
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("str", "http://www.shop.example/index.php/interfaces/config/goods_spec?id=" + dataModle.data.id);
                    to.setArguments(bundle);
                    fragmentTransaction.hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
                }
            } else {
                //隐藏当前的fragment，显示下一个
                fragmentTransaction.hide(from).show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Type 0 animates translationY over 300 ms to minus the scaled size for 90; any other type
     * animates it back to the scaled size for 0. Each animation starts from the view's current
     * offset.
     */
    public void setAni(View v, int type) {
        if (type == 0) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", -ScaleScreenHelperFactory.getInstance().getWidthHeight(90));
            animator.setDuration(300);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(v, "translationY", +ScaleScreenHelperFactory.getInstance().getWidthHeight(0));
            animator.setDuration(300);
            animator.start();
        }
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AddressPrice event) {
        Log.e("切换地址eventbus",event.address);
        toAddressTv.setText(event.address);
        if(dataModle.data.freight_type==2){
            freightTv.setText(event.price+"元");
            renewFreightTv.setText(event.renew_price+"元");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
