/*
 * Builds the accessories tab. A top request fills the list with an optional banner, an enquiry
 * entry and a category row. A bottom request for the selected category then adds subcategories,
 * recommended shops and a footer. onActivityCreated wires the list, the title bar and
 * pull-to-refresh, registers with EventBus and makes the first top request; tab, login and city
 * events rerun it. The bottom handler writes into accessoryTypeItem, which only a top reply with
 * categories creates, so a top reply must come first. Row taps return through ItemClickListen,
 * which dispatches on a title string.
 */
package com.lc.maihang.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.SearchActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.accessory.AccessoryShopListActivity;
import com.lc.maihang.activity.accessory.adapter.AccessoryAdapter;
import com.lc.maihang.activity.accessory.itemview.AccessoryTypeItem;
import com.lc.maihang.activity.accessory.itemview.EnquiryItem;
import com.lc.maihang.activity.enquiry.ExactEnquiryActivity;
import com.lc.maihang.activity.home.HomeCityListActivity;
import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.LineItem;
import com.lc.maihang.activity.home.itemview.TitleItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.conn.AccessoriesTopPost;
import com.lc.maihang.conn.AccessoryTypeBottomPost;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.CityEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryBottomItemData;
import com.lc.maihang.model.AccessoryBottomModel;
import com.lc.maihang.model.AccessoryTopModel;
import com.lc.maihang.model.AccessoryTypeItemData;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.utils.RongYunUtils;
import com.lc.maihang.view.AccessoriseTitleView;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessoriesFragment extends AppV4Fragment implements View.OnClickListener {


    @BoundView(R.id.accessorise_titleView)
    private AccessoriseTitleView homeTitleView;
    @BoundView(R.id.accessories_recycleView)
    private XRecyclerView recyclerView;
    /**
     * Handed to homeTitleView as well as the list, so both work from the same layout manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private AccessoryAdapter accessoryAdapter;


    private AccessoryTopModel.AccessoryData topModleData;
    private AccessoryTypeItem accessoryTypeItem;//存放accessory type list
    /**
     * On code 200 it clears the adapter and rebuilds it in order: the banner only if banner_list
     * is non-empty, the enquiry entry always, and the category row only if parts_type is
     * non-empty. Only that last branch chains bottomPost. Any other code leaves the list
     * untouched.
     */
    private AccessoriesTopPost topPost = new AccessoriesTopPost(new AsyCallBack<AccessoryTopModel>() {
        @Override
        public void onSuccess(String toast, int type, AccessoryTopModel result) throws Exception {
            if (result.code == 200) {
                topModleData = result.data;
                // Clearing first stops repeated refreshes from stacking rows. It also drops the
                // reused header, shop and footer rows, which only a chained bottom reply adds
                // back.
                accessoryAdapter.clear();
                if (result.data.banner_list.size() > 0) {
                    BannerItem bannerItem = new BannerItem();
                    bannerItem.list.addAll(result.data.banner_list);
                    accessoryAdapter.addItem(bannerItem);
                }
                EnquiryItem enquiryItem = new EnquiryItem();
                accessoryAdapter.addItem(enquiryItem);
                if (result.data.parts_type.size() > 0) {
                    accessoryTypeItem = new AccessoryTypeItem();
                    accessoryTypeItem.list = result.data.parts_type;
                    // For identity "5" the first category with type_stats "2" is selected; if none
                    // matches, pos falls back to 0.
                    if (BaseApplication.BasePreferences.readIdentityId().equals("5")) {
                        pos = 0;
                        for (int i = 0; i < result.data.parts_type.size(); i++) {
                            if (result.data.parts_type.get(i).type_stats.equals("2")) {
                                pos = i;
                                break;
                            }
                        }
                    } else {
                        pos = 0;
                    }

                    // The same pos both highlights the category and picks the id for bottomPost.
                    // Example: for identity "5" and type_stats "1","2","2", pos is 1, so the
                    // second category is requested.
                    accessoryAdapter.setIndex(pos);
                    accessoryAdapter.addItem(accessoryTypeItem);

                    // user_id is not assigned on this path, so the request carries whatever value
                    // bottomPost last held.
                    bottomPost.id = accessoryTypeItem.list.get(pos).id;
                    bottomPost.city_id = BaseApplication.city_id;
                    bottomPost.execute(false);
                }
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops both XRecyclerView indicators once the request ends.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    /**
     * Mirrors the shop rows now in the adapter, so they can be removed as a group before new ones
     * go in.
     */
    private ArrayList<AccessoryBottomModel.AccessoryShopItemData> shopList = new ArrayList<>();
    /**
     * One header and one footer instance are reused, so each bottom reply can remove the previous
     * copies before adding them again.
     */
    private TitleItem titleItem = new TitleItem();
    private LineItem lineItem = new LineItem();
    /**
     * Empties the category row's itemList before checking the code, so even a non-200 reply clears
     * the subcategories. On 200 it adds new subcategories if there are any, then a header plus
     * shops if there are any, and always the footer.
     */
    private AccessoryTypeBottomPost bottomPost = new AccessoryTypeBottomPost(new AsyCallBack<AccessoryBottomModel>() {
        @Override
        public void onSuccess(String toast, int type, AccessoryBottomModel result) throws Exception {
            accessoryTypeItem.itemList.clear();
            if (result.code == 200) {
                // Old title, shops and footer are removed on every 200 reply;
                // shopList is emptied with them.
                accessoryAdapter.remove(titleItem);
                accessoryAdapter.remove(shopList);
                accessoryAdapter.remove(lineItem);
                shopList.clear();
                if (result.data.parts_type.size() > 0) {
                    accessoryTypeItem.itemList = result.data.parts_type;
                    // Subcategories live inside an existing row, so the whole adapter must be
                    // redrawn to show them.
                    accessoryAdapter.notifyDataSetChanged();
                }
                if (result.data.shop_list.size() > 0) {
                    shopList.addAll(result.data.shop_list);
                    titleItem.title = "好评店铺";
                    accessoryAdapter.addItem(titleItem);
                    accessoryAdapter.addList(shopList);
                }
                //到底啦~
                accessoryAdapter.addItem(lineItem);
            }
        }
    });
    /**
     * Local city copy that city events replace; it is copied into topPost before refresh and tab
     * reloads.
     */
    private String city_id = "";
    private String city_name = "";
    private int pos; //当前选中的配件分类下标


    @Override
    protected int layoutId() {
        return R.layout.fragment_accessories;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("配件 ", "onActivityCreated");
        // Paired with unregister in onDestroy, so events keep arriving for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
        city_id = BaseApplication.city_id;
        city_name = BaseApplication.city_name;

        // Only pull-to-refresh is used; loading more is off and onLoadMore is empty.
        recyclerView.setLoadingMoreEnabled(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        accessoryAdapter = new AccessoryAdapter(getActivity(), new ItemClickListen());
        recyclerView.setAdapter(accessoryAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                topPost.city_id = city_id;
                topPost.execute(false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // View.setOnScrollChangeListener needs API 23, so older devices use the RecyclerView
        // scroll listener. Both paths only call onScroll.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    homeTitleView.onScroll();
                }
            });
        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    homeTitleView.onScroll();
                }
            });
        }

        homeTitleView.setCityName(city_name);
        homeTitleView.setLayoutManager(linearLayoutManager);
        homeTitleView.setOnTitleCallBack(new AccessoriseTitleView.OnTitleCallBack() {
            @Override
            public void onOther() {
                startVerifyActivity(SearchActivity.class);
            }

            @Override
            public void onCity() {
                startVerifyActivity(HomeCityListActivity.class);
            }

            @Override
            public void onCarType() {

                // Identity "5" gets a toast instead of the car type chooser.
                if (!BaseApplication.BasePreferences.readIdentityId().equals("5"))
                    startActivity(new Intent(getActivity(), CarTypeChooseActivity.class).putExtra("isAccessory", true).putExtra("rightClick",true));
                else
                    UtilToast.show("我们专供配件商和维修厂哦~");
            }
        });

        // Runs after the adapter and listeners exist, because its callback writes into
        // accessoryAdapter.
        topPost.execute(true, 0);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Only tab index 2 triggers a reload, with the stored uid and the current city. Other indexes
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangeTabEvent(ChangeTabEvent event) {
        if (event.tabPos == 2) {
            topPost.user_id = BaseApplication.BasePreferences.readUid();
            topPost.city_id = city_id;
            topPost.execute(false, 0);
        }
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        // Uses the event's user_id rather than the stored one.
        topPost.user_id = event.user_id;
        topPost.execute(false, 0);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCityChangeEvent(CityEvent event) {
        city_id = event.cityId;
        // Also written globally, because the top handler reads BaseApplication.city_id for
        // bottomPost.
        BaseApplication.city_id = city_id;
        topPost.city_id = city_id;
        homeTitleView.setCityName(event.cityName);
        topPost.execute(true, 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Each title string must match the one the adapter's item views send, and the type of object
     * depends on the case. An unknown title does nothing.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String title, Object object) {
            switch (title) {
                case "快速询价":
                    // Only identity "1" may open enquiry; everyone else gets a toast.
                    if (BaseApplication.BasePreferences.readIdentityId().equals("1")) {
                        ExactEnquiryActivity.goExactEnquiry(getActivity(), "快速询价", "");
                    } else {
                        UtilToast.show("我们专供维修厂哦~");
                    }
                    break;
                case "精准询价":
                    if (BaseApplication.BasePreferences.readIdentityId().equals("1")) {
                        ExactEnquiryActivity.goExactEnquiry(getActivity(), "精准询价", "");
                    } else {
                        UtilToast.show("我们专供维修厂哦~");
                    }
                    break;
                // Moves the highlight and clears the subcategories without making any request.
                case "仅维修厂":
                    accessoryAdapter.setIndex(position);
                    accessoryTypeItem.itemList.clear();
                    accessoryAdapter.notifyDataSetChanged();
                    break;
                case "分类":
                    AccessoryTypeItemData accessoryTypeItemData = (AccessoryTypeItemData) object;
                    // object must be an AccessoryTypeItemData. city_id keeps its last value, and
                    // "0" stands in for a missing uid.
                    accessoryAdapter.setIndex(position);
                    bottomPost.id = accessoryTypeItemData.id;

                    if (TextUtils.isEmpty(BaseApplication.BasePreferences.readUid())) {
                        bottomPost.user_id = "0";
                    } else {
                        bottomPost.user_id = BaseApplication.BasePreferences.readUid();

                    }
                    bottomPost.execute(true);
                    break;
                case "进入店铺":
                    AccessoryBottomModel.AccessoryShopItemData accessoryShopItemData = (AccessoryBottomModel.AccessoryShopItemData) object;

                    // Copies the id, title and logo into a ShopItemData. The shop screen opens
                    // only through the login check's callback.
                    final ShopItemData shopItemData = new ShopItemData();
                    shopItemData.member_id = accessoryShopItemData.member_id;
                    shopItemData.title = accessoryShopItemData.title;
                    shopItemData.logo = accessoryShopItemData.logo;
                    LoginRegisterActivity.CheckLoginStartActivity(getActivity(), new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            startActivity(new Intent(getActivity(), AccessoriesShopInfoActivity.class).putExtra("shopItemData", shopItemData));

                        }
                    });
                    break;
                case "在线咨询":
                    AccessoryBottomModel.AccessoryShopItemData itemData = (AccessoryBottomModel.AccessoryShopItemData) object;
                    // Opens a chat using the shop's title, member_id and logo.
                    RongYunUtils.startChart(getActivity(), itemData.title, itemData.member_id, itemData.logo);
                    break;
                case "配件分类item":
                    // Opens the shop list for the chosen subcategory, with isAccessory set to
                    // false.
                    AccessoryBottomItemData itemData1 = (AccessoryBottomItemData) object;
                    startActivity(new Intent(getActivity(), AccessoryShopListActivity.class)
                            .putExtra("business_id", itemData1.id).putExtra("business_name", itemData1.title).putExtra("isAccessory", false));

            }
        }
    }
}
