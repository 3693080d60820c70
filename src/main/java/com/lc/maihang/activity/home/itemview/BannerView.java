/*
 * Draws the home carousel row and sends each banner tap to the matching screen. load hands the
 * item's banner list to HomeAdvertView and installs a listener that switches on the banner's
 * skip_type. A link opens WebActivity, goods opens NormalGoodsDetailActivity, and a shop opens one
 * of two shop pages from inside the login callback passed to
 * LoginRegisterActivity.CheckLoginStartActivity. In all three cases linkUrl carries the target: a
 * URL, a shop member id or a goods id.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.model.HomeBanner;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.view.HomeAdvertView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.pager.Carousel;

public class BannerView extends AppRecyclerAdapter.ViewHolder<BannerItem> {


    public BannerView(AppRecyclerAdapter adapter, Context _context, View itemView) {
        super(adapter, _context, itemView);
    }

    @BoundView(R.id.home_banner_advert)
    private HomeAdvertView advertView;

    @Override
    public void load(int position, BannerItem item) {

        // The list is set again on every load, so a rebound holder shows the current item's
        // banners.
        advertView.setItemList(item.list);
        advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<HomeBanner>() {
            @Override
            public void onCarouselItemClick(final HomeBanner banner) throws Exception {

                //广告类型 url-链接; shop-店铺；goods-商品
                switch (banner.skip_type){
                    case "url":
                        //链接
                        context.startActivity(new Intent(context, WebActivity.class)
                                .putExtra("url", banner.linkUrl)
                                .putExtra("title", "详情介绍"));
                        break;
                    case "shop":
                        //店铺 linkUrl是店铺member id
                        final ShopItemData shopItemData = new ShopItemData();
                        shopItemData.member_id = banner.linkUrl;
                        shopItemData.title = "";
                        // A shop_type of "0" opens no screen, "2" goes to the accessory shop page,
                        // and any other value falls through to ShopInfoActivity.
                        if (banner.shop_type.equals("0")) {
                            return;
                        } else if (banner.shop_type.equals("2")) {

                            LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                                @Override
                                public void login(String userId, String username, String avatar, String identity_id) {
                                    //配件店
                                    context.startActivity(new Intent(context, AccessoriesShopInfoActivity.class)
                                            .putExtra("shopItemData", shopItemData));
                                }
                            });

                            // Returning here stops the general shop-page launch below from also
                            // being set up for an accessory shop.
                            return;
                        }

                        // The screen is started inside the login callback, so the shop page opens
                        // only when that callback is invoked.
                        LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                            @Override
                            public void login(String userId, String username, String avatar, String identity_id) {
                                //首店
                                context.startActivity(new Intent(context, ShopInfoActivity.class)
                                        .putExtra("shopItemData", shopItemData));
                            }
                        });
                        break;
                    case "goods":
                        //商品
                        context.startActivity(new Intent(context, NormalGoodsDetailActivity.class)
                                .putExtra("goods_id", banner.linkUrl));
                        break;
                }

            }
        });
    }

    @Override
    public int resourceId() {
        return R.layout.item_home_banner;
    }

}
