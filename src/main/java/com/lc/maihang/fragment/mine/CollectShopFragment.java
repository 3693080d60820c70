/*
 * Shows the user's collected shops in a paged pull-to-refresh list, lets the user multi-select
 * shops and remove them from the collection, and opens a shop's detail page on tap.
 * MyCollectListGet loads pages into CollectGoodAdapter, and the request's what value picks between
 * replacing the rows (0) and appending to them (1). ShopCollectDelGet removes the joined collect
 * ids and then reloads page 1. The host MyCollectActivity is reached through the cast in onAttach
 * and through the MyCollectCallBack looked up in CollectShopCallBack.onShow. Both the activity's
 * right-hand name and the select-all bar follow whether the adapter has items, so the adapter must
 * exist before any request callback runs.
 */
package com.lc.maihang.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.mine.MyCollectActivity;
import com.lc.maihang.activity.mine.adapter.CollectGoodAdapter;
import com.lc.maihang.activity.mine.itemview.CollectShopItem;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MyCollectListGet;
import com.lc.maihang.conn.ShopCollectDelGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CollectShopsModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.view.CollectAllBarView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：收藏店铺Fragment
 */
public class CollectShopFragment extends AppV4Fragment {

    /**
     * Host activity captured in onAttach; the cast there means this fragment only works when
     * attached to MyCollectActivity.
     */
    private MyCollectActivity activity;

    /**
     * Bottom bar holding the select-all check and the cancel-collection action; it is shown only
     * while the adapter is in delete mode and has items.
     */
    @BoundView(R.id.collect_shop_all_bar)
    private CollectAllBarView collectAllBarView;

    @BoundView(R.id.collect_shop_recycler_view)
    private XRecyclerView recyclerView;

    /**
     * Created in onActivityCreated, so it is null before then; both request callbacks dereference
     * it.
     */
    private CollectGoodAdapter collectGoodAdapter;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Set in CollectShopCallBack.onShow and left null if that lookup throws, a case the catch in
     * onDeleteTypeChange absorbs.
     */
    private MyCollectActivity.MyCollectCallBack myCollectCallBack;

