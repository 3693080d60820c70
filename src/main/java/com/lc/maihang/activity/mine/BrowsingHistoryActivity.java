/*
 * Shows browsing history grouped by date in a pull-to-refresh list, with an edit mode for deleting
 * several records at once. Each load clears the adapter and rebuilds it, adding a DateItem header
 * followed by that date's goods for each group. The right title button toggles the adapter's
 * delete mode. The adapter reports mode and selection changes back, and this screen then shows the
 * select-all bar, relabels the button and adjusts padding. From the bar, select-all and the cancel
 * action, which performs deletion here, call into the adapter. Deletion joins the selected ids,
 * confirms, sends the request and reloads.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.mine.adapter.BrowsingHistoryAdapter;
import com.lc.maihang.activity.mine.itemview.BrowsingGoodsItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberBrowseBrowseDelGet;
import com.lc.maihang.conn.MemberBrowseBrowseList;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.BrowsingHistoryModel;
import com.lc.maihang.view.BrowsingAllBarView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 浏览历史
 */
public class BrowsingHistoryActivity extends BaseActivity {

    @BoundView(R.id.browsing_history_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.browsing_history_all_bar)
    private BrowsingAllBarView browsingAllBarView;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private BrowsingHistoryAdapter browsingHistoryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentViewAsy(R.layout.activity_browsing_history);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setAppCallBack(new CallBack());
        setTitleName("浏览记录");

