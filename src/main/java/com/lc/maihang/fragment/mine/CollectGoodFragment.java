/*
 * Lists the user's collected goods with paging and lets them select goods and remove them from the
 * collection in one batch. A list request loads pages into the adapter. After a confirmation
 * dialog, a delete request sends the selected collect ids joined by commas, then reloads from page
 * 1. The host MyCollectActivity is told to show or hide its right-hand title action depending on
 * whether the list has items, and it gets this fragment's adapter through MyCollectCallBack. The
 * bottom select-all bar follows the adapter's delete mode and select-all state.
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
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.mine.MyCollectActivity;
import com.lc.maihang.activity.mine.adapter.CollectGoodAdapter;
import com.lc.maihang.activity.mine.itemview.CollectGoodsItem;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.CollectDeleteShopGoodsPost;
import com.lc.maihang.conn.MyCollectListGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CollectGoodsModel;
import com.lc.maihang.view.CollectAllBarView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

public class CollectGoodFragment extends AppV4Fragment {
    /**
     * Cast from the context in onAttach; the request handlers use it to toggle the activity's
     * right-hand title action.
     */
    public MyCollectActivity activity;

    @BoundView(R.id.collect_good_recycler_view)
    private XRecyclerView recyclerView;
    private CollectGoodAdapter collectGoodAdapter;
    @BoundView(R.id.collect_good_all_bar)
    private CollectAllBarView collectAllBarView;

    /**
     * Null until CollectGoodCallBack.onShow looks it up.
     */
    private MyCollectActivity.MyCollectCallBack myCollectCallBack;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    private int page = 1;
    /**
     * Sent as type_id with every list request; nothing here changes it.
     */
    private String type_id = "1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MyCollectActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bar's checkbox selects or clears every item, and its cancel action removes the
        // selected items from the collection.
        collectAllBarView.setOnCollectAllCallBack(new CollectAllBarView.OnCollectAllCallBack() {
            @Override
            public void onCheckChange(boolean isCheck) {
                collectGoodAdapter.selectAll(isCheck);
            }

            @Override
            public void onCancel() {
                collectGoodAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> mList, int count) {
                        if (mList.size() == 0){
                            UtilToast.show("请选择商品");
                            return;
                        }
                        // Joins the ids and drops the trailing comma: ids 7 and 9 give "7,9," and
                        // then "7,9", and a single id 7 gives "7". The empty case has already
                        // returned.
                        String temp = "";
                        for (int i = 0;i < mList.size();i++) {
                            temp += ((CollectGoodsItem) mList.get(i)).collect_id+",";
                        }
                        final String finalTemp = temp.length() > 1?temp.substring(0,temp.length() - 1):temp;
                        new AffirmDialog(getContext(),"您要取消收藏商品吗？"){
                            @Override
                            public void onAffirm() {
                                // The id is set only when the user confirms, so dismissing the
                                // dialog leaves the delete request unchanged.
                                deleteShopGoodsPost.id = finalTemp;
                                deleteShopGoodsPost.execute(CollectGoodFragment.this.getActivity(),mList);
                            }
                        }.show();
                    }
                });
            }
        });

        recyclerView.setAdapter(collectGoodAdapter = new CollectGoodAdapter(getActivity(),new ItemClickListen()));
        recyclerView.setLayoutManager(collectGoodAdapter.verticalLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                // Type 0 makes the success handler clear the list before adding page 1.
                memberCollectCollectListGet.execute(false,0);
            }

            @Override
            public void onLoadMore() {
                page++;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                memberCollectCollectListGet.execute(false,1);
            }
        });

        recyclerView.setEmptyView(emptyLayout);
        // Sets the placeholder image and text that the empty view shows when there are no goods.
        if (collectGoodAdapter.getItemCount() == 0){
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("您还没有收藏商品\n去逛逛吧");
        }

        // The bar is shown in delete mode only while the list has items; only the shown tab hands
        // its adapter to the activity. myCollectCallBack is set only in onShow, so the try keeps
        // an early or failed lookup from breaking the mode change.
        collectGoodAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDelete) {
                try {
                    if (collectGoodAdapter.getItemCount() > 0) {
                        collectAllBarView.setVisibility(isDelete ? View.VISIBLE : View.GONE);
                    }else {
                        collectAllBarView.setVisibility(View.GONE);
                    }
                    if (!isHidden()) myCollectCallBack.onAdapter(collectGoodAdapter);
                }catch (Exception e){}
            }

            @Override
            protected void onSelectAllChange(boolean isAll) {
                // Keeps the bar's checkbox in step with the adapter's all-selected state.
                collectAllBarView.setCheck(isAll);
            }
        });

        // The first load runs with the activity; registering the callback then hands the adapter
        // to the activity.
        memberCollectCollectListGet.type_id = type_id;
        memberCollectCollectListGet.execute(getActivity());
        setAppCallBack(new CollectGoodCallBack().onShow());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_collect_good;
    }

    /**
     * Field initializers run when the fragment is constructed, so this request exists before
     * onActivityCreated uses it, even though it is declared after that method.
     */
    private MyCollectListGet memberCollectCollectListGet = new MyCollectListGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200) {
                // The callback is typed BaseModel, so the goods-specific page data requires this
                // downcast.
                CollectGoodsModel collectCollectModel = (CollectGoodsModel) model;
                // Load-more turns off only when the current page equals a last page greater than
                // 0.
                if (collectCollectModel.data.current_page == collectCollectModel.data.last_page && collectCollectModel.data.last_page > 0) {
                  recyclerView.setLoadingMoreEnabled(false);
                } else {
                  recyclerView.setLoadingMoreEnabled(true);
                }

                if (type == 0) {
                  collectGoodAdapter.clear();
                }
                collectGoodAdapter.addList((List) collectCollectModel.data.data);
                // Clears the selection after every load, including appended pages.
                collectGoodAdapter.selectAll(false);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
            // Hides the activity's title action and the bar when the list ends up empty.
            if (collectGoodAdapter.getItemCount() == 0){
              activity.setRightNameShow(false);
              collectAllBarView.setVisibility(View.GONE);
          }else {
              activity.setRightNameShow(true);
            }
        }
    });

    private CollectDeleteShopGoodsPost deleteShopGoodsPost = new CollectDeleteShopGoodsPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200) {
                UtilToast.show("取消收藏成功");
                page = 1;
                memberCollectCollectListGet.page = page;
                memberCollectCollectListGet.type_id = type_id;
                // Reloads page 1 with type 0, so the removed goods disappear from the replaced
                // list.
                memberCollectCollectListGet.execute(true,0);
            }else {
                UtilToast.show(model.message);
            }
            // The list's own onEnd repeats this check once the reload finishes.
            if (collectGoodAdapter.getItemCount() == 0){
              activity.setRightNameShow(false);
          }else {
              activity.setRightNameShow(true);
          }
        }
    });

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object object) {
            switch (tag) {
                case "商品详情":
                    CollectGoodsItem item = (CollectGoodsItem) object;
                    // The item's collect_id is sent as the goods_id extra.
                    startActivity(new Intent(getActivity(),NormalGoodsDetailActivity.class).putExtra("goods_id",item.collect_id));
                    break;
            }
        }
    }

    public class CollectGoodCallBack implements AppCallBack{
        /**
         * Looks up the activity callback and hands it this adapter; a failed lookup is swallowed
         * and leaves myCollectCallBack as it was.
         */
        public CollectGoodCallBack onShow(){
            try {
                myCollectCallBack = ((MyCollectActivity.MyCollectCallBack)getAppCallBack(MyCollectActivity.class));
                myCollectCallBack.onAdapter(collectGoodAdapter);
            }catch (Exception e){}
            return this;
        }
        public void refresh(){
            // Reloads from page 1 with the last type_id set; the page field used by load-more is
            // reset to match.
            page = 1;
            memberCollectCollectListGet.page = page;
            memberCollectCollectListGet.execute(getActivity());
        }
    }
}
