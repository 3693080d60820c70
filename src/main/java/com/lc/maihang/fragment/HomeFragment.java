/*
 * Builds and drives the home tab. A request object created with the fragment fetches a home model,
 * and its success callback clears the adapter and refills it with banner, icon grid, section
 * titles, goods lists and shop rows. Pull-to-refresh, login, tab-change and city-change events all
 * re-run that same request. A separate unread-message request toggles the title bar's dot. Taps
 * inside adapter rows come back as a label string plus a payload and are routed to other screens
 * by ItemClickListen; some routes first pass a login check.
 */
package com.lc.maihang.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.SearchActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.contacts.ContactsActivity;
import com.lc.maihang.activity.home.CarInformationListActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.home.ClassifyListActivity;
import com.lc.maihang.activity.home.HomeCityListActivity;
import com.lc.maihang.activity.home.Maintenance4SActivity;
import com.lc.maihang.activity.home.MallGoodsListActivity;
import com.lc.maihang.activity.home.MarketGoodsListActivity;
import com.lc.maihang.activity.home.PromotionActivity;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.ChoicenessItem;
import com.lc.maihang.activity.home.itemview.HomeIconItem;
import com.lc.maihang.activity.home.itemview.LikeGoodsItem;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.SalesItem;
import com.lc.maihang.activity.home.itemview.TitleItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.NearbyActivity;
import com.lc.maihang.activity.mine.IntegraActivity;
import com.lc.maihang.conn.HomeIndexGet;
import com.lc.maihang.conn.HomeRedDotPost;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.CityEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.eventbus.MessageEvent;
import com.lc.maihang.eventbus.SignOutEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.model.RedDotData;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.utils.RongYunUtils;
import com.lc.maihang.view.HomeTitleView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends AppV4Fragment implements View.OnClickListener {
    @BoundView(R.id.home_home_title)
    private HomeTitleView homeTitleView;
    @BoundView(R.id.home_recycler_view)
    private XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private HomeAdapter homeAdapter;
    /**
     * Read once when the fragment object is constructed; after that only the login and sign-out
     * events change it, and each change is pushed to the adapter.
     */
    private String vip_identity = BaseApplication.BasePreferences.readVipIdentity();
    /**
     * Constructed with the fragment, but its callback uses homeAdapter and homeTitleView, which
     * only exist after onActivityCreated, so execute must not be called before that method has
     * run.
     */
    private HomeIndexGet homeIndexGet = new HomeIndexGet(new AsyCallBack<HomeModel>() {
        @Override
        public void onSuccess(String toast, int what, HomeModel model) throws Exception {
            if (model.code == 200) {
                // The title is left unchanged when the response has no city or an empty area name.
                if (model.city_name != null && !model.city_name.area_name.equals("")) {
                    // Once the user has picked a city, isChangeCity stays true and nothing here
                    // resets it. The server's city then no longer overwrites city_name or
                    // BaseApplication.city_id, and the title keeps the chosen name. Before any
                    // pick, a response with area_name X sets both the title and the global id from
                    // it.
                    if (!isChangeCity) {
                        city_name = model.city_name.area_name;
                        BaseApplication.city_id = model.city_name.area_id;
                    }
                    homeTitleView.setCityName(city_name);
                }

                // The list is rebuilt from scratch on every response, so a refresh replaces the
                // rows instead of appending to them.
                homeAdapter.clear();

                if (model.banner_list.size() > 0) {
                    BannerItem bannerItem = new BannerItem();
                    bannerItem.list.addAll(model.banner_list);
                    homeAdapter.addItem(bannerItem);
                }

                HomeIconItem homeIconItem = new HomeIconItem();
                homeIconItem.list.clear();

                // Each category entry is itself a list of icons, and the groups are flattened into
                // one grid. The icon item, and any notices attached to it, are added only when
                // there is at least one group. Notices that arrive without categories are not
                // shown.
                if (model.category.size() > 0) {
                    for (int i = 0; i < model.category.size(); i++) {
                        if (model.category.get(i).size() > 0)
                            homeIconItem.list.addAll(model.category.get(i));
                    }

                    if (model.notice.size() > 0) {
                        SalesItem salesItem = new SalesItem();
                        salesItem.list.clear();
                        salesItem.list.addAll(model.notice);
                        homeIconItem.salesItem = salesItem;
                    }
                    homeAdapter.addItem(homeIconItem);
                }

                // This title and the ChoicenessItem after it are added on every successful
                // response, even when the model has no data for them.
                TitleItem titleItem = new TitleItem();
                titleItem.title = "车主精选";
                titleItem.isShowLine = false;
                homeAdapter.addItem(titleItem);

                ChoicenessItem choicenessItem = new ChoicenessItem();
                homeAdapter.addItem(choicenessItem);

                if (model.like_list.size() > 0) {
                    titleItem = new TitleItem();
                    titleItem.title = "猜你喜欢";
                    homeAdapter.addItem(titleItem);

                    LikeGoodsItem likeGoodsItem = new LikeGoodsItem();
                    likeGoodsItem.list.clear();
                    likeGoodsItem.list.addAll(model.like_list);
                    homeAdapter.addItem(likeGoodsItem);
                }

                // LikeGoodsItem is reused for the second goods section, so both lists render with
                // the same row type under different titles.
                if (model.goods_list.size() > 0) {
                    titleItem = new TitleItem();
                    titleItem.title = "精选商品";
                    homeAdapter.addItem(titleItem);

                    LikeGoodsItem likeGoodsItem = new LikeGoodsItem();
                    likeGoodsItem.list.clear();
                    likeGoodsItem.list.addAll(model.goods_list);
                    homeAdapter.addItem(likeGoodsItem);
                }

                // Shops are added as separate adapter rows rather than wrapped in one item. The
                // raw List cast lets ShopItemData be passed to addList. isShow is set only on this
                // title, and the "更多" branch in ItemClickListen compares against the same title
                // text.
                if (model.shop_list.size() > 0) {
                    titleItem = new TitleItem();
                    titleItem.title = "好评店铺";
                    titleItem.isShow = true;
                    homeAdapter.addItem(titleItem);

                    homeAdapter.addList((List) model.shop_list);
                }

                // A trailing LineItem always closes the list when the response code is 200.
                LineItem lineItem = new LineItem();
                homeAdapter.addItem(lineItem);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    private String city_name = "";
    private ShopItemData shopItemData;
    private boolean isChangeCity = false;

    /**
     * A new request object is built on each call and sent with the stored user id. A response of
     * exactly "Y" shows the message dot, and any other value hides it. isShow is passed straight
     * to execute, and every caller here passes false.
     */
    public void homeRedDot(boolean isShow) {
        HomeRedDotPost homeRedDotPost = new HomeRedDotPost(new AsyCallBack<RedDotData>() {
            @Override
            public void onSuccess(String toast, int what, RedDotData redDotData) throws Exception {
                super.onSuccess(toast, what, redDotData);
                homeTitleView.setMessageIv(redDotData.data.equals("Y"));
            }
        });
        homeRedDotPost.member_id = BaseApplication.BasePreferences.readUid();
        homeRedDotPost.execute(isShow);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!TextUtils.isEmpty(BaseApplication.BasePreferences.readUid()))
                homeRedDot(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);
        recyclerView.setLoadingMoreEnabled(false);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        homeAdapter = new HomeAdapter(getActivity(), new ItemClickListen());
        recyclerView.setAdapter(homeAdapter);

        // A pull-to-refresh re-runs the home request with false, unlike the true used by the
        // initial and event-driven loads.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                homeIndexGet.execute(false);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // View.setOnScrollChangeListener only exists from API 23. Older devices use RecyclerView's
        // scroll listener instead, and either way the title view is told about every scroll step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                    homeTitleView.onScroll();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int x, int y) {
                    homeTitleView.onScroll();
                }
            });
        }

        // The title view gets the same layout manager as the list. Its onScroll takes no
        // arguments, so any position it needs must come from this manager.
        homeTitleView.setLayoutManager(linearLayoutManager);
        homeTitleView.setOnTitleCallBack(new HomeTitleView.OnTitleCallBack() {
            @Override
            public void onSearch() {//点击搜索
                startVerifyActivity(SearchActivity.class);
            }

            @Override
            public void onCity() {//点击切换城市
                startVerifyActivity(HomeCityListActivity.class);
            }

            @Override
            public void onContacts() {//点击消息
                // The contacts screen opens from the login callback, so it only starts once the
                // login check reports a user.
                LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        startActivity(new Intent(getActivity(), ContactsActivity.class));
                    }
                });
            }
        });

        // The identity is applied before the first load so that the first rows bind with it.
        homeAdapter.setVipIdentity(vip_identity);
        homeIndexGet.execute(true);
    }

    /**
     * POSTING delivers on the poster's thread. These handlers touch views, so the events must be
     * posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent loginEvent) {
        vip_identity = loginEvent.vip_identity;
        homeAdapter.setVipIdentity(vip_identity);
        // The logged-in user's id is stored on the shared request object, so every later load
        // sends it until another event replaces it.
        homeIndexGet.user_id = loginEvent.user_id;
        homeIndexGet.execute(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangeTabEvent(ChangeTabEvent event) {
        // Only tab position 1 triggers this. It clears the user id on the shared request and
        // reloads the home data.
        if (event.tabPos == 1) {
            homeIndexGet.user_id = "";
            homeIndexGet.execute(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSignOutEvent(SignOutEvent signOutEvent) {
        // Sign-out resets the identity to "1" and hides the dot, but does not reload the list.
        // Rows already shown stay until the next load.
        vip_identity = "1";
        homeAdapter.setVipIdentity(vip_identity);
        homeTitleView.setMessageIv(false);
    }

    /**
     * 切换城市
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCityChangeEvent(CityEvent cityEvent) {
        // The title is updated at once from the event rather than waiting for the response. The
        // flag set here stops the response from overwriting the name.
        isChangeCity = true;
        city_name = cityEvent.cityName;
        homeTitleView.setCityName(cityEvent.cityName);
        homeIndexGet.city_id = cityEvent.cityId;
        // This uses the no-argument execute, unlike the other loads in this class.
        homeIndexGet.execute();
    }

    /**
     * 消息到来
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUnreadMessageEvent(MessageEvent messageEvent) {
        if (!TextUtils.isEmpty(BaseApplication.BasePreferences.readUid()))
            homeRedDot(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's auto-scroll is stopped here too, because the adapter outlives nothing else
        // that would stop it.
        EventBus.getDefault().unregister(this);
        homeAdapter.stopAutoScroll();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onClick(View v) {

    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String callBackName, Object object) {
            switch (callBackName) {
                case "热点列表":
                    startActivity(new Intent(getActivity(), PromotionActivity.class));
                    break;

                case "热点详情":
                    HomeModel.NoticeItem noticeItem = (HomeModel.NoticeItem) object;
                    // The notice id is appended to a fixed page address, and the page opens in
                    // WebActivity with a fixed title.
                    startActivity(new Intent(getActivity(), WebActivity.class)
                            .putExtra("url", "http://www.shop.example/index.php/interfaces/config/promotion_view.html?id=" + noticeItem.id)
                            .putExtra("title", "公告详情"));
                    break;

                case "分类":
                    HomeIcon homeIcon = (HomeIcon) object;

                    // status_url picks the destination. Values 1 to 7 each open one screen, and
                    // any other value does nothing. For example, 5 and 6 both open NearbyActivity
                    // and differ only in the "name" extra.
                    switch (homeIcon.status_url) {
                        case 1:
                            startActivity(new Intent(getActivity(), ClassifyListActivity.class).putExtra("homeIcon", homeIcon));
                            break;

                        case 2:
                            startActivity(new Intent(getActivity(), Maintenance4SActivity.class));
                            break;

                        case 3:
                            startActivity(new Intent(getActivity(), MarketGoodsListActivity.class)
                                    .putExtra("type_id", homeIcon.id));
                            break;

                        case 4:
                            // Status 4 is the only icon route gated by a login check, after which
                            // it goes through startVerifyActivity.
                            LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String userId, String username, String avatar, String identity_id) {
                                    startVerifyActivity(IntegraActivity.class);
                                }
                            });
                            break;

                        case 5:
                            startActivity(new Intent(getActivity(), NearbyActivity.class)
                                    .putExtra("name", "电桩"));
                            break;

                        case 6:
                            startActivity(new Intent(getActivity(), NearbyActivity.class)
                                    .putExtra("name", "加油站"));
                            break;

                        case 7:
                            startActivity(new Intent(getActivity(), MallGoodsListActivity.class));
                            break;
                    }
                    break;

                case "车主精选":
                    // object here is the tapped entry's label as a String. Only the four labels
                    // compared below lead anywhere; others are ignored.
                    String cz_name = (String) object;

                    if (cz_name.equals("认证车主")) {
                        LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                startActivity(new Intent(getActivity(), CarOwnerActivity.class));
                            }
                        });
                    } else if (cz_name.equals("4S保养")) {
                        startActivity(new Intent(getActivity(), Maintenance4SActivity.class));
                    } else if (cz_name.equals("查违章")) {
                        startActivity(new Intent(getActivity(), WebActivity.class).putExtra("url", "http://www.weizhang8.cn/").putExtra("title", "查违章"));
                    } else if (cz_name.equals("用车百科")) {
                        startActivity(new Intent(getActivity(), CarInformationListActivity.class));
                    }
                    break;

                case "更多":
                    String more = (String) object;

                    if (more.equals("好评店铺")) {
                        UtilToast.show("更多好评店铺");
                    }
                    break;

                case "在线咨询":
                    // The shop is stored in the field, and the login callback reads the field when
                    // it runs rather than the value at tap time. The same field is shared with the
                    // "进入店铺" branch.
                    shopItemData = (ShopItemData) object;
                    LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            String shopName = shopItemData.title;
                            String member_id = shopItemData.member_id;
                            String fileUrl = shopItemData.logo;

                            // The chat opens with the shop's title, member id and logo as the
                            // conversation peer.
                            RongYunUtils.startChart(getActivity(), shopName, member_id, fileUrl);
                        }
                    });
                    break;

                case "进入店铺":
                    shopItemData = (ShopItemData) object;
                    LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            // The whole ShopItemData is passed as an extra, so it must be
                            // serializable or parcelable for the Intent to accept it.
                            startActivity(new Intent(getActivity(), ShopInfoActivity.class).putExtra("shopItemData", shopItemData));
                        }
                    });
                    break;

                case "商品详情":
                    GoodsItemData data = (GoodsItemData) object;
                    // Only the goods id is passed, and the detail screen gets everything else
                    // itself.
                    startActivity(new Intent(getActivity(), NormalGoodsDetailActivity.class).putExtra("goods_id", data.id));
                    break;
            }
        }
    }
}
