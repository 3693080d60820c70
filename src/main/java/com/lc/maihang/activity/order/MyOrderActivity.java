/*
 * Shows the user's orders in a paged, pull-to-refresh list filtered by five radio tabs, and
 * handles the actions offered on each order. The intent extra "type" (1–5) picks the starting tab
 * through showTab, which checks a radio button and fetches the first page with the matching status
 * filter. The radio listener, the two EventBus handlers and the action callbacks all reuse one
 * request object, so the status and page set on it persist between calls. Item buttons reach
 * ItemClickListen by their tag text, which either opens detail, logistics, refund or evaluation
 * screens or fires cancel, confirm or balance requests whose callbacks reload the list or open
 * payment.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.ChangRefundActivity;
import com.lc.maihang.activity.order.adapter.MyOrderAdapter;
import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberOrderMyOrderGet;
import com.lc.maihang.conn.MemberOrderOrderCancelGet;
import com.lc.maihang.conn.MemberOrderOrderConfirmGet;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.eventbus.GoodsEvaluate;
import com.lc.maihang.eventbus.OrderStatus;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.model.MyOrderModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部订单
 */

public class MyOrderActivity extends BaseActivity {

    @BoundView(R.id.my_order_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(R.id.my_order_radio1)
    private RadioButton radio1;
    @BoundView(R.id.my_order_radio2)
    private RadioButton radio2;
    @BoundView(R.id.my_order_radio3)
    private RadioButton radio3;
    @BoundView(R.id.my_order_radio4)
    private RadioButton radio4;
    @BoundView(R.id.my_order_radio5)
    private RadioButton radio5;
    @BoundView(R.id.my_order_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    /**
     * Tab selector 1–5 read from the "type" extra, then overwritten by confirm-receipt and the
     * EventBus handlers; -1 when the extra is absent, which matches no case in showTab, so nothing
     * is loaded there.
     */
    private int order_type;
    /**
     * Current page; set to 1 on refresh or a tab change and incremented on load-more, and copied
     * into orderMyOrderGet.page before each of those executes.
     */
    private int page = 1;
    private MyOrderAdapter myOrderAdapter;
    private AffirmDialog dialog;
    /**
     * Order last acted on; the balance callback and the dialog callbacks read it after an
     * asynchronous step, so each click branch stores it first.
     */
    private OrderChildItem item;
    /**
     * Comma-joined goods ids of the order being paid, handed to the cashier screen.
     */
    private String goods_id = "";

    /**
     * Shared list request whose status and page fields are set before each execute; onSuccess
     * clears the adapter only when what is 0, so the first-page paths pass 0 and load-more passes
     * 1.
     */
    private MemberOrderMyOrderGet orderMyOrderGet = new MemberOrderMyOrderGet(new AsyCallBack<MyOrderModel>() {
        @Override
        public void onSuccess(String toast, int what, MyOrderModel myOrderModel) throws Exception {
            if (myOrderModel.code == 200) {
                // Load-more is turned off once the server reports the last page, e.g. current_page
                // 3 with last_page 3; a current_page of 0 leaves it on.
                if (myOrderModel.data.current_page == myOrderModel.data.last_page && myOrderModel.data.current_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                // A what of 0 means a first-page load, so old rows are dropped before the new ones
                // are added; any other value appends the page.
                if (what == 0) {
                    myOrderAdapter.clear();
                }
                myOrderAdapter.addList((List) myOrderModel.data.data);
            } else {
                UtilToast.show(myOrderModel.message);
            }
        }

        @Override
        public void onEnd(String toast, int what, Object model) throws Exception {
            // Both are stopped here because this callback serves refresh and load-more alike and
            // doesn't know which one started it.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * On success the current tab is reloaded so the cancelled order shows its new state.
     */
    private MemberOrderOrderCancelGet orderCancelGet = new MemberOrderOrderCancelGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            UtilToast.show(baseModel.message);
            if (baseModel.code == 200) {
                orderMyOrderGet.execute(0, false);
            }
        }
    });

    private MemberOrderOrderConfirmGet orderConfirmGet = new MemberOrderOrderConfirmGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int what, BaseModel baseModel) throws Exception {
            UtilToast.show(baseModel.message);
            // After receipt is confirmed the screen moves to tab 4, the status "3" filter, and
            // reloads it through showTab.
            if (baseModel.code == 200) {
                order_type = 4;
                showTab();
            }
        }
    });

