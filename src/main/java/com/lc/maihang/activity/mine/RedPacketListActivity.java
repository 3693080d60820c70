/*
 * Red packet list with three filter tabs, pull-to-refresh and load-more. page, status and time
 * hold the current query. The tab listener and the loading listener change them, and getData
 * copies them into the shared RedPacketListPost before each request. The reply handler clears or
 * appends adapter rows according to the request's type and switches load-more using the paging
 * fields. The title bar's right button opens a rules page in WebActivity.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.mine.adapter.RedPacketAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.RedPacketListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.RedPacketListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * 红包列表
 */

public class RedPacketListActivity extends BaseActivity {
    @BoundView(R.id.packet_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.packet_list_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.packet_list_radio1)
    private RadioButton radio1;
    @BoundView(R.id.packet_list_radio2)
    private RadioButton radio2;
    @BoundView(R.id.packet_list_radio3)
    private RadioButton radio3;
    private RedPacketAdapter packetAdapter;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;            //无数据时显示的布局
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;                  //无数据时的图片
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;                   //无数据时的文字提示
    /**
     * Page number sent with the next request; a tab change or refresh resets it to 1 and load-more
     * raises it.
     */
    private int page = 1;
    /**
     * status and time encode the tab: radio1 sends status 0 and time 0, radio2 sends status 1,
     * radio3 sends time 1.
     */
    private String status = "0";
    private String time = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_redpacket_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("红包");
        setRightName("使用规则", 0);
        // The listener calls packetAdapter, which is created further down, so no tab change may
        // fire before that assignment runs.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab switch starts over from page 1 and reloads with a dialog and type 0,
                // so the previous tab's rows are cleared; setUnused gets 0, 1 or 2 to match the
                // tab.
                page = 1;
                switch (checkedId) {
                    case R.id.packet_list_radio1:
                        status = "0";
                        time = "0";
                        packetAdapter.setUnused(0);
                        break;
                    case R.id.packet_list_radio2:
                        status = "1";
                        time = "0";
                        packetAdapter.setUnused(1);
                        break;
                    case R.id.packet_list_radio3:
                        packetAdapter.setUnused(2);
                        status = "0";
                        time = "1";
                        break;
                }
                getData(true, 0);
            }
        });
        packetAdapter = new RedPacketAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(packetAdapter);
        recyclerView.setLayoutManager(packetAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(false, 0);
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request so the following page is fetched; type 1 makes
                // the reply append.
                page++;
                getData(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无红包哦~");
        emptyIv.setImageResource(R.mipmap.empty_iv_5);

        // The first load shows a dialog and uses type 0, the same as a tab change.
        getData(true, 0);
    }

    private RedPacketListPost packetListPost = new RedPacketListPost(new AsyCallBack<RedPacketListModel>() {
        @Override
        public void onSuccess(String toast, int type, RedPacketListModel redPacketListModel) throws Exception {

            // Load-more is turned off only on the last page of a non-empty result: page 2 of 2
            // disables it, page 1 of 3 enables it, and last_page 0 leaves it enabled.
            if (redPacketListModel.data.current_page == redPacketListModel.data.last_page && redPacketListModel.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (type == 0) {
                packetAdapter.clear();
            }
            packetAdapter.addList((List) redPacketListModel.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both spinners are stopped, since either a refresh or a load-more may have started
            // this request.
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    private void getData(boolean isShowDialog, int type) {
        // The request object is shared, so its page, time and status are overwritten from the
        // fields on each call; type reaches onSuccess to choose between clearing and appending.
        packetListPost.page = page;
        packetListPost.time = time;
        packetListPost.status = status;
        packetListPost.execute(isShowDialog, type);
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // Opens the usage rules in WebActivity, passing the page address and the title as the url
        // and title extras.
        context.startActivity(new Intent(context, WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php//mobile/user_info/packet_rule?app=android")
                .putExtra("title", "红包使用说明"));
    }

    private class ItemClickListen implements OnItemViewClickCallBack {

        @Override
        public void onItemViewClickCallBack(int position, String viewName, Object data) {
            switch (viewName) {

            }
        }

    }
}
