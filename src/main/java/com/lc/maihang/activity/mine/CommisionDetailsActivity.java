/*
 * Lists commission entries page by page and switches between two entry kinds from the title bar's
 * right button. One request object carries the page and the type across calls. Refresh, load-more
 * and the kind toggle each set those fields and run it again. The response handler then either
 * replaces or extends the adapter's list, depending on the request tag passed in.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.CommisionDetailAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.CommisionDetailGet;
import com.lc.maihang.model.CommisionDetailModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * 佣金明细
 */

public class CommisionDetailsActivity extends BaseActivity {
    @BoundView(R.id.commisiondetail_rec)
    private XRecyclerView xRecyclerView;

    /**
     * Holds only one or two; onRightClick flips between them and copies the value onto the
     * request's type field.
     */
    private int commisionType = 1;//1表示收入 2表示支出
    private int page = 1;

    private CommisionDetailAdapter detailAdapter;

    private CommisionDetailGet commisionDetailGet = new CommisionDetailGet(new AsyCallBack<CommisionDetailModel>() {
        @Override
        public void onSuccess(String toask, int what, CommisionDetailModel success) throws Exception {
            // Load-more stops once the last page is reached, for example at page 3 of 3; a last
            // page of 0 leaves it enabled.
            if (success.data.current_page == success.data.last_page && success.data.last_page > 0) {
                xRecyclerView.setLoadingMoreEnabled(false);
            } else
                xRecyclerView.setLoadingMoreEnabled(true);
            // Tag 0, used by refresh, clears the old rows so a fresh first page replaces them; tag
            // 1, from load-more, appends instead.
            if (what == 0)
                detailAdapter.clear();
            detailAdapter.addList((List) success.data.data);
        }

        @Override
        public void onEnd(String toask, int what) throws Exception {
            // Stops both the load-more and the pull-to-refresh indicators, since this handler
            // serves both kinds of request.
            xRecyclerView.loadMoreComplete();
            xRecyclerView.refreshComplete();
        }
    });
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentViewAsy(R.layout.activity_commision_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("佣金明细");
        setRightName("收入", 0);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(detailAdapter = new CommisionDetailAdapter(this));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                commisionDetailGet.page = page;
                commisionDetailGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                commisionDetailGet.page = page;
                commisionDetailGet.execute(context, false, 1);
            }
        });
        xRecyclerView.setEmptyView(emptyLayout);
        if (detailAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无佣金明细~");
        }
        // The type set here stays on the request object, so later refresh and load-more calls keep
        // querying the same kind.
        commisionDetailGet.type = commisionType;
        commisionDetailGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {
        commisionType = commisionType == 1 ? 2 : 1;
        setRightName(commisionType == 1 ? "收入" : "支出", 0);
        // Switching kinds restarts from page one, so the new list does not carry on the old kind's
        // page count.
        page = 1;
        commisionDetailGet.page = page;
        commisionDetailGet.type = commisionType;
        commisionDetailGet.execute(context, false);
    }
}
