/*
 * Shows a grid of goods inside an outer list row and handles HomeAdapter and
 * ProDetailsGoodsItemAdapter as outer adapters. load builds a GoodsItemAdapter from the item's
 * list and isShow flag, passes it a price tier and installs it. Taps inside the grid go to
 * GoodsItemListen, which passes position, tag and data on unchanged to the outer adapter's
 * itemViewClickCallBack.
 */
package com.lc.maihang.activity.home.itemview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.maihang.R;
import com.lc.maihang.activity.home.adapter.GoodsItemAdapter;
import com.lc.maihang.activity.home.adapter.HomeAdapter;
import com.lc.maihang.activity.home.adapter.ProDetailsGoodsItemAdapter;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.bound.BoundView;

/**
 * 猜您喜欢商品列表
 */

public class LikeGoodsItemView extends AppRecyclerAdapter.ViewHolder<LikeGoodsItem> {

    @BoundView(R.id.item_like_goods_recyclerview)
    public RecyclerView recyclerView;

    /**
     * This is the tier used when the outer adapter gives none. Once it is read from a HomeAdapter,
     * the value stays in this field for later binds of the same holder.
     */
    private String vip_identity = "1";

    public LikeGoodsItemView(AppRecyclerAdapter adapter, Context context, View itemView) {
        super(adapter, context, itemView);
    }

    @Override
    public int resourceId() {
        return R.layout.item_goods_list_view;
    }

    /**
     * Rebuilds a two-column grid and its adapter on every bind. Only a HomeAdapter gives the
     * member's price tier; elsewhere (ProDetailsGoodsItemAdapter) the "1" prices show.
     */
    @Override
    public void load(int position, LikeGoodsItem item) {
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        GoodsItemAdapter orderListAdapter = new GoodsItemAdapter(context, new GoodsItemListen());
        orderListAdapter.setList(item.list);
        orderListAdapter.setShow(item.isShow);

        if (adapter instanceof HomeAdapter) vip_identity = ((HomeAdapter) adapter).getVipIdentity();
        orderListAdapter.setVipIdentity(vip_identity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(orderListAdapter);
    }

    @Override
    public boolean reuse() {
        return false;
    }

    /**
     * 将商品点击转发给外层列表的回调
     */
    private class GoodsItemListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String title, Object data) {
            // The two checks are independent. Under any other outer adapter the tap is dropped.
            if (adapter instanceof HomeAdapter) {
                ((HomeAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position,title,data);
            }
            if (adapter instanceof ProDetailsGoodsItemAdapter){
                ((ProDetailsGoodsItemAdapter) adapter).itemViewClickCallBack.onItemViewClickCallBack(position,title,data);
            }
        }
    }
}
