/*
 * Shows distributors in three level tabs, each a paged list filled by one of two requests chosen
 * by the "isType" intent extra. Tab taps, pull-to-refresh and the right-title toggle all go
 * through OnClick, which resets page to 1, highlights one tab, records level and fires the
 * request. Load-more raises page and reuses the stored level, plus asyType for the non-isType
 * request. Both callbacks write to the same adapter and tab labels: they set per-level counts,
 * switch load-more on or off, clear rows when what is 0 and append the returned rows.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.DistributionLsitAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberDistributionListAsyGet;
import com.lc.maihang.conn.MemberMyDistributionListAsyGet;
import com.lc.maihang.model.MemberDistributionListeModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * 分销商
 */

public class DistributorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * recyclerview
     */
    @BoundView(R.id.distribution_recyclerview)
    private XRecyclerView recyclerView;

    /**
     * 一级分销商
     */
    @BoundView(isClick = true, value = R.id.distribution_level_one)
    private ViewGroup levelOne;

    /**
     * 二级分销商
     */
    @BoundView(isClick = true, value = R.id.distribution_level_two)
    private ViewGroup levelTwo;

    /**
     * 三级分销商
     */
    @BoundView(isClick = true, value = R.id.distribution_level_three)
    private ViewGroup levelThree;

    /**
     * 分销商列表适配器
     */
    private DistributionLsitAdapter distributionLsitAdapter;

    /**
     * asyType为 1 即查询产生佣金
     * asyType为 0 即查询未产生佣金
     */
    private String asyType = "1";

    /**
     * Page sent with the next request; OnClick resets it to 1 and onLoadMore increments it before
     * sending, so the second load sends "2".
     */
    private int page = 1;

    /**
     * Selected tab as "1", "2" or "3"; refresh, load-more and the right-title toggle read it to
     * stay on the same level.
     */
    private String level = "1";

    /**
     * Read from the intent in onAsyLayoutInit, default false; true routes every load to
     * memberMyDistributionListAsyGet and hides the commission toggle, false routes to
     * distributionListAsyGet, which also receives asyType.
     */
    public boolean isType;

    /**
     * Registered as the recycler view's empty view in onAsyLayoutInit; its image and text are set
     * there too.
     */
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;

    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Made visible in both callbacks' onEnd, so it shows once any request has finished, whatever
     * the outcome.
     */
    @BoundView(R.id.distribution_vg)
    private View tabview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_distributor);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("分销商");
        isType = getIntent().getBooleanExtra("isType", false);

        // Only the non-isType request carries a type field, so the commission toggle is offered
        // only in that mode.
        if (!isType)
            setRightName("产生佣金", 0);

        // The adapter is assigned inline because the next line and both request callbacks use the
        // field.
        recyclerView.setAdapter(distributionLsitAdapter = new DistributionLsitAdapter(this));

        recyclerView.setLayoutManager(distributionLsitAdapter.verticalLayoutManager(this));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh re-selects the current tab with isAsy false; in non-isType mode that
                // sends execute(this, false) instead of execute(this).
                switch (level) {
                    case "1":
                        OnClick(levelOne, false);
                        break;
                    case "2":
                        OnClick(levelTwo, false);
                        break;
                    case "3":
                        OnClick(levelThree, false);
                        break;
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request, so a failed load-more still leaves page
                // advanced until OnClick resets it.
                page++;
                if (isType) {
                    memberMyDistributionListAsyGet.level = level;
                    memberMyDistributionListAsyGet.page = page + "";
                    // Load-more passes 1 as the last argument, while OnClick's calls do not; the
                    // callbacks clear the list only when what is 0.
                    memberMyDistributionListAsyGet.execute(context, false, 1);
                } else {
                    distributionListAsyGet.level = level;
                    distributionListAsyGet.page = page + "";
                    distributionListAsyGet.type = asyType;
                    distributionListAsyGet.execute(context, false, 1);
                }
            }
        });

        recyclerView.setEmptyView(emptyLayout);
        // Sets the empty-state image and text that emptyLayout shows whenever the list has no
        // rows.
        if (distributionLsitAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无分销商 加油吧");
        }
        // Goes through onClick, which calls OnClick(levelOne, true), so the screen opens on level
        // one, page one.
        onClick(levelOne);
    }

    @Override
    public void onRightClick(View v) {
        // Flips asyType: "0" becomes "1", and any other value, such as "1", becomes "0".
        asyType = this.asyType = (asyType.equals("0") ? "1" : "0");
        //asyType为0时显示未产生佣金，否则显示产生佣金
        distributionLsitAdapter.setType(asyType, isType);
        setRightName(asyType.equals("0") ? "未产生佣金" : "产生佣金", 0);

        // Reloads the current level from page one under the new type; any level other than "1" or
        // "2" reloads level three.
        if (level.equals("1")) {
            OnClick(levelOne, true);
        } else if (level.equals("2")) {
            OnClick(levelTwo, true);
        } else {
            OnClick(levelThree, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.distribution_level_one:
                OnClick(levelOne, true);
                break;
            case R.id.distribution_level_two:
                OnClick(levelTwo, true);
                break;
            case R.id.distribution_level_three:
                OnClick(levelThree, true);
                break;
        }
    }

    /**
     * All three tabs are reset before one is highlighted, so exactly one looks selected; a view id
     * other than the three tabs clears the highlight and page but sends no request.
     */
    public void OnClick(View v, boolean isAsy) {
        setTab(levelOne, false);
        setTab(levelTwo, false);
        setTab(levelThree, false);
        page = 1;
        switch (v.getId()) {
            case R.id.distribution_level_one:
                setTab(levelOne, true);
                if (isType) {
                    // The chained assignment keeps the activity's level and the request's level
                    // the same for later load-more calls.
                    level = memberMyDistributionListAsyGet.level = "1";
                    memberMyDistributionListAsyGet.page = "1";
                    if (isAsy)
                        memberMyDistributionListAsyGet.execute(this);
                    else
                        memberMyDistributionListAsyGet.execute(this);
                } else {
                    // Type is written on every tab change so the request always uses the latest
                    // toggle value.
                    distributionListAsyGet.type = asyType;
                    level = distributionListAsyGet.level = "1";
                    distributionListAsyGet.page = "1";
                    if (isAsy)
                        distributionListAsyGet.execute(this);
                    else
                        distributionListAsyGet.execute(this, false);
                }
                break;
            case R.id.distribution_level_two:
                setTab(levelTwo, true);
                if (isType) {
                    level = memberMyDistributionListAsyGet.level = "2";
                    memberMyDistributionListAsyGet.page = "1";
                    if (isAsy)
                        memberMyDistributionListAsyGet.execute(this);
                    else
                        memberMyDistributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.type = asyType;
                    level = distributionListAsyGet.level = "2";
                    distributionListAsyGet.page = "1";
                    if (isAsy)
                        distributionListAsyGet.execute(this);
                    else
                        distributionListAsyGet.execute(this, false);
                }
                break;
            case R.id.distribution_level_three:
                setTab(levelThree, true);
                if (isType) {
                    level = memberMyDistributionListAsyGet.level = "3";
                    memberMyDistributionListAsyGet.page = "1";
                    if (isAsy)
                        memberMyDistributionListAsyGet.execute(this);
                    else
                        memberMyDistributionListAsyGet.execute(this);
                } else {
                    distributionListAsyGet.type = asyType;
                    level = distributionListAsyGet.level = "3";
                    distributionListAsyGet.page = "1";
                    if (isAsy)
                        distributionListAsyGet.execute(this);
                    else
                        distributionListAsyGet.execute(this, false);
                }
                break;
        }
    }

    /**
     * Expects child 0 of the group to be a TextView and child 1 to be an indicator; any exception
     * from another layout is caught and the tab is left as it is.
     */
    private void setTab(ViewGroup group, boolean is) {
        try {
            if (is) {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.main_color));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.main_color));
            } else {
                ((TextView) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_gray));
                group.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 分销商数据
     */
    private MemberDistributionListAsyGet distributionListAsyGet = new MemberDistributionListAsyGet(new AsyCallBack<MemberDistributionListeModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberDistributionListeModel model) throws Exception {
            // The adapter's type is reapplied on every response, so rows match the asyType in
            // effect when the response arrives.
            distributionLsitAdapter.setType(asyType, isType);
            if (model.code == 200) {
                ((TextView) levelOne.getChildAt(0)).setText("一级(" + model.level.one_level + ")");
                ((TextView) levelTwo.getChildAt(0)).setText("二级(" + model.level.two_level + ")");
                ((TextView) levelThree.getChildAt(0)).setText("三级(" + model.level.three_level + ")");
                // Load-more turns off on the last page or when last_page is 0 or less;
                // current_page 3 of 3 turns it off, 1 of 3 turns it on.
                if (model.data.current_page == model.data.last_page || model.data.last_page <= 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // A what of 0 replaces the rows, and any other value appends the new page to those
                // already shown.
                if (what == 0) {
                    distributionLsitAdapter.clear();
                }
                distributionLsitAdapter.addList((List) model.data.data);
            }
        }

        // A failed request zeroes all three tab counts but leaves the current rows in place.
        @Override
        public void onFail(String toast, int what) throws Exception {
            ((TextView) levelOne.getChildAt(0)).setText("一级(0)");
            ((TextView) levelTwo.getChildAt(0)).setText("二级(0)");
            ((TextView) levelThree.getChildAt(0)).setText("三级(0)");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both completions are called because the same callback serves refresh and load-more.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            tabview.setVisibility(View.VISIBLE);
        }
    });

    /**
     * 我的分销商数据
     */
    private MemberMyDistributionListAsyGet memberMyDistributionListAsyGet = new MemberMyDistributionListAsyGet(new AsyCallBack<MemberDistributionListeModel>() {
        @Override
        public void onSuccess(String toast, int what, Object rawData, MemberDistributionListeModel model) throws Exception {
            distributionLsitAdapter.setType(asyType, isType);
            // A non-200 code zeroes the tab counts in the else branch below; the other request
            // does this in onFail instead.
            if (model.code == 200) {
                ((TextView) levelOne.getChildAt(0)).setText("一级(" + model.level.one_level + ")");
                ((TextView) levelTwo.getChildAt(0)).setText("二级(" + model.level.two_level + ")");
                ((TextView) levelThree.getChildAt(0)).setText("三级(" + model.level.three_level + ")");
                if (model.data.current_page == model.data.last_page || model.data.last_page <= 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                if (what == 0) {
                    distributionLsitAdapter.clear();
                }
                distributionLsitAdapter.addList((List) model.data.data);
            } else {
                ((TextView) levelOne.getChildAt(0)).setText("一级(0)");
                ((TextView) levelTwo.getChildAt(0)).setText("二级(0)");
                ((TextView) levelThree.getChildAt(0)).setText("三级(0)");
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            tabview.setVisibility(View.VISIBLE);
        }
    });
}
