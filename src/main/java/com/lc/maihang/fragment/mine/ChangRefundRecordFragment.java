/*
 * Shows the user's refund and return records as a paged list. One request object is built with the
 * fragment: pull-to-refresh and load-more set its page and execute it with type 0 or 1. The
 * success handler clears the list on type 0, then flattens each record into a title item, its
 * goods items and a bottom price item. ChangRefundRecordCallBack.refresh is registered as the app
 * callback and reloads from page 1; the apply fragment calls it after a successful submission.
 */
package com.lc.maihang.fragment.mine;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.ChangRefundActivity;
import com.lc.maihang.conn.OrderRefundRecordPost;
import com.lc.maihang.fragment.adapter.RefundRecordAdapter;
import com.lc.maihang.fragment.adapter.itemview.RecorderBottomItem;
import com.lc.maihang.fragment.adapter.itemview.RecorderShopTitleItem;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.RefundRecordModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

public class ChangRefundRecordFragment extends AppV4Fragment {
    /**
     * Assigned by casting the context in onAttach; a host of any other type throws
     * ClassCastException.
     */
    private ChangRefundActivity activity;

    @BoundView(R.id.chang_refund_record_recycler_view)
    private XRecyclerView recyclerView;
    private RefundRecordAdapter recordAdapter;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Page counter shared by pull-to-refresh, load-more and the callback's refresh; it is copied
     * into the request before each execute.
     */
    private int page = 1;


    private OrderRefundRecordPost orderRefundRecordPost = new OrderRefundRecordPost(new AsyCallBack<RefundRecordModel>() {
        @Override
        public void onSuccess(String toast, int type, RefundRecordModel model) throws Exception {
            if (model.code == 200){
                // Load-more turns off only on the last page of a non-empty result: current 3 with
                // last 3 disables it, while current 1 with last 0 leaves it enabled.
                if (model.data.current_page == model.data.last_page && model.data.last_page > 0){
                    recyclerView.setLoadingMoreEnabled(false);
                }else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                // Type 0 (refresh) replaces the list; type 1 (load-more) appends to it.
                if (type == 0){
                    recordAdapter.clear();
                }
                // Each record adds a title item, then its goods if any, then a bottom item; for
                // example, two records with 3 and 0 goods add 2 + 3 + 2 = 7 items.
                for (int i = 0;i < model.data.data.size();i++){
                    RecorderShopTitleItem mItem = new RecorderShopTitleItem();
                    mItem.shop_title = model.data.data.get(i).shop_title;
                    mItem.status = model.data.data.get(i).status;
                    mItem.order_number = model.data.data.get(i).order_number;
                    mItem.id = model.data.data.get(i).id;
                    mItem.shop_id = model.data.data.get(i).shop_id;
                    recordAdapter.addItem(mItem);
                    if (model.data.data.get(i).goodsList.size() > 0){
                        // The raw List cast lets the goods entries be added directly as adapter
                        // items.
                        recordAdapter.addList((List) model.data.data.get(i).goodsList);
                    }
                    RecorderBottomItem bottomItem = new RecorderBottomItem();
                    bottomItem.price = model.data.data.get(i).price;
                    bottomItem.goods_price = model.data.data.get(i).goods_price;
                    recordAdapter.addItem(bottomItem);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are cleared, whichever one started the request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ChangRefundActivity) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView.setAdapter(recordAdapter = new RefundRecordAdapter(getActivity(),new ItemClickListen()));
        recyclerView.setLayoutManager(recordAdapter.verticalLayoutManager(getActivity()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                orderRefundRecordPost.page = page;
                // The second argument becomes the type seen in onSuccess, which decides between
                // clearing and appending.
                orderRefundRecordPost.execute(false,0);
            }

            @Override
            public void onLoadMore() {
                page++;
                orderRefundRecordPost.page = page;
                orderRefundRecordPost.execute(false,1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Sets the placeholder image and text that the empty view shows when there are no records.
        if (recordAdapter.getItemCount() == 0){
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("退换记录空空如也~");
        }
        // refresh returns the callback, so the first load and the callback registration happen in
        // one step.
        setAppCallBack(new ChangRefundRecordCallBack().refresh());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_chang_refund_record;
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String tag, Object object) {
            switch (tag) {

            }
        }
    }

    /**
     * Other screens look this up with getAppCallBack(ChangRefundRecordFragment.class) to reload
     * the list.
     */
    public class ChangRefundRecordCallBack implements AppCallBack{
        /**
         * Sets the request and the page field used by onLoadMore to page 1.
         */
        public ChangRefundRecordCallBack refresh(){
            page = 1;
            orderRefundRecordPost.page = page;
            // Unlike pull-to-refresh, this executes with the activity and no type code.
            orderRefundRecordPost.execute(getActivity());
            return this;
        }
    }
}
