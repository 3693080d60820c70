/*
 * Redemption history list: an XRecyclerView backed by RecordHistoryAdapter and filled by
 * IntegralHistoryGet, with pull-to-refresh and load-more. Each request's type decides whether the
 * adapter is cleared (0) or appended to (1), and the reply's paging fields switch load-more on or
 * off. An item can ask to confirm receipt; after a dialog this sends ConfirmReceiptGet and reloads
 * the list on success. CallBakc is registered as the activity's app callback, so other code can
 * trigger a reload through onDateChange.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.RecordHistoryAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ConfirmReceiptGet;
import com.lc.maihang.conn.IntegralHistoryGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.IntegralHistoryModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

/**
 * 兑换记录
 */

public class RecordHistoryActivity extends BaseActivity {
    @BoundView(R.id.my_order_recycler_view)
    private XRecyclerView recyclerView;       //列表
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;            //无数据时显示的布局
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;                  //无数据时的图片
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;                   //无数据时的文字提示
    private RecordHistoryAdapter myOrderAdapter;      //列表适配器
    /**
     * Shared by the first load, refresh, load-more, CallBakc and the receipt confirmation; each of
     * these paths ends in the same onSuccess.
     */
    private IntegralHistoryGet memberOrderMyOrderGet = new IntegralHistoryGet(new AsyCallBack<IntegralHistoryModel>() {
        @Override
        public void onSuccess(String toast, int type, IntegralHistoryModel model) throws Exception {
            if (model.code == 200) {
                // Load-more stays on only while pages remain: current_page 1 with last_page 3
                // enables it, while 3 of 3 or last_page 0 disables it.
                if (model.data.current_page != model.data.last_page && model.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                // Type 0 comes from refresh and replaces the rows; type 1 comes from load-more and
                // appends.
                if (type == 0) {
                    myOrderAdapter.clear();
                }
                myOrderAdapter.addList((List) model.data.data);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both indicators are stopped whichever request ended, so neither spinner is left
            // running.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_record_history);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registering CallBakc lets code that obtains this activity's app callback reload the list
        // through onDateChange.
        setAppCallBack(new CallBakc());
        setTitleName("兑换记录");
        myOrderAdapter = new RecordHistoryAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(myOrderAdapter);
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberOrderMyOrderGet.execute(context, false, 0);
            }

            @Override
            public void onLoadMore() {
                memberOrderMyOrderGet.execute(context, false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // The adapter is freshly created here, so the empty view gets its image and text before
        // the first request.
        if (myOrderAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_tv_order);
            emptyTv.setText("还没有相关的兑换记录呢");
        }
        // The first load uses the single-argument execute, unlike refresh and load-more, which
        // pass false and a type.
        memberOrderMyOrderGet.execute(this);
    }

    public void onClick(View v) {
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String viewName, Object data) {
            switch (viewName) {
               case "确认收货":
                   // Declared final because the dialog's anonymous class reads it; the item data
                   // must be a HistoryListData for the cast.
                   final IntegralHistoryModel.HistoryListData recordShopItem = (IntegralHistoryModel.HistoryListData) data;
                   new AffirmDialog(context,"您确定已经收到商品了吗？"){
                       @Override
                       public void onAffirm() {
                           // The id is written onto the shared request right before executing, so
                           // the latest confirmation decides which item is sent.
                           confirmReceiptGet.id = recordShopItem.id;
                           confirmReceiptGet.execute(context);
                       }
                   }.show();
                    break;
            }
        }
    }

    public class CallBakc implements AppCallBack {

        public CallBakc() {
        }

        public void onDateChange() {
            memberOrderMyOrderGet.execute(context);
        }
    }

    /**
     * An instance field set up when the activity is constructed, so it exists before any item
     * click even though it is declared after ItemClickListen.
     */
    public ConfirmReceiptGet confirmReceiptGet = new ConfirmReceiptGet(new AsyCallBack<ConfirmReceiptGet.Info>() {
        @Override
        public void onSuccess(String toast, int type, Object object, ConfirmReceiptGet.Info info) throws Exception {
            // The server message is shown for every reply; only code 200 triggers a reload so the
            // confirmed item's new state appears.
            UtilToast.show(info.message);
            if (info.code == 200) {
                memberOrderMyOrderGet.execute(context,false);
            }
        }


        @Override
        public void onFail(String error, int type) throws Exception {
            UtilToast.show("请检查网络连接");
        }
    });
}
