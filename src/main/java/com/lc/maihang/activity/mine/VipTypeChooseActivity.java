/*
 * Lists the cards of one type so the user can pick one, and returns the choice through EventBus.
 * On setup it reads type_id from the Intent and requests the card list. Each reply replaces the
 * list with a header item followed by the returned cards. Pull-to-refresh repeats the same
 * request, and loading more is turned off. Tapping an item posts the chosen VipCardItem on the bus
 * and closes the screen.
 */
package com.lc.maihang.activity.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.fenrilio.helper.util.UtilToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.VipCardAdapter;
import com.lc.maihang.activity.mine.itemview.VipCardHeaderItem;
import com.lc.maihang.activity.mine.itemview.VipCardItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.VipCardListPost;
import com.lc.maihang.eventbus.VipTypeEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.VipCardModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述: 认证内容选择界面
 */
public class VipTypeChooseActivity extends BaseActivity {
    @BoundView(R.id.vip_recycler_view)
    private XRecyclerView recyclerView;
    private VipCardAdapter vipCardAdapter;
    private View headerView;
    /**
     * Read from the "type_id" extra, or 1 if the extra is missing, and sent with every list
     * request.
     */
    private int type_id;
    private VipCardItem item;
    private VipTypeEvent typeEvent;

    /**
     * onEnd stops both the refresh and load-more indicators, so the list never stays in a loading
     * state after a request ends.
     */
    private VipCardListPost cardListPost = new VipCardListPost(new AsyCallBack<VipCardModel>() {
        @Override
        public void onEnd(String toast, int what, Object o) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }

        @Override
        public void onSuccess(String toast, int what, Object o, VipCardModel model) throws Exception {
            if (model.code == 200) {
                // Clearing first makes a refresh replace the list instead of adding to it, and it
                // keeps the header at position 0.
                vipCardAdapter.clear();
                VipCardHeaderItem headerItem = new VipCardHeaderItem();
                vipCardAdapter.addItem(headerItem);
                // model.data is passed as a raw List, so the adapter gets the card objects exactly
                // as the model holds them.
                vipCardAdapter.addList((List) model.data);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_choose_viptype_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("认证店铺");
        type_id = getIntent().getIntExtra("type_id", 1);
        typeEvent = new VipTypeEvent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        vipCardAdapter = new VipCardAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(vipCardAdapter);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh reuses the type_id already set on the request object below, so it
                // reloads the same type.
                cardListPost.execute();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Must be set before the first execute so the first request asks for the right type.
        cardListPost.type_id = type_id;
        cardListPost.execute();
    }

    /**
     * item点击事件回调设置
     */
    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String type, Object object) {
            item = (VipCardItem) object;
            // typeEvent takes the card's id and times_name, but the object posted on the bus is
            // the VipCardItem itself.
            typeEvent.id = item.id;
            typeEvent.name = item.times_name;
            // Subscribers receive the tapped VipCardItem, and the screen closes right after
            // posting it.
            EventBus.getDefault().post(item);
            finish();
        }
    }
}
