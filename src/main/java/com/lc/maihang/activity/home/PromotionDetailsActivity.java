/*
 * Shows one activity's details as a single list built in a fixed order: a web view item for the
 * detail page, then the banner, then a title item followed by either the goods or an empty-data
 * placeholder. onCreate reads the NoticeItem passed under the "hotItem" extra, adds the web view
 * item and starts the banner request. The banner callback's onEnd then starts the goods request,
 * so the two posts run one after the other and their items reach the adapter in that order.
 * Tapping a goods entry opens NormalGoodsDetailActivity with that entry's id.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.home.adapter.ProDetailsGoodsItemAdapter;
import com.lc.maihang.activity.home.itemview.BannerItem;
import com.lc.maihang.activity.home.itemview.ImgTitleItem;
import com.lc.maihang.activity.home.itemview.LikeGoodsItem;
import com.lc.maihang.activity.home.itemview.WebViewItem;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ProDetailsGoodsListPost;
import com.lc.maihang.conn.PromotionBannerPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.model.HomeBanner;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.model.ProBannerModel;
import com.lc.maihang.model.ProGoodsListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * @title 活动详情
 */
public class PromotionDetailsActivity extends BaseActivity {
    @BoundView(R.id.promotion_detials_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    private ProDetailsGoodsItemAdapter promotionListAdapter;
    /**
     * Required extra: setTitleName, the page address and the goods request all read it, so
     * starting this activity without "hotItem" fails in onCreate.
     */
    private HomeModel.NoticeItem hotItem;
    /**
     * These holders are reused: each successful response clears and refills their lists instead of
     * creating new items.
     */
    private BannerItem bannerItem = new BannerItem();
    private LikeGoodsItem likeGoodsItem = new LikeGoodsItem();

    private PromotionBannerPost bannerPost = new PromotionBannerPost(new AsyCallBack<ProBannerModel>() {
        @Override
        public void onSuccess(String toast, int type, ProBannerModel m) throws Exception {
            if (m.code == 200) {
                // Clearing first stops entries from an earlier response from adding up in the
                // banner.
                bannerItem.list.clear();
                for (int i = 0; i < m.banner.size(); i++) {
                    HomeBanner homeBanner = new HomeBanner();
                    // Each banner entry is copied field by field: img becomes the picture, text
                    // becomes the link and text_type becomes the skip type.
                    homeBanner.picUrl = m.banner.get(i).img;
                    homeBanner.linkUrl = m.banner.get(i).text;
                    homeBanner.skip_type = m.banner.get(i).text_type;
                    bannerItem.list.add(homeBanner);
                }
                promotionListAdapter.addItem(bannerItem);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Starting the goods request here, and not in onCreate next to the banner request,
            // makes the goods items follow the banner in the adapter.
            getProGoodsList(true, 0);
        }
    });

    private ProDetailsGoodsListPost goodsListPost = new ProDetailsGoodsListPost(new AsyCallBack<ProGoodsListModel>() {
        @Override
        public void onSuccess(String toast, int type, ProGoodsListModel m) throws Exception {
            if (m.code == 200) {
                // The title item is added for every 200 response, ahead of both the goods block
                // and the placeholder.
                ImgTitleItem titleItem = new ImgTitleItem();
                promotionListAdapter.addItem(titleItem);
                // A null or empty data list adds an EmptyDataItem with its own message and image
                // in place of the goods block.
                if(m.data!=null&&m.data.size()>0){
                    likeGoodsItem.list.clear();
                    likeGoodsItem.list.addAll(m.data);
                    likeGoodsItem.isShow = false;
                    promotionListAdapter.addItem(likeGoodsItem);
                }else {
                    EmptyDataItem dataItem=new EmptyDataItem();
                    dataItem.message="暂无活动商品哟~";
                    dataItem.resId = R.mipmap.empty_iv_6;
                    promotionListAdapter.addItem(dataItem);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the list screens, this one sets its layout synchronously and does all of its
        // setup directly in onCreate.
        setContentView(R.layout.activity_promotion_details_layout);
        hotItem = (HomeModel.NoticeItem) getIntent().getSerializableExtra("hotItem");
        setTitleName(hotItem.title);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        promotionListAdapter = new ProDetailsGoodsItemAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(promotionListAdapter);
        recyclerView.setEmptyView(emptyLayout);
        if (promotionListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("亲，暂无详情信息哟~");
        }
        // The web view item is added first so it stays at the top; its content is the detail page
        // address with the NoticeItem id appended.
        WebViewItem webViewItem=new WebViewItem();
        webViewItem.content= "http://www.store.example/index.php/interfaces/config/promotion_view?id="+hotItem.id;
        promotionListAdapter.addItem(webViewItem);
        getBannerList(true, 0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int viewId, String action, Object object) {
            switch (action) {
                case "商品详情":
                    // The clicked object must be a GoodsItemData; only its id is forwarded, as the
                    // goods_id extra.
                    GoodsItemData item = (GoodsItemData) object;
                    String goods_id = item.id;
                    startActivity(new Intent(context, NormalGoodsDetailActivity.class)
                            .putExtra("goods_id", goods_id));
                    break;
            }
        }
    }

    //获取banner
    private void getBannerList(boolean isShow, int type) {
        bannerPost.execute(isShow, type);
    }

    private void getProGoodsList(boolean isShow, int type) {
        // The notice id is sent as the goods_id parameter of the goods request.
        goodsListPost.goods_id = String.valueOf(hotItem.id);
        goodsListPost.execute(isShow, type);
    }
}
