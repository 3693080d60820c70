/*
 * Shows one goods item in three pager tabs and the actions around it. onAsyLayoutInit builds the
 * tabs and sends the goods request after the pager's first layout pass. The success handler stores
 * the model, shop data and collection status, then passes the model, goods_id and model.data.id to
 * the callbacks the three tab fragments registered. The shop, customer-service, collection and
 * attribute-dialog actions read that stored state, so they do nothing until a successful answer
 * arrives. The collect and un-collect requests switch collection_status between "1" and "2" and
 * swap the star icon, and CallBack.onRefresh reloads the goods for a given user id.
 */
package com.lc.maihang.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.lc.maihang.BaseApplication;
import com.lc.maihang.NavigationActivity;
import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.adapter.ItemTitlePagerAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.CollectDeleteShopGoodsPost;
import com.lc.maihang.conn.CollectShopGoodsPost;
import com.lc.maihang.conn.ShopGoodsInfoGet;
import com.lc.maihang.dialog.DetailsMoreDialog;
import com.lc.maihang.dialog.GoodsAttrDialog;
import com.lc.maihang.dialog.ShareDialog;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.fragment.goods.GoodsCommentFragment;
import com.lc.maihang.fragment.goods.GoodsDetailFragment;
import com.lc.maihang.fragment.goods.GoodsInfoFragment;
import com.lc.maihang.indicator.ColorTransitionPagerTitleView;
import com.lc.maihang.indicator.CommonNavigator;
import com.lc.maihang.indicator.CommonNavigatorAdapter;
import com.lc.maihang.indicator.IPagerIndicator;
import com.lc.maihang.indicator.IPagerTitleView;
import com.lc.maihang.indicator.LinePagerIndicator;
import com.lc.maihang.indicator.MagicIndicator;
import com.lc.maihang.indicator.SimplePagerTitleView;
import com.lc.maihang.indicator.ViewPagerHelper;
import com.lc.maihang.model.GoodsDetailsModel;
import com.lc.maihang.model.GoodsShopInfoData;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.rongyun.RongYunGood;
import com.lc.maihang.utils.MoneyUtils;
import com.lc.maihang.utils.RongYunUtils;
import com.lc.maihang.view.NoScrollViewPager;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通商品详情界面
 */

public class NormalGoodsDetailActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener {

    /**
     * Tab fragments in pager order. Index 2 is the comment tab, which onPageSelected treats
     * specially.
     */
    private List<AppV4Fragment> fragmentList = new ArrayList<>();

    /**
     * Tab titles for the indicator, in the same order and count as fragmentList. getCount returns
     * its size.
     */
    private List<String> mDataList = new ArrayList<>();

    @BoundView(isClick = true, value = R.id.normal_good_detail_back)//返回
    private LinearLayout back;
    @BoundView(isClick = true, value = R.id.normal_good_detail_shop)//店铺
    private LinearLayout shopLayout;
    @BoundView(R.id.normal_good_detail_tabs)//磁性导航
    public MagicIndicator magicIndicator;
    @BoundView(isClick = true, value = R.id.normal_good_detail_collection)//收藏
    private LinearLayout collectLayout;
    @BoundView(isClick = true, value = R.id.normal_good_detail_kefu)//客服
    private LinearLayout serviceLayout;
    @BoundView(R.id.normal_good_detail_content)//轮播fragment内容
    public NoScrollViewPager noScrollViewPager;
    @BoundView(R.id.good_collection_iv)
    private ImageView collectIv;

    @BoundView(isClick = true, value = R.id.goods_details_addcar_layout)//加入购物车
    private FrameLayout addCarLayout;
    @BoundView(isClick = true, value = R.id.goods_details_buynow_layout)//立即购买
    private FrameLayout bugnowLayout;

    @BoundView(isClick = true, value = R.id.good_new_details_car)//购物车图标
    private LinearLayout carLayout;

    @BoundView(isClick = true, value = R.id.good_details_other)
    private LinearLayout other;

    @BoundView(R.id.normal_good_detail_anim)
    public LinearLayout animView;

    //商品信息
    private GoodsInfoFragment goodsInfoFragment;
    //商品详情
    private GoodsDetailFragment goodsDetailFragment;
    //商品评论
    private GoodsCommentFragment goodsCommentFragment;

    /**
     * Built lazily by showDialog and set back to null on each successful goods load, so the next
     * dialog is built with the current model.
     */
    private GoodsAttrDialog goodsAttrDialog;
    /**
     * Null until the first goods answer with code 200. The shop button, customer service and
     * showDialog check it before use.
     */
    private GoodsDetailsModel goodsDetailsModel;

    /**
     * Goods id from the launching intent. It feeds the goods request, both collection requests,
     * the detail tab and the share link.
     */
    private String goods_id;
    private String imageUrl,goodsTitle;
    private int goodId;

    private String money ;

    private GoodsShopInfoData goodsShopInfoData;//店铺信息
    /**
     * "1" means collected. The success handlers set it to "1" or "2". While it is null, before the
     * first load, the collection button is ignored.
     */
    private String  collection_status;//收藏状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_normal_goods_detail_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers CallBack for this activity. Its onRefresh reloads the goods with a user id.
        setAppCallBack(new CallBack());

