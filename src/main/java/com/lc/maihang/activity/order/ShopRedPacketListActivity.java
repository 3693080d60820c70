/*
 * Lists the red packets usable for one shop and order amount, with pull-to-refresh and paging, and
 * hands the chosen one back through the EventBus default bus. onAsyLayoutInit reads shop_id and
 * price from the intent, sets up the XRecyclerView and its listeners, then requests page 1. All
 * requests pass through getRedPacketList, which loads shop_id, price and the shared page counter
 * into redPcketListPost. onSuccess fills the adapter and toggles load-more from the page numbers,
 * while onEnd stops the loading indicators.
 */
package com.lc.maihang.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.RedPacketAdapter;
import com.lc.maihang.activity.mine.itemview.RedPacketDataItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberOrderRedPcketListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.OrderRedPacketModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopRedPacketListActivity extends BaseActivity {
    private String shop_id;
    /**
     * Current page, shared by refresh, load-more and getRedPacketList; refresh resets it and
     * load-more advances it.
     */
    private int page = 1;
    @BoundView(R.id.shop_redpacket_recycler_view)
    private XRecyclerView recyclerView;
    private RedPacketAdapter redPacketAdapter;
    private String price;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_redpacketlist_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("使用红包");
        shop_id=getIntent().getStringExtra("shop_id");
        price=getIntent().getStringExtra("price");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        redPacketAdapter = new RedPacketAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(redPacketAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 with type 0, so the old rows are cleared when
                // the response arrives.
                page = 1;
                getRedPacketList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The counter moves before the request, so a load-more after page 1 fetches page
                // 2, and type 1 keeps the rows already shown.
                page++;
                getRedPacketList(false, 1);
            }
        });
        // The empty layout is shown by XRecyclerView whenever the adapter has no rows; its picture
        // and 暂无可用红包 text are set once here.
        recyclerView.setEmptyView(emptyLayout);
        if (redPacketAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无可用红包");
        }

        getRedPacketList(true,0);
    }

    /**
     * Copies the current shop, amount and page into the request object just before executing it; b
     * is true only on the first load.
     */
    private void getRedPacketList(boolean b, int type) {
        redPcketListPost.shop_id=shop_id;
        redPcketListPost.price=price;
        redPcketListPost.page = page;
        redPcketListPost.execute(b, type);
    }

    private MemberOrderRedPcketListPost redPcketListPost = new MemberOrderRedPcketListPost(new AsyCallBack<OrderRedPacketModel>() {
        @Override
        public void onSuccess(String toast, int type, OrderRedPacketModel response) throws Exception {
            // When the current page equals a positive last page, for example 2 of 2, load-more is
            // turned off; otherwise it stays on, including when last_page is 0.
            if (response.data.current_page == response.data.last_page && response.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // A type 0 response replaces the list; a type 1 response appends to it.
            if (type == 0) {
                redPacketAdapter.clear();
            }
            redPacketAdapter.isUsed=true;
            // The model's data list is passed through a raw List cast to the adapter.
            redPacketAdapter.addList((List) response.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Runs after the request finishes and stops both the load-more and the refresh
            // indicator.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String action_type, Object data) {
            switch (action_type) {
                case "使用红包":
                    RedPacketDataItem dataItem=(RedPacketDataItem)data;
                    // The chosen RedPacketDataItem goes to whatever is subscribed for that type on
                    // the default bus, and the screen then closes.
                    EventBus.getDefault().post(dataItem);
                    finish();
                    break;
            }
        }
    }
}