    /**
     * Current page number: reset to 1 on refresh and after a delete, incremented on load-more, and
     * copied into the list request before each execute.
     */
    private int page = 1;
    /**
     * One list request shared by the first load, refresh, load-more, the post-delete reload and
     * refresh(); its handler uses what to decide between replacing and appending.
     */
    private MyCollectListGet memberCollectCollectListGet = new MyCollectListGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel t) throws Exception {
            if (t.code == 200) {
                CollectShopsModel mode = (CollectShopsModel) t;
                // Turns load-more off once the last page arrives; the last_page > 0 check keeps it
                // on when the server reports zero pages, e.g. current_page 0 and last_page 0.
                if (mode.data.current_page == mode.data.last_page && mode.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // onRefresh, the post-delete reload and refresh() pass what 0, while onLoadMore
                // passes 1, so only load-more keeps the earlier rows.
                if (what == 0) {
                    collectGoodAdapter.clear();
                }
                collectGoodAdapter.addList((List) mode.data.data);
                // Clears any selection after each load so that checks do not carry over to the new
                // rows.
                collectGoodAdapter.selectAll(false);
            }
        }

        @Override
        public void onEnd(String json, int what) throws Exception {
            // Stops both the refresh and the load-more spinners, whichever one started the request
            // and whether or not it succeeded.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // With no rows there is nothing to edit, so the activity's right-hand name is hidden
            // and the select-all bar is closed.
            if (collectGoodAdapter.getItemCount() == 0) {
                activity.setRightNameShow(false);
                collectAllBarView.setVisibility(View.GONE);
            } else {
                activity.setRightNameShow(true);
            }
        }
    });

    /**
     * Removes the shops listed in id, a comma-separated string of collect ids built in onCancel.
     */
    private ShopCollectDelGet deleteShopGoodsPost = new ShopCollectDelGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel t) throws Exception {
            if (t.code == 200) {

                UtilToast.show("取消收藏成功");
                // Reloads from page 1 with what 0 so the list is replaced rather than appended to,
                // which drops the removed rows.
                page = 1;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                memberCollectCollectListGet.execute(true, 0);

                // Posts ChangeTabEvent with 1 and then with 2 on the default EventBus so
                // subscribers elsewhere can react to the removal.
                EventBus.getDefault().post(new ChangeTabEvent(1));
                EventBus.getDefault().post(new ChangeTabEvent(2));

            } else {
                UtilToast.show(t.message);
            }
        }

        @Override
        public void onEnd(String json, int what) throws Exception {
            if (collectGoodAdapter.getItemCount() == 0) {
                activity.setRightNameShow(false);
                collectAllBarView.setVisibility(View.GONE);
            } else {
                activity.setRightNameShow(true);
            }
        }
    });
    /**
     * Shop-type filter copied into the list request before the first load, refresh, load-more and
     * the post-delete reload.
     */
    private String type_id = "2";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to any other activity.
        activity = (MyCollectActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The check toggles every adapter row, and cancel collects the selected rows for removal.
        collectAllBarView.setOnCollectAllCallBack(new CollectAllBarView.OnCollectAllCallBack() {
            @Override
            public void onCheckChange(boolean b) {
                collectGoodAdapter.selectAll(b);
            }

            @Override
            public void onCancel() {
                collectGoodAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {

                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> parts, int count) {
                        // Builds a comma-separated id list: collect ids 5 and 9 give "5,9," and
                        // then "5,9" once the trailing comma is cut.
                        String temp = "";
                        // With nothing selected, a toast asks for a selection and no dialog is
                        // shown.
                        if (parts.size() == 0) {
                            UtilToast.show("请选择商品");
                            return;
                        }
                        for (int i = 0; i < parts.size(); i++) {
                            temp += ((CollectShopItem) parts.get(i)).collect_id + ",";
                        }
                        final String finalTemp;
                        if (temp.length() > 1) {
                            finalTemp = temp.substring(0, temp.length() - 1);
                        } else {
                            finalTemp = temp;
                        }

                        // The remove request is sent only after the user confirms in this dialog.
                        new AffirmDialog(getContext(), "您要取消收藏店铺吗？") {
                            @Override
                            public void onAffirm() {

                                deleteShopGoodsPost.id = finalTemp;
                                deleteShopGoodsPost.execute(getActivity(), parts);
                            }
                        }.show();
                    }
                });
            }
        });
        // Assigned inline so that the adapter exists before the layout manager, the loading
        // listener and the first request that depend on it.
        recyclerView.setAdapter(collectGoodAdapter = new CollectGoodAdapter(getActivity(), new ItemClickListen()));
        recyclerView.setLayoutManager(collectGoodAdapter.verticalLayoutManager(getActivity()));
        // Pull-to-refresh restarts at page 1 and replaces the rows; load-more moves to the next
        // page and appends.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                memberCollectCollectListGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                memberCollectCollectListGet.execute(false, 1);
            }
        });

        // XRecyclerView shows emptyLayout while the adapter is empty; its image and text are
        // filled in here only when the adapter has no items at setup.
        recyclerView.setEmptyView(emptyLayout);
        if (collectGoodAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("您还没有收藏店铺\n去逛逛吧");
        }

        // Entering or leaving delete mode shows or hides the select-all bar, and a select-all
        // change coming from the rows updates the bar's check.
        collectGoodAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean delete) {
                // Only the shown tab hands its adapter to the activity. Exceptions are swallowed,
                // for example when myCollectCallBack is still null because the lookup in onShow
                // failed.
                try {
                    if (collectGoodAdapter.getItemCount() > 0) {
                        collectAllBarView.setVisibility(delete ? View.VISIBLE : View.GONE);
                        // When items are present the bar follows delete mode, and the activity's
                        // right-hand name is hidden whether or not delete mode is on.
                        activity.setRightNameShow(false);
                    } else {
                        collectAllBarView.setVisibility(View.GONE);
                    }
                    if (!isHidden()) myCollectCallBack.onAdapter(collectGoodAdapter);
                } catch (Exception e) {
                }

            }

            @Override
            protected void onSelectAllChange(boolean selectAll) {
                collectAllBarView.setCheck(selectAll);
            }

        });
        memberCollectCollectListGet.type_id = type_id;
        // The first load runs only after the adapter and all listeners are in place.
        memberCollectCollectListGet.execute(getActivity());
        // onShow hands the adapter to the activity first, and the returned callback is then
        // registered through setAppCallBack.
        setAppCallBack(new CollectShopCallBack().onShow());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_shop;
    }

    /**
     * 文件描述：收藏店铺Fragment回调到我的收藏Activity
     */
    public class CollectShopCallBack implements AppCallBack {

        /**
         * Looks up the activity's MyCollectCallBack and gives it this fragment's adapter; any
         * exception is swallowed. It returns this so the call can be chained into setAppCallBack.
         */
        public CollectShopCallBack onShow() {
            try {
                myCollectCallBack = (MyCollectActivity.MyCollectCallBack) getAppCallBack(MyCollectActivity.class);
                myCollectCallBack.onAdapter(collectGoodAdapter);
            } catch (Exception e) {
            }

            return this;
        }

        /**
         * 暴露给外部调用的刷新方法
         */
        public void refresh() {
            // Reloads from page 1 with what 0, which replaces the list.
            page = 1;
            memberCollectCollectListGet.page = page;
            memberCollectCollectListGet.execute(false, 0);
        }
    }

    /**
     * 文件描述：item点击事件
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String uniqueCode, Object value) {
            // Only the shop-detail code is handled; other codes do nothing.
            switch (uniqueCode) {
                case "店铺详情":

                    CollectShopItem collectShopItem = (CollectShopItem) value;
                    ShopItemData shopItemData = new ShopItemData();
                    // The collect_id is passed as the shop's member_id inside the shopItemData
                    // extra.
                    shopItemData.member_id = collectShopItem.collect_id;
                    shopItemData.title = collectShopItem.title;
                    // Type "2" opens the accessories shop page and any other type opens the
                    // general shop page; a null type throws here.
                    if (collectShopItem.type.equals("2")) {
                        getActivity().startActivity(new Intent(getActivity(), AccessoriesShopInfoActivity.class).putExtra("shopItemData", shopItemData));
                    } else {
                        getActivity().startActivity(new Intent(getActivity(), ShopInfoActivity.class).putExtra("shopItemData", shopItemData));
                    }
                    break;
            }
        }
    }
}
