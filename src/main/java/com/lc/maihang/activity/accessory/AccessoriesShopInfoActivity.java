/*
 * Shows one accessory shop's details. It reads a ShopItemData extra and posts its member_id to
 * fetch the shop info. When the reply code is 200, it fills ShopInfoAdapter with banner, contact,
 * business, counter and map rows and starts a vertically scrolling list of recent visitors. Clicks
 * from the adapter rows lead to a chat with the seller, the exact-enquiry screen, or the phone
 * dialer. Both dialing and the shop-in layout are gated by a login check. Dialing first posts a
 * call record, whose success raises the displayed dial count; the dialer itself is opened from
 * that post's onEnd.
 */
package com.lc.maihang.activity.accessory;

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
import com.lc.maihang.activity.ShopListActivity;
import com.lc.maihang.activity.accessory.itemview.AccessoryBusinessItem;
import com.lc.maihang.activity.enquiry.ExactEnquiryActivity;
import com.lc.maihang.activity.home.adapter.ShopInfoAdapter;
import com.lc.maihang.activity.home.itemview.AccessoryShopInfoItem;
import com.lc.maihang.activity.home.itemview.NumbersItem;
import com.lc.maihang.activity.home.itemview.ShopBannerItem;
import com.lc.maihang.activity.home.itemview.ShopMapImgItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ShopCallPhonePost;
import com.lc.maihang.conn.ShopInfoAccessoryIndexPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryShopInfoIndexModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.utils.RongYunUtils;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.ArrayList;

