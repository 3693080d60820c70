/*
 * Shows a paged list of announcements: onCreate inflates the layout asynchronously, and
 * onAsyLayoutInit then wires the XRecyclerView, the adapter and the pull listeners and issues the
 * first request. Every request goes through getPromotionList, which copies the shared page field
 * into the single promotionListPost before executing it. The post's callback uses its type
 * argument to choose between replacing the rows (0, for first load or refresh) and appending them
 * (1, for load more). It sets load-more from the page numbers in the response and stops both
 * refresh indicators when the request ends.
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
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.adapter.PromotionListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.PromotionListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.model.PromotionListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * @title 公告
 */
public class PromotionActivity extends BaseActivity {
    @BoundView(R.id.promotion_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    private PromotionListAdapter promotionListAdapter;

    /**
     * One-based page number shared by both pull listeners and read by getPromotionList; refresh
     * resets it to 1 and load more increments it before requesting.
     */
    private int page = 1;
    private PromotionListPost promotionListPost=new PromotionListPost(new AsyCallBack<PromotionListModel>() {
        @Override
        public void onSuccess(String toast, int type, PromotionListModel m) throws Exception {
            // Load-more is turned off on the last page or when the server reports no pages; e.g.
            // current_page 3 of last_page 3 stops paging, while 2 of 3 keeps it on.
            if (m.data.current_page == m.data.last_page || m.data.last_page<=0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (type==0){
                promotionListAdapter.clear();
            }
            promotionListAdapter.addList((List) m.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both completion calls run here, so whichever gesture started the request has its
            // indicator stopped.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_promotion_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("公告");
        // Load-more starts off and is only switched on by a response that still has pages left.
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        promotionListAdapter = new PromotionListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(promotionListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getPromotionList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                getPromotionList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Sets the placeholder that setEmptyView shows; the adapter was created just above and no
        // request has run yet.
        if (promotionListAdapter.getItemCount()==0){
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("亲，暂无公告信息哟~");
        }
        getPromotionList(true, 0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int viewId, String action, Object object) {
            switch (action) {
                case "公告详情":
                    // The clicked object must be a NoticeItem; its id is appended to the detail
                    // page address handed to WebActivity, together with a fixed title.
                    HomeModel.NoticeItem item= (HomeModel.NoticeItem) object;
                    startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", "http://www.store.example/index.php/interfaces/config/promotion_view.html?id="+item.id)
                            .putExtra("title","公告详情"));
                    break;
            }
        }
    }

    /**
     * isShow is true only for the first load, and type comes back to the callback as its type
     * argument.
     */
    private void getPromotionList(boolean isShow, int type){
        promotionListPost.page=page;
        promotionListPost.execute(isShow,type);
    }
}
