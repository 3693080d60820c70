/*
 * Shows help-center articles in a pull-to-refresh list, with load-more switched off, fetching the
 * whole list on open and on each pull. Tapping an article opens it in WebActivity, with a page
 * address built from the item's id and the item's title as the screen title. The request callback
 * empties the adapter before refilling it, and its onEnd stops the refresh and load-more
 * indicators once the request is over.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.HelpCenterListAdapter;
import com.lc.maihang.activity.mine.itemview.HelperCenterItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.HelpCenterListGet;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.HelpCenterModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

public class HelpCenterActivity extends BaseActivity {
    @BoundView(R.id.helpcenter_recyclerview)
    private XRecyclerView recyclerView;
    private HelpCenterListAdapter helpCenterListAdapter;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_help_center);
    }

    @Override
    public void onAsyLayoutInit(Bundle bundle) {
        setTitleName("帮助中心");
        // The list arrives whole, so paging is off and onLoadMore below is left empty.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // A pull re-runs the same request, and its onSuccess replaces the list rather than
                // appending.
                helpCenterListGet.execute(context, false, 0);

            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.setAdapter(helpCenterListAdapter = new HelpCenterListAdapter(this, new ItemClickListen()));
        // The empty layout is shown while the adapter has no rows.
        recyclerView.setEmptyView(emptyLayout);
        // Checked right after the adapter is built and before the first request, so the
        // placeholder image and text are set up front for the empty view.
        if (helpCenterListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("帮助中心空空如也~");
        }
        helpCenterListGet.execute(context);
    }

    private HelpCenterListGet helpCenterListGet = new HelpCenterListGet(new AsyCallBack<HelpCenterModel>() {
        @Override
        public void onSuccess(String toast, int what, HelpCenterModel model) throws Exception {

            // Clearing comes before the code check, so a reply other than 200 leaves the list
            // empty and brings up the empty view.
            helpCenterListAdapter.clear();
            if (model.code == 200)
                helpCenterListAdapter.setList(model.data);

        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped because the same request serves the first load and
            // pull-to-refresh.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();

        }
    });

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object object) {

            // Only the article-detail tag is handled; for it the clicked object is cast to
            // HelperCenterItem, and other tags are ignored.
            switch (tag) {
                case "帮助中心详情":
                    HelperCenterItem item = (HelperCenterItem) object;
                    // The item's id is appended to the page address so WebActivity loads that
                    // article.
                    startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url", "http://www.shop.example/index.php/interfaces/config/info_view?id=" + item.id)
                            .putExtra("title", item.title)
                    );
                    break;
            }

        }
    }
}