    /**
     * Balance passed to the cashier screen; filled in by myBalanceGet's onSuccess.
     */
    private String balance = "0";
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {
        @Override
        public void onSuccess(String toast, int what, MyBalanceModel myBalanceModel) throws Exception {
            balance = myBalanceModel.data.balance;
            // A pay_pass of "1" records that a payment password is set; any other value records
            // false.
            if (myBalanceModel.data.pay_pass.equals("1")) {
                BaseApplication.BasePreferences.saveIsPayPass(true);
            } else {
                BaseApplication.BasePreferences.saveIsPayPass(false);
            }
        }

        // The cashier opens from onEnd rather than onSuccess, using the stored order's number and
        // price, the joined goods ids and the fetched balance, and then this list closes.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            ShouYinActivity.StartActivity(context,item.shop_order_number,goods_id,balance,item.price,"",false);
            finish();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_my_order_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle mBundle) {
        setTitleName("全部订单");
        setAppCallBack(new CallBack());
        EventBus.getDefault().register(this);
        order_type = getIntent().getIntExtra("type", -1);
        myOrderAdapter = new MyOrderAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(myOrderAdapter);
        recyclerView.setLayoutManager(myOrderAdapter.verticalLayoutManager(context));
        // Refresh goes back to page 1 and replaces the rows; load-more advances the page and
        // appends.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                orderMyOrderGet.page = page;
                orderMyOrderGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                orderMyOrderGet.page = page;
                orderMyOrderGet.execute(false, 1);
            }
        });

        // The adapter was created just above and is still empty here, so the empty view always
        // gets this image and text.
        recyclerView.setEmptyView(emptyLayout);
        if (myOrderAdapter.getItemCount() == 0) {
            emptyIv.setImageResource(R.mipmap.empty_iv_2);
            emptyTv.setText("订单空空如也~");
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each tab maps to a server status filter; tabs 3 and 5 send comma lists, e.g.
                // "1,2" covers both codes that the detail screen labels as awaiting receipt.
                switch (checkedId) {
                    case R.id.my_order_radio1:
                        orderMyOrderGet.status = "all";
                        break;
                    case R.id.my_order_radio2:
                        orderMyOrderGet.status = "0";
                        break;
                    case R.id.my_order_radio3:
                        orderMyOrderGet.status = "1,2";
                        break;
                    case R.id.my_order_radio4:
                        orderMyOrderGet.status = "3";
                        break;
                    case R.id.my_order_radio5:
                        orderMyOrderGet.status = "6,7,8,9,10,11";
                        break;
                }
                // Any tab change restarts at page 1 and replaces the list.
                page = 1;
                orderMyOrderGet.page = page;
                orderMyOrderGet.execute(true, 0);
            }
        });
        // setChecked inside showTab also notifies the listener above whenever the checked button
        // changes.
        showTab();
    }

    /**
     * Checks the tab for order_type and loads it with the matching status, leaving page as it is;
     * values outside 1–5 do nothing.
     */
    public void showTab() {
        switch (order_type) {
            case 1:
                radio1.setChecked(true);
                orderMyOrderGet.status = "all";
                Log.e("全部", "全部订单-------");
                orderMyOrderGet.execute(true, 0);
                break;
            case 2:
                radio2.setChecked(true);
                orderMyOrderGet.status = "0";
                orderMyOrderGet.execute(true, 0);
                break;
            case 3:
                radio3.setChecked(true);
                orderMyOrderGet.status = "1,2";
                orderMyOrderGet.execute(true, 0);
                break;
            case 4:
                radio4.setChecked(true);
                orderMyOrderGet.status = "3";
                orderMyOrderGet.execute(true, 0);
                break;
            case 5:
                radio5.setChecked(true);
                orderMyOrderGet.status = "6,7,8,9,10,11";
                orderMyOrderGet.execute(true, 0);
                break;
        }
    }

    /**
     * A GoodsEvaluate event switches to tab 4 (status "3") and reloads it; POSTING runs this on
     * the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GoodsEvaluate evaluate) {
        order_type = evaluate.order_type;
        radio4.setChecked(true);
        orderMyOrderGet.status = "3";
        orderMyOrderGet.execute(true, 0);
    }

    /**
     * An OrderStatus event selects the tab whose number is its status value, through showTab.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(OrderStatus status) {
        order_type = status.status;
        showTab();
    }

    /**
     * Payment callback given to the base activity: it reloads page 1 of the unpaid ("0") filter.
     */
    public class CallBack implements AppCallBack {
        public void onPay() {
            page = 1;
            orderMyOrderGet.page = page;
            orderMyOrderGet.status = "0";
            orderMyOrderGet.execute(context);
        }
    }

    /**
     * Routes item button presses by their visible tag text; each branch first stores the clicked
     * OrderChildItem in item.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int what, String tag, Object model) {
            Intent intent;
            switch (tag) {
                case "支付":
                    item = (OrderChildItem) model;
                    // join the goods ids with commas, dropping the trailing one
                    for (int j = 0; j < item.member_order_attached.size(); j++) {
                        // For ids 5 and 8 the string grows to "5," then "5,8," and the last pass
                        // trims it to "5,8".
                        goods_id += item.member_order_attached.get(j).goods_id + ",";
                        if (j == item.member_order_attached.size()-1){
                            goods_id = goods_id.substring(0,goods_id.length()-1);
                        }
                    }
                    Log.e("goods_id==",goods_id);
                    // Payment continues only in myBalanceGet's callbacks, after the balance is
                    // fetched.
                    myBalanceGet.execute();
                    break;
                case "订单详情":
                    item = (OrderChildItem) model;
                    intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("order_number", item.shop_order_number);
                    intent.putExtra("orderItem", item);
                    startActivity(intent);
                    break;
                case "取消订单":
                    item = (OrderChildItem) model;
                    // Cancelling runs only when the user affirms; it sends the shop id and order
                    // number, and the list reloads on success.
                    dialog = new AffirmDialog(context, "亲确定要取消订单吗？") {
                        @Override
                        public void onAffirm() {
                            orderCancelGet.shop_id = item.shop_id;
                            orderCancelGet.order_number = item.shop_order_number;
                            orderCancelGet.execute();
                        }
                    };
                    dialog.show();
                    break;
                case "确认收货":
                    item = (OrderChildItem) model;
                    dialog = new AffirmDialog(context, "亲确认已经收到货了吗？") {
                        @Override
                        public void onAffirm() {
                            orderConfirmGet.order_number = item.shop_order_number;
                            orderConfirmGet.execute();
                        }
                    };
                    dialog.show();
                    break;
                case "查看物流":
                    item = (OrderChildItem) model;
                    // The logistics screen gets the first goods thumbnail and the number of goods
                    // lines, so member_order_attached must not be empty.
                    intent = new Intent(context, LogisticsInfoActivity.class)
                            .putExtra("picUrl", item.member_order_attached.get(0).thumb_img)
                            .putExtra("number", item.member_order_attached.size())
                            .putExtra("express_number", item.express_number)
                            .putExtra("express_value", item.express_value);
                    startActivity(intent);
                    break;
                case "退款":
                    item = (OrderChildItem) model;
                    // Type "0" opens the refund form; Float.valueOf throws if price is not
                    // numeric. After a refund the list switches to tab 5 and reloads page 1.
                    ChangRefundActivity.StartActivity(context, "0", item.shop_order_number, item.express_number,
                            Float.valueOf(item.price), new ChangRefundActivity.RefundCallBack() {
                                @Override
                                public void onRefund() {
                                    radio5.setChecked(true);
                                    page = 1;
                                    orderMyOrderGet.page = page;
                                    orderMyOrderGet.status = "6,7,8,9,10,11";
                                    orderMyOrderGet.execute(0, false);
                                }
                            });
                    break;
                case "退/换货":
                    item = (OrderChildItem) model;
                    // Same form with type "1" for return or exchange, followed by the same reload
                    // of tab 5.
                    ChangRefundActivity.StartActivity(context, "1", item.shop_order_number, item.express_number,
                            Float.valueOf(item.price), new ChangRefundActivity.RefundCallBack() {
                                @Override
                                public void onRefund() {
                                    radio5.setChecked(true);
                                    page = 1;
                                    orderMyOrderGet.page = page;
                                    orderMyOrderGet.status = "6,7,8,9,10,11";
                                    orderMyOrderGet.execute(0, false);
                                }
                            });
                    break;
                case "退款详情":
                    item = (OrderChildItem) model;
                    // The refund detail screen also reads the first attached goods line for its
                    // thumbnail, so at least one is needed.
                    startActivity(new Intent(context, OrderRefundDetailsActivity.class)
                            .putExtra("picUrl", item.member_order_attached.get(0).thumb_img)
                            .putExtra("number", item.member_order_attached.size())
                            .putExtra("order_number", item.shop_order_number));
                    break;
                case "去评价":
                    item = (OrderChildItem) model;
                    startActivity(new Intent(context, OrderEvaluateListActivity.class).putExtra("orderItem", item));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus so the destroyed activity receives no more GoodsEvaluate or
        // OrderStatus events.
        EventBus.getDefault().unregister(this);
    }
}
