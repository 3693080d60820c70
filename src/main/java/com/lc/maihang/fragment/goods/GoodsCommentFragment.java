/*
 * Shows a paged list of goods reviews under a header of filter tabs, each carrying a count for its
 * category. The host delivers the goods id through CallBack.onData, which stores it on the shared
 * request and simulates a tap on the all tab. onClick resets every tab, the page and the filters,
 * sets the one filter the tapped tab needs, and sends the request. Refresh and load-more reuse
 * that request with a new page number, and onSuccess replaces or appends rows depending on the
 * what code of the call.
 */
package com.lc.maihang.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.adapter.item.EmptyDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ShopGoodsEvaluateComboListGet;
import com.lc.maihang.fragment.adapter.EvaluateMoreAdapter;
import com.lc.maihang.model.ShopGoodsEvaluateModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.bound.BoundViewHelper;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import java.util.List;

public class GoodsCommentFragment extends AppV4Fragment implements View.OnClickListener{

    /**
     * Set in onAttach by casting the context, so the host must be a BaseActivity.
     */
    public BaseActivity activity;
    @BoundView(value = R.id.evaluate_more_all, isClick = true)
    private LinearLayout all;
    @BoundView(R.id.evaluate_more_tv)
    private TextView allTv;
    @BoundView(value = R.id.evaluate_more_fine, isClick = true)
    private LinearLayout fine;
    @BoundView(R.id.evaluate_more_fine_tv)
    private TextView goodTv;
    @BoundView(value = R.id.evaluate_more_medium, isClick = true)
    private LinearLayout medium;
    @BoundView(R.id.evaluate_more_middle_tv)
    private TextView middleTv;
    @BoundView(value = R.id.evaluate_more_inferior, isClick = true)
    private LinearLayout inferior;
    @BoundView(R.id.evaluate_more_bad_tv)
    private TextView badTv;
    @BoundView(value = R.id.evaluate_more_bask, isClick = true)
    private LinearLayout bask;
    @BoundView(R.id.evaluate_more_img_tv)
    private TextView imgTv;
    @BoundView(R.id.good_comment_rec)
    private XRecyclerView xRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private EvaluateMoreAdapter evaluateMoreAdapter;
    /**
     * The next page to request. Refresh and every tab tap reset it to 1; load-more advances it
     * before sending.
     */
    private int page = 1;