public class AccessoriesShopInfoActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.accessory_shopinfo_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.visitors_layout)
    private LinearLayout visitorsLayout;
    @BoundView(isClick = true, value = R.id.accessory_shop_in_layout)
    private LinearLayout shopInLayouat;
    @BoundView(R.id.accessory_vertical_text)
    private VerticalTextview verticalTextview;
    private ShopInfoAdapter shopInfoAdapter;
    /**
     * Visitor lines built from shop_hit as nickname, two spaces, then hit_time, and handed to the
     * vertical text view as its list.
     */
    public ArrayList<String> names = new ArrayList<>();
    private ShopItemData shopItemData;
    /**
     * Numeric copy of the shop's dial count. It is parsed from the info reply, raised by one after
     * each successful call post, and mirrored as a string into numbersItem.
     */
    private int dial_number;
    /**
     * Set by the "拨打电话" row click and read later in callPhonePost's onEnd to build the tel: URI.
     */
    private String phoneNumber;
    /**
     * Kept after the rows are built so callPhonePost can change its count in place and only notify
     * the adapter.
     */
    private NumbersItem numbersItem;
    //店铺信息
    private ShopInfoAccessoryIndexPost infoIndexPost = new ShopInfoAccessoryIndexPost(new AsyCallBack<AccessoryShopInfoIndexModel>() {
        @Override
        public void onSuccess(String toast, int type, AccessoryShopInfoIndexModel model) throws Exception {
            // Any other code adds no rows, so the list stays empty and only the title set earlier
            // from the intent remains.
            if (model.code == 200) {
                setTitleName(model.data.title);
                //进店顾客
                if (model.data.shop_hit.size() > 0) {
                    visitorsLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < model.data.shop_hit.size(); i++) {
                        names.add(model.data.shop_hit.get(i).nickname + "  " + model.data.shop_hit.get(i).hit_time);
                    }
                    // Stops scrolling and drops the previous children before a new text list is
                    // set; any exception from a view not yet populated is ignored.
                    try {
                        verticalTextview.stopAutoScroll();
                        verticalTextview.removeAllViews();
                    } catch (Exception e) {

                    }
                    verticalTextview.setTextList(names);
                    // The text size is the helper's scaled value for 24, drawn in the light main
                    // colour.
                    verticalTextview.setText(ScaleScreenHelperFactory.getInstance().getWidthHeight(24), 0, context.getResources().getColor(R.color.main_color_light)); //设置属性
                    verticalTextview.setTextStillTime(3000); //设置停留时长间隔
                    verticalTextview.setAnimTime(300);  //设置进入和退出的时间间隔
                    verticalTextview.startAutoScroll();
                    // Resizes every child the text view created to the same scaled size 24 used
                    // for the text.
                    for (int i = 0; i < verticalTextview.getChildCount(); i++) {
                        ScaleScreenHelperFactory.getInstance().loadViewSize((verticalTextview.getChildAt(i)), 24);
                    }
                } else {
                    visitorsLayout.setVisibility(View.GONE);
                }
                Log.e("配件店铺", "data" + model.data.company_phone);
                Log.e("banner", model.data.picArr.size() + "----ge");
                // The order of the addItem calls fixes the row order: banner, address and phone,
                // brands and business, counters, then map.
                ShopBannerItem bannerItem = new ShopBannerItem();
                bannerItem.list = model.data.picArr;
                shopInfoAdapter.addItem(bannerItem);
                AccessoryShopInfoItem accessoryShopInfoItem = new AccessoryShopInfoItem();
                accessoryShopInfoItem.address = model.data.shop_address;
                accessoryShopInfoItem.phone = model.data.company_phone;
                shopInfoAdapter.addItem(accessoryShopInfoItem);
                AccessoryBusinessItem businessItem = new AccessoryBusinessItem();
                businessItem.brand_name = model.data.brand_name;
                businessItem.business_name = model.data.business_name;
                shopInfoAdapter.addItem(businessItem);
                // A dial_number that is not an integer string throws here, after the first three
                // rows were already added.
                dial_number = Integer.valueOf(model.data.dial_number);
                numbersItem = new NumbersItem();
                numbersItem.browse_number = model.data.browse_number;
                numbersItem.dial_number = String.valueOf(dial_number);
                numbersItem.order_number = model.data.order_number;
                shopInfoAdapter.addItem(numbersItem);
                ShopMapImgItem shopMapImgItem = new ShopMapImgItem();
                shopMapImgItem.mapUrl = model.data.Gaode_url;
                shopMapImgItem.shop_address = model.data.shop_address;
                shopInfoAdapter.addItem(shopMapImgItem);

            }

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Pull refresh and load more are disabled on this screen, but both indicators are
            // still completed after each request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    private ShopCallPhonePost callPhonePost = new ShopCallPhonePost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200) {
                // For example, a shown count of 5 becomes 6, and the whole adapter is redrawn so
                // the counters row picks up the new string.
                dial_number += 1;
                numbersItem.dial_number = String.valueOf(dial_number);
                shopInfoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Runs from onEnd rather than onSuccess, so opening the dialer does not depend on the
            // reply code. ACTION_DIAL only pre-fills the number and leaves placing the call to the
            // user.
            if (null!=phoneNumber&&!phoneNumber.equals("")){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phoneNumber);
                intent.setData(data);
                startActivity(intent);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_accessory_shopinfo_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // The extra is required: without it the log line below dereferences null.
        shopItemData = (ShopItemData) getIntent().getSerializableExtra("shopItemData");
        Log.e("店铺信息", "             " + shopItemData.title + "          " + shopItemData.member_id);
        setTitleName(shopItemData.title);
        // The screen is a single fixed set of rows, so paging and pull-to-refresh are turned off.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        shopInfoAdapter = new ShopInfoAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(shopInfoAdapter);
        // The shop's member_id is sent as the id of the info request.
        infoIndexPost.id = shopItemData.member_id;
        infoIndexPost.execute();
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String onClick, Object object) {
            // Dispatches on the label string that the adapter's item views pass back, not on the
            // view id.
            switch (onClick) {
                case "联系卖家":
                    RongYunUtils.startChart(AccessoriesShopInfoActivity.this, shopItemData.title, shopItemData.member_id, shopItemData.logo);
                    break;
                case "精准询价":
                    Intent intent = new Intent(AccessoriesShopInfoActivity.this, ExactEnquiryActivity.class);
                    intent.putExtra("shop_id", shopItemData.member_id);
                    intent.putExtra("title", "精准询价");
                    startActivity(intent);
                    break;
                case "拨打电话":
                    // For this label the payload is the phone string; an empty or null number
                    // skips both the login check and the call post.
                    phoneNumber = (String) object;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                // The call post records the dial against this shop; the number
                                // itself is dialled afterwards from the post's onEnd.
                                callPhonePost.shop_id = shopItemData.member_id;
                                callPhonePost.execute(false);
                            }
                        });

                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.accessory_shop_in_layout:
                LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                    @Override
                    public void login(String userId, String username, String avatar, String identity_id) {
                        // After login, passes the shop's member_id as shop_id to ShopListActivity.
                        startVerifyActivity(ShopListActivity.class, new Intent().putExtra("shop_id", shopItemData.member_id));
                    }
                });
                break;

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The bound view may still be null here, so scrolling is stopped only when it exists.
        if (verticalTextview != null) {
            verticalTextview.stopAutoScroll();
        }
    }
}
