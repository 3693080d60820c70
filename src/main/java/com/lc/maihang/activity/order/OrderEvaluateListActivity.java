/*
 * Shows the goods of one order as a list for writing reviews, and marks a product as reviewed when
 * a review event arrives. onAsyLayoutInit reads the OrderChildItem passed in the intent, fills the
 * adapter with two rows per attached product, and registers with the EventBus default bus;
 * onDestroy unregisters. Tapping a row's 评价 action opens GoodEvaluateActivity with the shop id and
 * that product, and onEvent later receives a GoodsEvaluate and updates the matching product's
 * status in place.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.lc.maihang.R;
import com.lc.maihang.activity.order.adapter.OrderGoodsAdapter;
import com.lc.maihang.activity.order.itemview.OrderChildItem;
import com.lc.maihang.activity.order.itemview.OrderEvaluateItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.eventbus.GoodsEvaluate;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.bound.BoundView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderEvaluateListActivity extends BaseActivity {
    @BoundView(R.id.order_evaluate_recyclerview)
    private RecyclerView recyclerView;
    /**
     * Holds product rows and OrderEvaluateItem rows interleaved in one list.
     */
    private OrderGoodsAdapter newGoodsAdapter;
    private OrderChildItem orderItem;
    private OrderEvaluateItem orderEvaluateItem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_evealuate_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {

        setTitleName("商品评价");
        // Registration here pairs with the unregister in onDestroy; without it onEvent is never
        // called.
        EventBus.getDefault().register(this);
        // The order must arrive as the serializable extra "orderItem"; its member_order_attached
        // list drives both the rows built here and the lookup in onEvent.
        orderItem = (OrderChildItem) getIntent().getSerializableExtra("orderItem");
        newGoodsAdapter = new OrderGoodsAdapter(context, new ItemClickListen(), orderItem);
        // Each attached product adds two rows, the product and then an evaluate row built from its
        // status, so two products give goods0, evaluate0, goods1, evaluate1.
        for (int i = 0; i < orderItem.member_order_attached.size(); i++) {
            newGoodsAdapter.addItem(orderItem.member_order_attached.get(i));
            orderEvaluateItem = new OrderEvaluateItem(orderItem.member_order_attached.get(i), orderItem.member_order_attached.get(i).status);
            newGoodsAdapter.addItem(orderEvaluateItem);
        }
        recyclerView.setLayoutManager(newGoodsAdapter.verticalLayoutManager(context));
        recyclerView.setAdapter(newGoodsAdapter);
    }

    /**
     * 接收评论请求
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(GoodsEvaluate event){
        String goods_id=event.goods_id;
        // Only the first product whose goods_id matches is changed, because of the break; its
        // status becomes "1" on the same object the adapter holds, and every row is redrawn. If
        // nothing matches, nothing changes.
        for (int i = 0; i < orderItem.member_order_attached.size(); i++) {
            if(orderItem.member_order_attached.get(i).goods_id.equals(goods_id))
            {
                orderItem.member_order_attached.get(i).status="1";
                orderEvaluateItem = new OrderEvaluateItem(orderItem.member_order_attached.get(i), "1");
                Log.e("接收评论eventbus",event.order_type+"------");
                newGoodsAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String action_type, Object data) {
            switch (action_type) {
                case "评价":
                    // The data is cast to OrderEvaluateItem, so only evaluate rows can send the 评价
                    // action.
                    OrderEvaluateItem orderEvaluateItem = (OrderEvaluateItem) data;
                    startActivity(new Intent(context, GoodEvaluateActivity.class)
                            .putExtra("shop_id",orderItem.shop_id)
                            .putExtra("orderItem", orderEvaluateItem.orderAttached));
                    break;


            }
        }
    }
}