        // Load-more is off, so each request returns the whole history; pull-to-refresh reloads it.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setAdapter(browsingHistoryAdapter = new BrowsingHistoryAdapter(context, new ItemClickListen()));
        recyclerView.setLayoutManager(browsingHistoryAdapter.verticalLayoutManager(context));
        // The adapter calls these methods when delete mode or the all-selected state changes.
        browsingHistoryAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDeleteType) {
                try {
                    // With no items, the bar and the right button are hidden whatever the mode.
                    if (browsingHistoryAdapter.getItemCount() > 0) {
                        browsingAllBarView.setVisibility(isDeleteType ? View.VISIBLE : View.GONE);
                        setRightNameShow(true);
                        setRightName(isDeleteType ? "完成" : "编辑", 0);
                    } else {
                        browsingAllBarView.setVisibility(View.GONE);
                        setRightNameShow(false);
                    }
                    if (isDeleteType) {
                        // In delete mode the list fills the parent with bottom padding from the
                        // screen scale helper, leaving room for the bar. Outside delete mode it
                        // wraps its content and has no padding.
                        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        recyclerView.setPadding(0, 0, 0, ScaleScreenHelperFactory.getInstance().getWidthHeight(88));
                    } else {
                        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                        recyclerView.setPadding(0, 0, 0, 0);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            protected void onSelectAllChange(boolean isSelectItem) {
                // Keeps the bar's checkbox in sync when the adapter's all-selected state changes.
                browsingAllBarView.setCheck(isSelectItem);
            }
        });

        browsingAllBarView.setOnBrowsingAllCallBack(new BrowsingAllBarView.OnBrowsingAllCallBack() {
            @Override
            public void onCheckChange(boolean isCheck) {
                browsingHistoryAdapter.selectAll(isCheck);
            }

            @Override
            public void onCancel() {
                // In this screen the bar's cancel action deletes the currently selected items.
                browsingHistoryAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(final List<AppCarAdapter.GoodItem> goodItems, int selectCount) {
                        // The selected ids are joined with commas and the trailing comma is cut:
                        // ids 3 and 7 give "3,7," and then "3,7", and a single id 5 gives "5," and
                        // then "5". With no selection the string stays empty and a toast is shown
                        // instead.
                        String ids = "";
                        for (int i = 0; i < goodItems.size(); i++) {
                            ids += ((BrowsingGoodsItem) goodItems.get(i)).id + ",";
                        }
                        if (ids.length() > 1) {
                            ids = ids.substring(0, ids.length() - 1);
                        }
                        final String finalIds = ids;
                        if (TextUtils.isEmpty(finalIds)) {
                            UtilToast.show("请选择要删除的记录");
                        } else {
                            new AffirmDialog(context, "您要删除记录？") {

                                @Override
                                public void onAffirm() {
                                    memberBrowseBrowseDelGet.id = finalIds;
                                    // The selected items are passed along with the request, and
                                    // the reply arrives in memberBrowseBrowseDelGet's callback.
                                    memberBrowseBrowseDelGet.execute(context, goodItems);
                                }
                            }.show();
                        }
                    }
                });
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberBrowseBrowseList.execute(0);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // The empty view covers the list whenever the adapter has nothing. Its image and text are
        // set here when nothing is listed yet, before the first load.
        recyclerView.setEmptyView(emptyLayout);
        if (browsingHistoryAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_6);
            emptyTv.setText("暂无浏览记录\n快去浏览自己喜欢的商品吧");
        }
        // Initial load; later reloads come from pull-to-refresh, from CallBack.onDateChange and
        // from a successful delete.
        memberBrowseBrowseList.execute(0);
    }

    @Override
    public void onRightClick(View v) {
        // Flips delete mode; the adapter reports the change through onDeleteTypeChange, which
        // updates the bar and the button.
        browsingHistoryAdapter.deleteType(!browsingHistoryAdapter.isDeleteType());
    }

    public class CallBack implements AppCallBack {
        /**
         * Public so that other screens can trigger a reload through getAppCallBack.
         */
        public void onDateChange() {
            memberBrowseBrowseList.execute(0);
        }
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String oper, Object data) {
            switch (oper) {
                // Only the "商品详情" operation is handled; it opens the goods detail screen with the
                // item's goods_id.
                case "商品详情":
                    BrowsingGoodsItem goodItem = (BrowsingGoodsItem) data;
                    startActivity(new Intent(context, NormalGoodsDetailActivity.class)
                            .putExtra("goods_id", goodItem.goods_id));
                    break;
            }
        }
    }

    private MemberBrowseBrowseList memberBrowseBrowseList = new MemberBrowseBrowseList(new AsyCallBack<BrowsingHistoryModel>() {
        @Override
        public void onSuccess(String toast, int type, BrowsingHistoryModel browsingHistoryModel) throws Exception {
            // The adapter is cleared before the code check, so a response without code 200 leaves
            // the list empty.
            browsingHistoryAdapter.clear();
            if (browsingHistoryModel.code == 200) {
                if (browsingHistoryModel.data.size() > 0) {
                    setRightNameShow(true);
                    setRightName("编辑", 0);
                    for (int i = 0; i < browsingHistoryModel.data.size(); i++) {
                        BrowsingHistoryAdapter.DateItem dateItem = new BrowsingHistoryAdapter.DateItem();
                        dateItem.date = browsingHistoryModel.data.get(i).date;
                        browsingHistoryAdapter.addItem(dateItem);
                        // Each group's goods list is added raw, right after its date header, so
                        // the items appear under their date.
                        browsingHistoryAdapter.addList((List) browsingHistoryModel.data.get(i).list);
                    }
                    browsingHistoryAdapter.selectAll(false);
                } else {
                    setRightNameShow(false);
                    browsingAllBarView.setVisibility(View.GONE);
                }
            }
            browsingHistoryAdapter.selectAll(false);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            if (browsingHistoryAdapter.getItemCount() == 0) {
                setRightNameShow(false);
                browsingAllBarView.setVisibility(View.GONE);
            } else {
                setRightNameShow(true);
            }
        }
    });
    private MemberBrowseBrowseDelGet memberBrowseBrowseDelGet = new MemberBrowseBrowseDelGet(new AsyCallBack<BaseModel>() {

        @Override
        public void onSuccess(String toast, int type, Object object, BaseModel browsingDelModel) throws Exception {
            // A successful delete reloads the whole list instead of removing the items locally.
            if (browsingDelModel.code == 200) {
                UtilToast.show("删除成功");
                memberBrowseBrowseList.execute(context);
            } else {
                UtilToast.show(browsingDelModel.message);
            }
        }
    });
}
