/*
 * Shows one shop's detail screen. It reads a ShopItemData from the launching intent and requests
 * the shop's index data by member id. On success it fills one recycler list, in order, with a
 * banner, the address, phone and label block, a row of counters and a map, while a vertical ticker
 * scrolls recent visitor entries. Tapping the call entry checks login and posts a dial record.
 * When that post ends, the dialer opens with the chosen number, and a successful post raises the
 * shown dial count.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ShopInfoAdapter;
import com.lc.maihang.activity.home.itemview.HomeShopInfoItem;
import com.lc.maihang.activity.home.itemview.LabelItem;
import com.lc.maihang.activity.home.itemview.NumbersItem;
import com.lc.maihang.activity.home.itemview.ShopBannerItem;
import com.lc.maihang.activity.home.itemview.ShopMapImgItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ShopCallPhonePost;
import com.lc.maihang.conn.ShopInfoIndexPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ShopInfoIndexModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.utils.RongYunUtils;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class ShopInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds every content item of the page as one list; paging and pull refresh are switched off
     * in onAsyLayoutInit, so its complete calls in the index callback only end any pending state.
     */
    @BoundView(value = R.id.shopinfo_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(isClick = true, value = R.id.shop_in_layout)
    private LinearLayout shopInLayouat;

    @BoundView(value = R.id.shopinfo_vertical_text)
    private VerticalTextview verticalTextview;

    /**
     * Made visible only when the index response carries visitor entries, otherwise hidden.
     */
    @BoundView(value = R.id.shopinfo_visitors_layout)
    private LinearLayout visitorsLayout;

    private ShopInfoAdapter shopInfoAdapter;

    private ShopItemData shopItemData;

    /**
     * Ticker lines built as nickname, two spaces, hit time; appended on each successful index
     * response and never cleared in this class.
     */
    public ArrayList<String> names = new ArrayList<>();

    /**
     * Integer copy of the server's dial count, kept so a successful dial post can add one locally
     * instead of fetching the page again.
     */
    private int dial_number;

    private boolean is4S = false;

    /**
     * Kept as a field so the dial post callback can rewrite its dial count and refresh the
     * adapter.
     */
    private NumbersItem numbersItem;

    /**
     * Set by the call click and read later by the dial post's onEnd to fill the dialer.
     */
    private String phoneNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View setup and the first request happen in onAsyLayoutInit rather than here.
        setContentViewAsy(R.layout.activity_shopinfo_layout);
    }

    /**
     * Handles the index response only when code is 200; items are appended in a fixed order, and
     * the banner is skipped when there are no pictures.
     */
    private ShopInfoIndexPost infoIndexPost = new ShopInfoIndexPost(new AsyCallBack<ShopInfoIndexModel>() {
        @Override
        public void onSuccess(String toast, int type, ShopInfoIndexModel shopInfoIndexModel) throws Exception {
            if (shopInfoIndexModel.code == 200) {
//                设置标题
                setTitleName(shopInfoIndexModel.data.title);
//                动态的游客信息列表
                if (shopInfoIndexModel.data.shop_hit.size() > 0) {
                    ShopInfoActivity.this.visitorsLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < shopInfoIndexModel.data.shop_hit.size(); i++) {
                        // For example, nickname "guest" with hit_time "10:05" gives the line
                        // "guest  10:05".
                        ShopInfoActivity.this.names.add(shopInfoIndexModel.data.shop_hit.get(i).nickname + "  " +
                                shopInfoIndexModel.data.shop_hit.get(i).hit_time);
                    }
                    // Stops and clears the ticker before giving it a new list, so children from an
                    // earlier run are not kept; any exception here is ignored.
                    try {
                        verticalTextview.stopAutoScroll();
                        verticalTextview.removeAllViews();
                    } catch (Exception ex) {
                        // ignored: the view may not be scrolling yet
                    }
                    verticalTextview.setTextList(ShopInfoActivity.this.names);
                    // Text size is 24 design units scaled to the screen by the helper, with the
                    // light main color.
                    verticalTextview.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(24),
                            0, context.getResources().getColor(R.color.main_color_light));
                    // Each line stays 3000 ms and the change animates over 300 ms.
                    verticalTextview.setTextStillTime(3000);
                    verticalTextview.setAnimTime(300);
                    verticalTextview.startAutoScroll();
                    // Runs after scrolling starts, so it can resize the child views the ticker has
                    // created to the same 24-unit scale.
                    for (int i = 0; i < verticalTextview.getChildCount(); i++) {
                        ScaleScreenHelperFactory.getInstance().loadViewSize(verticalTextview.getChildAt(i), 24);
                    }
                } else {
                    visitorsLayout.setVisibility(View.GONE);
                }
//              轮播图
                if (shopInfoIndexModel.data.picArr.size() > 0) {
                    ShopBannerItem bannerItem = new ShopBannerItem();
                    bannerItem.list = shopInfoIndexModel.data.picArr;
                    shopInfoAdapter.addItem(bannerItem);
                }
//              店铺地址以及联系电话
                HomeShopInfoItem shopInfoItem = new HomeShopInfoItem();
                shopInfoItem.address = shopInfoIndexModel.data.shop_address;
                shopInfoItem.phone = shopInfoIndexModel.data.company_phone;
                // Each label URL becomes one LabelItem nested in the shop info row; an empty label
                // list leaves that row without labels.
                for (int i = 0; i < shopInfoIndexModel.data.label.size(); i++) {
                    LabelItem labelItem = new LabelItem();
                    labelItem.picUrl = shopInfoIndexModel.data.label.get(i);
                    shopInfoItem.label.add(labelItem);
                }
                shopInfoAdapter.addItem(shopInfoItem);
                // Parses the count string; a non-numeric value throws NumberFormatException out of
                // onSuccess, so the counters and map rows are not added.
                dial_number = Integer.valueOf(shopInfoIndexModel.data.dial_number);
//              浏览量 拨打量 成交量
                numbersItem = new NumbersItem();
                numbersItem.browse_number = shopInfoIndexModel.data.browse_number;
                numbersItem.dial_number = shopInfoIndexModel.data.dial_number;
                numbersItem.order_number = shopInfoIndexModel.data.order_number;
                shopInfoAdapter.addItem(numbersItem);

//              地图
                ShopMapImgItem imgItem = new ShopMapImgItem();
                imgItem.mapUrl = shopInfoIndexModel.data.Gaode_url;
                imgItem.shop_address = shopInfoIndexModel.data.shop_address;

                shopInfoAdapter.addItem(imgItem);
            }
        }

        // Ends the list's refresh and load-more states after the request finishes, whatever its
        // result.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private ShopCallPhonePost callPhonePost = new ShopCallPhonePost(new AsyCallBack<BaseModel>() {

        @Override
        public void onSuccess(String toast, int type, BaseModel baseModel) throws Exception {
            if (baseModel.code == 200) {
                // Example: a server count of "12" was parsed to 12, becomes 13 here and is shown
                // as "13".
                dial_number ++;
                numbersItem.dial_number = String.valueOf(dial_number);
                shopInfoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The dialer is opened from onEnd and not from onSuccess, so it does not depend on the
            // post returning code 200; ACTION_DIAL only fills in the number and leaves the call to
            // the user.
            if (phoneNumber != null && !phoneNumber.equals("")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phoneNumber));
                startActivity(intent);
            }


        }
    });


    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The intent must carry this extra; if it is missing, the next line fails on null.
        shopItemData = (ShopItemData) getIntent().getSerializableExtra("shopItemData");
        is4S = shopItemData.is4S;//获得是不是4S店
        Log.e("店铺信息", "             " + shopItemData.title + "          " + shopItemData.member_id);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        shopInfoAdapter = new ShopInfoAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(shopInfoAdapter);

        // The shop's member id is the id for the index request and later for the dial post, the
        // shop list and the chat.
        infoIndexPost.id = shopItemData.member_id;
        infoIndexPost.execute();


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_in_layout:

                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        // Runs only from the login callback, so the shop list opens with the shop
                        // id only for a logged-in user.
                        startVerifyActivity(ShopListActivity.class, new Intent().
                                putExtra("shop_id", shopItemData.member_id));
                    }
                });

                break;
        }
    }


    /**
     * Sends adapter item clicks by their text tag; tags other than the two cases do nothing.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String pt, Object object) {
            switch (pt) {
//              拨打电话
                case "拨打电话":
                    // The click payload is the phone number; an empty number skips both the dial
                    // post and the dialer.
                    phoneNumber = (String) object;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                callPhonePost.shop_id = shopItemData.member_id;
                                callPhonePost.execute(false);
                            }
                        });
                    }
                    break;
//                联系客服
                case "联系客服":
                    // Opens a chat with the shop, using its title, member id and logo from the
                    // intent data; no login check is made here.
                    RongYunUtils.startChart(ShopInfoActivity.this,
                            shopItemData.title, shopItemData.member_id, shopItemData.logo);
                    break;
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops the ticker when the screen is no longer visible; in this class scrolling starts
        // again only when index data arrives.
        if(verticalTextview!=null){
            verticalTextview.stopAutoScroll();
        }
    }
}