    /**
     * Every load path shares this one request object, so its page, grade, img and goods_id fields
     * persist between calls. Each caller sets the fields it needs before execute.
     */
    public ShopGoodsEvaluateComboListGet shopGoodsEvaluateComboListGet = new ShopGoodsEvaluateComboListGet(new AsyCallBack<ShopGoodsEvaluateModel>() {
        @Override
        public void onSuccess(String toast, int what, ShopGoodsEvaluateModel shopGoodsEvaluateModel) throws Exception {

            if (shopGoodsEvaluateModel.code == 200) {
                // Loading more stops on the last page, or when last_page is zero or below. For
                // example, current_page 3 with last_page 3 disables it, and current_page 1 with
                // last_page 4 enables it.
                if(shopGoodsEvaluateModel.data.current_page==shopGoodsEvaluateModel.data.last_page || shopGoodsEvaluateModel.data.last_page<=0){
                    xRecyclerView.setLoadingMoreEnabled(false);
                }else {
                    xRecyclerView.setLoadingMoreEnabled(true);
                }
                // A what of 0, as the refresh call sends, updates the tab counts and clears the
                // rows, so the new page replaces the list. Load-more sends 1 and only appends.
                if (what == 0) {
                    allTv.setText("全部 " + shopGoodsEvaluateModel.statistics.all_count);
                    goodTv.setText("好评 " + shopGoodsEvaluateModel.statistics.good_count);
                    middleTv.setText("中评 " + shopGoodsEvaluateModel.statistics.centre_count);
                    badTv.setText("差评 " + shopGoodsEvaluateModel.statistics.bad_count);
                    imgTv.setText("有图 " + shopGoodsEvaluateModel.statistics.img_count);
                    evaluateMoreAdapter.clear();
                }
                evaluateMoreAdapter.addList((List) shopGoodsEvaluateModel.data.data);
                // The placeholder row is added only when the adapter is still empty after
                // appending, such as a first page with no reviews.
                if (evaluateMoreAdapter.getItemCount() == 0) {
                    EmptyDataItem emptyDataItem = new EmptyDataItem();
                    emptyDataItem.message = "暂无评论信息";
                    emptyDataItem.resId = R.mipmap.empty_iv_2;
                    evaluateMoreAdapter.addItem(emptyDataItem);
                }


            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both the refresh indicator and the load-more indicator are stopped, since this same
            // callback ends either kind of request.
            xRecyclerView.refreshComplete();
            xRecyclerView.loadMoreComplete();
        }
    });

    @Override
    protected int layoutId() {
        return R.layout.fragment_goods_comment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setAppCallBack(new CallBack());
        xRecyclerView.setAdapter(evaluateMoreAdapter = new EvaluateMoreAdapter(getContext()));
        xRecyclerView.setLayoutManager(linearLayoutManager = (LinearLayoutManager) evaluateMoreAdapter.verticalLayoutManager(getContext()));
        // The header layout is inflated, scaled and bound against this fragment's annotated
        // fields, then added above the list rows.
        xRecyclerView.addHeaderView(BoundViewHelper.boundView(this, ScaleScreenHelperFactory.getInstance().loadViewGroup((ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.item_good_details_comment_head, null))));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and passes what 0, so onSuccess replaces the list.
                page=1;
                shopGoodsEvaluateComboListGet.page=page;
                shopGoodsEvaluateComboListGet.execute(false,0);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and what 1 makes onSuccess append to
                // the current rows.
                page++;
                shopGoodsEvaluateComboListGet.page=page;
                shopGoodsEvaluateComboListGet.execute(getContext(),false,1);
            }
        });
    }

    /**
     * Expects child 0 to be an indicator view and child 1 a TextView. Selecting shows the
     * indicator and switches to the white-slide background and the main text color; deselecting
     * reverses all three.
     */
    public void setTab(LinearLayout linearLayout, boolean select) {
        if (select) {
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_corner_red_slide_white));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.main_color));
        } else {
            linearLayout.getChildAt(0).setVisibility(View.GONE);
            linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_comment_corner_red_slide_red));
            ((TextView) linearLayout.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    @Override
    public void onClick(View v) {
        // All five tabs are cleared, and the page and both filters are reset first, so only the
        // tapped tab's filter is sent.
        setTab(all, false);
        setTab(fine, false);
        setTab(medium, false);
        setTab(inferior, false);
        setTab(bask, false);
        page=1;
        shopGoodsEvaluateComboListGet.page=page;
        shopGoodsEvaluateComboListGet.grade="";
        shopGoodsEvaluateComboListGet.img="";
        switch (v.getId()) {
            case R.id.evaluate_more_all:
                setTab(all, true);
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_fine:
                setTab(fine, true);
                // Each rating tab sets one grade value: fine sends "4", medium "3" and inferior
                // "2". The picture tab sets img to "true" instead, and the all tab sends neither.
                shopGoodsEvaluateComboListGet.grade="4";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_medium:
                setTab(medium, true);
                shopGoodsEvaluateComboListGet.grade="3";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_inferior:
                setTab(inferior, true);
                shopGoodsEvaluateComboListGet.grade="2";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
            case R.id.evaluate_more_bask:
                setTab(bask, true);
                shopGoodsEvaluateComboListGet.img="true";
                shopGoodsEvaluateComboListGet.execute(getContext());
                break;
        }
    }

    /**
     * Receives the goods id as a string and stores it on the request. It then reuses the all-tab
     * click path, so the first load also sets the tab highlight and clears the filters.
     */
    public class CallBack implements AppCallBack {
        public void onData(String data) {
            shopGoodsEvaluateComboListGet.goods_id = data;
            onClick(all);
        }
    }

}
