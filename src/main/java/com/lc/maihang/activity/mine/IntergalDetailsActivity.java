/*
 * Shows the user's points history as a paged list, filtered by three tabs: all, obtained and
 * spent. The tabs, pull-to-refresh and load-more all set the type and page on one shared
 * IntegralDetailsListGet request and run it. Its single callback turns paging on or off, then
 * either replaces or extends the adapter's list, and always stops both loading indicators. The
 * fields asyType and page carry the current filter and page number between these paths.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.IntegralDetailsAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.IntegralDetailsListGet;
import com.lc.maihang.model.IntegralDetailsListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 积分明细
 */
public class IntergalDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Clickable tab groups; each is expected to hold a TextView at child 0 and an underline view
     * at child 1, which setTab recolours.
     */
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_all)
    private ViewGroup all;
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_expend)
    private ViewGroup expend;
    @BoundView(isClick = true, value = R.id.intergaldetails_tab_obtain)
    private ViewGroup obtain;
    @BoundView(R.id.intergaldetails_xrecyclerview)
    private XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private IntegralDetailsAdapter adapter;

    @BoundView(R.id.intergaldetails_tab)
    private View tabView;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    // 空数据布局
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    // 0:全部 1:获得 2:支出
    private int asyType = 0;
    /**
     * Number of the last page requested for the current filter; reset to 1 by a tab switch or
     * refresh and increased by load-more.
     */
    private int page = 1;
    /**
     * One request object is reused for every fetch, so type and page must be set on it before each
     * execute call.
     */
    private IntegralDetailsListGet detailsGet = new IntegralDetailsListGet(new AsyCallBack<IntegralDetailsListModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, IntegralDetailsListModel model) throws Exception {

            // Load-more stays on only while pages remain: current 1 of last 3 enables it, current
            // 3 of 3 disables it, and last_page 0, an empty result, disables it too.
            if (model.data.current_page != model.data.last_page && model.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(true);
            } else {
                recyclerView.setLoadingMoreEnabled(false);
            }

            // A what of 0 comes from the first load, a tab switch or a refresh and replaces the
            // list; load-more passes 1, so its rows are appended.
            if (what == 0) {
                adapter.clear();
            }

            adapter.addList(model.data.data);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // The same callback ends both refreshes and load-mores, so both indicators are stopped
            // whichever one started the request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
            tabView.setVisibility(View.VISIBLE);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_intergal_details);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("积分明细");
        setRightName("积分规则", 0);

        // Highlights the "all" tab and fetches its first page before the list is set up.
        onClick(all);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new IntegralDetailsAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh keeps the selected filter and reloads only from page 1.
                page = 1;
                switch (asyType) {
                    case 0:
                        asyType = 0;
                        detailsGet.type = "0";
                        detailsGet.page = "1";
                        detailsGet.execute(context, false, 0);
                        break;
                    case 1:
                        detailsGet.page = "1";
                        asyType = 1;
                        detailsGet.type = "1";
                        detailsGet.execute(context, false, 0);
                        break;
                    case 2:
                        detailsGet.page = "1";
                        asyType = 2;
                        detailsGet.type = "2";
                        detailsGet.execute(context, false, 0);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page, for example from 1 to 2, and sends it as a string with
                // the current filter.
                page++;
                detailsGet.type = asyType + "";
                detailsGet.page = page + "";
                detailsGet.execute(context, false, 1);
            }
        });
        // The empty layout shows its image and this text when the list has no rows.
        recyclerView.setEmptyView(emptyLayout);
        if (adapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无积分明细");
        }
        detailsGet.type = asyType + "";
        detailsGet.page = "1";
        detailsGet.execute(this);
    }

    @Override
    public void onRightClick(View v) {
        // Opens the points rules page in WebActivity, passing the page address and title as
        // extras.
        startActivity(new Intent(context, WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php/mobile/user_info/integral_rule.html?app=android")
                .putExtra("title", "积分规则"));
    }

    @Override
    public void onClick(View v) {
        // Only the three tab ids are handled; other clicks do nothing.
        switch (v.getId()) {
            case R.id.intergaldetails_tab_all:
                checkId(R.id.intergaldetails_tab_all);
                break;
            case R.id.intergaldetails_tab_obtain:
                checkId(R.id.intergaldetails_tab_obtain);
                break;
            case R.id.intergaldetails_tab_expend:
                checkId(R.id.intergaldetails_tab_expend);
                break;
        }
    }

    /**
     * Clears the highlight on all three tabs before marking the chosen one, so only one looks
     * selected at a time.
     */
    private void checkId(int id) {
        setTab(all, false);
        setTab(obtain, false);
        setTab(expend, false);

        // Restarting at page 1 makes the next load-more ask for page 2 of the newly chosen filter.
        page = 1;
        switch (id) {
            case R.id.intergaldetails_tab_all:
                setTab(all, true);
                asyType = 0;
                detailsGet.type = "0";
                detailsGet.page = "1";
                detailsGet.execute(context, true, 0);
                break;
            case R.id.intergaldetails_tab_obtain:
                setTab(obtain, true);
                detailsGet.page = "1";
                asyType = 1;
                detailsGet.type = "1";
                detailsGet.execute(context, true, 0);
                break;
            case R.id.intergaldetails_tab_expend:
                setTab(expend, true);
                detailsGet.page = "1";
                asyType = 2;
                detailsGet.type = "2";
                detailsGet.execute(context, true, 0);
                break;
        }
    }

    /**
     * If a tab's children are not laid out as expected, the exception is caught and that tab keeps
     * its old colours.
     */
    private void setTab(ViewGroup group, boolean isTrue) {
        try {
            if (isTrue) {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_gray_dark));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {

        }
    }
}