        goods_id = getIntent().getStringExtra("goods_id");

        // Each fragment is stored in its field and appended in one step, so this order fixes tab
        // indexes 0, 1 and 2 to match mDataList.
        fragmentList.add(goodsInfoFragment = new GoodsInfoFragment());
        fragmentList.add(goodsDetailFragment = new GoodsDetailFragment());
        fragmentList.add(goodsCommentFragment = new GoodsCommentFragment());
        mDataList.add("商品");
        mDataList.add("详情");
        mDataList.add("评价");

        noScrollViewPager.setAdapter(new ItemTitlePagerAdapter(getSupportFragmentManager(), fragmentList, new String[]{"商品", "详情", "评价"}));
        // With three pages, a limit of 3 keeps every page alive when another tab is selected.
        noScrollViewPager.setOffscreenPageLimit(3);
        noScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the comment tab (position 2) hides the second child of animView.
                // Positions 0 and 1 show it again.
                animView.getChildAt(1).setVisibility(position == 2 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built per index. The click listener captures that index, so
                // tapping a title moves the pager to its page.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main_color));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        noScrollViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(getResources().getColor(R.color.main_color));
                linePagerIndicator.setLineHeight(ScaleScreenHelperFactory.getInstance().getWidthHeight(4));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so page changes move the indicator line and title
        // colours.
        ViewPagerHelper.bind(magicIndicator, noScrollViewPager);
        noScrollViewPager.setNoScroll(false);
        //获取商品数据
        goodsInfoGet.id = goods_id;
        // Sent once the pager has laid out its tabs, so that each tab has registered its callback
        // when the answer comes.
        noScrollViewPager.post(new Runnable() {
            @Override
            public void run() {
                goodsInfoGet.execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal_good_detail_back://返回
                finish();
                break;
            case R.id.normal_good_detail_shop://店铺
                // The shop button does nothing until both the goods model and its shop data are
                // loaded.
                if (goodsShopInfoData == null || goodsDetailsModel == null) break;
                // The shop summary is built before the login check, so the login callback can
                // capture it as a final local.
                final ShopItemData shopItemData = new ShopItemData();
                shopItemData.title = goodsShopInfoData.title;
                shopItemData.logo = goodsShopInfoData.logo;
                shopItemData.member_id = goodsDetailsModel.data.member_id;
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        Log.e("shop_type", goodsDetailsModel.data.shop_type +"---");
                        // A shop_type of "2" opens the accessories shop page, and "1" or "3" open
                        // ShopInfoActivity. Any other value only shows a toast saying the shop is
                        // not open.
                        if (goodsDetailsModel.data.shop_type.equals("2")){
                            startActivity(new Intent(context, AccessoriesShopInfoActivity.class)
                                    .putExtra("shopItemData", shopItemData));
                        }else if (goodsDetailsModel.data.shop_type.equals("1")||goodsDetailsModel.data.shop_type.equals("3")){
                            startActivity(new Intent(context, ShopInfoActivity.class)
                                    .putExtra("shopItemData", shopItemData));
                        }else {
                            UtilToast.show("抱歉，此店铺暂未开放");
                        }

                    }
                });
                break;
            case R.id.normal_good_detail_collection://收藏
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        // A null status means the goods has not loaded yet, so the tap is ignored
                        // even after login succeeds.
                        if (collection_status == null) return;
                        // "1" means already collected, so the delete request is sent. Any other
                        // value sends the collect request with type_id "1".
                        if (collection_status.equals("1")){
                            collectDeletePost.id = goods_id;
                            collectDeletePost.execute();
                        }else {
                            collectShopGoodsPost.id = goods_id;
                            collectShopGoodsPost.type_id = "1";
                            collectShopGoodsPost.execute();
                        }
                    }
                });
                break;
            case R.id.normal_good_detail_kefu://客服
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        if (goodsDetailsModel == null) return;
                        final float price = goodsDetailsModel.data.price;

                        RongYunGood rongYunGood = new RongYunGood(goodsDetailsModel.data.title,
                                goodsDetailsModel.data.picUrl, goodsDetailsModel.data.id, MoneyUtils.setFloatToString(price, 2));
                        // Uses an empty catch so that a failure while refreshing the cache does
                        // not stop setCurrentUserInfo and the chat from running.
                        try {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, username, Uri.parse(BaseApplication.BasePreferences.readAvatar())));
                        } catch (Exception e) {

                        }
                        RongIM.getInstance().setCurrentUserInfo(new UserInfo(userId, username, Uri.parse(BaseApplication.BasePreferences.readAvatar())));

                        // Opens the chat with the shop's member_id, using the shop title as the
                        // conversation name, and sends the goods card there.
                        RongYunUtils.connect(NormalGoodsDetailActivity.this,goodsDetailsModel.data.shop.title,goodsDetailsModel.data.member_id, 0, rongYunGood);


                    }
                });
                break;
            // Posts ChangeTabEvent(3) on the default EventBus, then calls retainActivity with
            // NavigationActivity. goHome uses the same pair with tab 1.
            case R.id.good_new_details_car:
                EventBus.getDefault().post(new ChangeTabEvent(3));
                BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                break;
            // This case has no break and falls through into the buy-now case. Both buttons
            // therefore log, check login and open the same attribute dialog.
            case R.id.goods_details_addcar_layout:
                Log.e("弹出对话框","====加入购物车=====");
            case R.id.goods_details_buynow_layout:
                Log.e("弹出对话框2","====立即购买=====");
                LoginRegisterActivity.CheckLoginStartActivity(this, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                       showDialog();
                    }
                });
                break;
            case R.id.good_details_other:
                // Anonymous subclass of the menu dialog that supplies the home and share actions.
                new DetailsMoreDialog(context){
                    @Override
                    public void goHome() {
                        EventBus.getDefault().post(new ChangeTabEvent(1));
                        BaseApplication.INSTANCE.retainActivity(NavigationActivity.class);
                    }

                    @Override
                    public void share() {
                        // The share link is built from goods_id. Title and image come from the
                        // last successful load and stay null before one.
                        new ShareDialog(NormalGoodsDetailActivity.this, goodsTitle,
                                "http://shop.example/index.php/interfaces/goods/index?goods_id="
                                        + goods_id, imageUrl).show();
                    }
                }.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Disconnects the RongIM client each time this screen comes back to the foreground.
        RongIM.getInstance().disconnect();
    }

    /**
     * Lazily creates the attribute dialog and binds the model on creation. A reload through
     * onRefresh drops the dialog, so the next one is built with the new model.
     */
    private void showDialog() {
        // Before the goods load, the buy and add-to-cart buttons do nothing after login.
        if (goodsDetailsModel == null) return;
        if (goodsAttrDialog == null) {
            goodsAttrDialog = new GoodsAttrDialog(context);
            goodsAttrDialog.setGoodsData(goodsDetailsModel, false, null);
        }

        goodsAttrDialog.show();
    }

    /**
     * 商品详情获取
     */
    private ShopGoodsInfoGet goodsInfoGet = new ShopGoodsInfoGet(new AsyCallBack<GoodsDetailsModel>() {

        // Runs for the first load and for each onRefresh reload alike.
        @Override
        public void onSuccess(String toast, int what, GoodsDetailsModel model) throws Exception {

            // A code other than 200 leaves every field, the icon and the tabs unchanged, and shows
            // no toast.
            if (model.code == 200) {
                goodsDetailsModel = model;
                // Drops the cached dialog so showDialog rebuilds it with this model.
                goodsAttrDialog = null;

                goodsShopInfoData = model.data.shop;

                collection_status = model.data.collection_status;

                imageUrl = goodsDetailsModel.data.picUrl;
                goodsTitle = goodsDetailsModel.data.title;

                collectIv.setImageResource(collection_status.equals("1")?R.mipmap.good_details_collect_selected:R.mipmap.good_details_collect);

                // Each fragment callback is called in its own try with an empty catch. If one
                // tab's callback is missing or throws, the other tabs still get their data.
                try {
                    GoodsInfoFragment.CallBack callBack = getAppCallBack(GoodsInfoFragment.class);
                    callBack.onData(model);
                } catch (Exception e) {

                }
                try {
                    GoodsDetailFragment.CallBack callBack = getAppCallBack(GoodsDetailFragment.class);
                    // The detail tab receives the intent's goods_id, while the comment tab below
                    // receives model.data.id.
                    callBack.onData(goods_id);
                } catch (Exception e) {

                }
                try {
                    GoodsCommentFragment.CallBack callBack = getAppCallBack(GoodsCommentFragment.class);
                    callBack.onData(model.data.id);
                } catch (Exception e) {

                }
            }

        }

    });

    /**
     * 收藏商品
     */
    private CollectShopGoodsPost collectShopGoodsPost = new CollectShopGoodsPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            // On 200 the status becomes "1" and the filled icon is shown. Any other code only
            // toasts the server message.
            if (model.code == 200) {
                UtilToast.show("收藏商品成功");
                collection_status = "1";
                collectIv.setImageResource(R.mipmap.good_details_collect_selected);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * 取消收藏
     */
    private CollectDeleteShopGoodsPost collectDeletePost = new CollectDeleteShopGoodsPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            // On 200 the status becomes "2" and the empty icon is shown. Any other code only
            // toasts the server message.
            if (model.code == 200) {
                UtilToast.show("取消收藏成功");
                collection_status = "2";
                collectIv.setImageResource(R.mipmap.good_details_collect);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * The PlatformActionListener callbacks only show a toast for each share outcome.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        UtilToast.show("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        UtilToast.show("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        UtilToast.show("分享取消");
    }

    /**
     * Registered in onAsyLayoutInit. Other code reaches it as this activity's AppCallBack.
     */
    public class CallBack implements AppCallBack {

        public void onRefresh(String user_id) {
            goodsInfoGet.user_id = user_id;
            goodsInfoGet.id = goods_id;
            // Re-sends the goods request with the given user id. Its answer goes to the same
            // success handler, which also resets the attribute dialog.
            goodsInfoGet.execute(false);
        }

    }

}
