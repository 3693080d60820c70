/*
 * Lists the user's inquiry sheets page by page and lets each row open its detail screen or be
 * deleted. onAsyLayoutInit sets up the list, an adapter with an item click handler, and the pull
 * listeners, then loads page 1. Every load goes through getInquiryList, which copies the page
 * counter into inquiryListPost. The list callback replaces rows when what is 0 and appends
 * otherwise. A successful delete reloads the list from page 1, and the item field holds the row
 * last tapped.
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
import com.lc.maihang.activity.enquiry.EnquiryInfoActivity;
import com.lc.maihang.activity.mine.adapter.InquiryListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.InquiryDeletePost;
import com.lc.maihang.conn.InquiryListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.InquiryItemData;
import com.lc.maihang.model.InquiryListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

public class MyInquiryListActivity extends BaseActivity {

    @BoundView(R.id.myinquiry_recycler_view)
    private XRecyclerView recyclerView;
    private InquiryListAdapter inquiryAdapter;
    /**
     * The value passed to execute comes back here as what: 0 means a fresh first page, 1 means
     * load-more.
     */
    private InquiryListPost inquiryListPost = new InquiryListPost(new AsyCallBack<InquiryListModel>() {
        @Override
        public void onSuccess(String toast, int what, InquiryListModel model) throws Exception {
            if (model.code == 200) {
                // Load-more is enabled only while current_page differs from last_page and
                // last_page exceeds 1. Page 1 of 3 enables it; a single page (last_page 1)
                // disables it.
                if (model.data.current_page != model.data.last_page && model.data.last_page > 1) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }

                if (what == 0) inquiryAdapter.clear();
                inquiryAdapter.addList(model.data.data);

            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped because this callback serves refresh and load-more
            // alike.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();

            if (inquiryAdapter.getItemCount() == 0) {
                emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
                emptyTv.setText("询价单记录空空如也~");
            }

            // The empty view is attached once a response has arrived, and again after each later
            // response.
            recyclerView.setEmptyView(emptyLayout);

        }
    });


    /**
     * Deletion uses the enquiry_id of the tapped row. On success the list is reloaded from page 1
     * with what=0 so the removed row disappears; otherwise the server message is shown.
     */
    private InquiryDeletePost deletePost = new InquiryDeletePost(new AsyCallBack<BaseModel>() {

        @Override
        public void onSuccess(String toast, int what, BaseModel model) throws Exception {
            if (model.code == 200) {
                getInquiryList(false, 0);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * Current page. getInquiryList forces it back to 1 for any type-0 request.
     */
    private int page = 1;
    private InquiryItemData item = null;

    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_inquiry_list_layout);

    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("询价单");

        // Load-more stays off until the first response reports more than one page.
        recyclerView.setLoadingMoreEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter reports taps through ItemClickListen, which switches on the label it
        // receives.
        inquiryAdapter = new InquiryListAdapter(context, new ItemClickListen());

        recyclerView.setAdapter(inquiryAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getInquiryList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The page is incremented before the call, and type 1 keeps that value, so the
                // first load-more sends page 2.
                page++;
                getInquiryList(false, 1);
            }
        });

        // isback is true only for the first load; the pull actions pass false.
        getInquiryList(true, 0);

    }

    /**
     * type also serves as the callback's what code. Type 0 always requests page 1, whatever page
     * held, and any other type sends the current page.
     */
    private void getInquiryList(boolean isback, int type) {
        if (type == 0) page = 1;
        inquiryListPost.page = page;
        inquiryListPost.execute(isback, type);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int viewId, String viewInfo, final Object o) {
            // Dispatch is by label string, so these cases must match the adapter's labels exactly;
            // any other label is ignored.
            switch (viewInfo) {
                case "询价单详情":

                    item = (InquiryItemData) o;

                    // Opens the detail screen with the row's enquiry_id and isSend set to true.
                    context.startActivity(new Intent(context,EnquiryInfoActivity.class).putExtra("enquiry_id",item.enquiry_id).putExtra("isSend",true));

                    break;
                case "删除":
                    item = (InquiryItemData) o;

                    deletePost.enquiry_id = item.enquiry_id;
                    // Sends the delete request for the tapped row; the list refresh happens in
                    // deletePost's callback.
                    deletePost.execute(true);

                    break;
            }
        }
    }
}
