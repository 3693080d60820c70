/*
 * Builds a goods detail page from several row kinds: a web content row, a banner, an image title
 * row, liked goods rows and an empty-data placeholder. Each kind has its own registered view. The
 * click callback is kept in a public field.
 */
package com.lc.maihang.activity.home.adapter;

import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.BannerView;
import com.lc.maihang.activity.home.itemview.ImgTitleItem;
import com.lc.maihang.activity.home.itemview.ImgTitleItemView;
import com.lc.maihang.activity.home.itemview.LikeGoodsItem;
import com.lc.maihang.activity.home.itemview.LikeGoodsItemView;
import com.lc.maihang.activity.home.itemview.WebViewItem;
import com.lc.maihang.activity.home.itemview.WebViewItemView;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.adapter.view.EmptyDataItemView;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ProDetailsGoodsItemAdapter extends AppRecyclerAdapter {

    /**
     * Set only in the constructor.
     */
    public OnItemViewClickCallBack itemViewClickCallBack;

    public ProDetailsGoodsItemAdapter(Object context, OnItemViewClickCallBack itemViewClickCallBack) {
        super(context);
        this.itemViewClickCallBack = itemViewClickCallBack;

        // The order items are added sets the page layout; registration order only links classes to
        // views.
        addItemHolder(WebViewItem.class,WebViewItemView.class);
        addItemHolder(BannerItem.class,BannerView.class);
        addItemHolder(ImgTitleItem.class,ImgTitleItemView.class);
        addItemHolder(LikeGoodsItem.class,LikeGoodsItemView.class);
        // The placeholder row lets the page show an empty state.
        addItemHolder(EmptyDataItem.class,EmptyDataItemView.class);
    }

}
