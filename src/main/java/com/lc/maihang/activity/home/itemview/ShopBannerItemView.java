/*
 * Feeds the list of a ShopBannerItem into a ShopBannerView carousel. A tapped banner entry is
 * sent, with the row position and the flag "轮播图", to ShopInfoAdapter's click callback. Under any
 * other adapter a tap does nothing.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.ShopInfoAdapter;
import com.lc.maihang.model.ShopBannerData;
import com.lc.maihang.view.ShopBannerView;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.pager.Carousel;

public class ShopBannerItemView extends AppRecyclerAdapter.ViewHolder<ShopBannerItem> {


    @BoundView(R.id.shop_bannerview)
    private ShopBannerView advertView;

    public ShopBannerItemView(AppRecyclerAdapter recyclerAdapter, Context context, View itemView) {
        super(recyclerAdapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_shop_banner_view;
    }

    @Override
    public boolean reuse() {
        return false;
    }

    @Override
    public void load(final int position, final ShopBannerItem messageItem) {

        // Each load passes the item's list reference as it is and installs a fresh click listener.
        advertView.setItemList(messageItem.list);

        advertView.setOnCarouselItemListener(new Carousel.OnCarouselItemListener<ShopBannerData>(){
            @Override
            public void onCarouselItemClick(ShopBannerData item) throws Exception {
                if(adapter instanceof ShopInfoAdapter){
                    ((ShopInfoAdapter)adapter).itemViewClickCallBack.onItemViewClickCallBack(position,"轮播图",item);
                }
            }
        });

    }

}
