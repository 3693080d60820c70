/*
 * Lists repair shops within a search distance, one page at a time. The distance arrives in the
 * Intent and is converted once in onAsyLayoutInit. Before each request, getList copies it and the
 * shared page counter into the single SosStoreListPost. The callback replaces the adapter's rows
 * when type is 0, appends them when type is 1, shows the server message on non-200 codes and stops
 * both refresh indicators when the request ends. Both row actions, consulting online and opening
 * the shop, are handed to a login check as a callback.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrilio.helper.util.UtilToast;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.home.adapter.SosStoreListAdapter;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.SosStoreListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.model.SosStoreListModel;
import com.lc.maihang.utils.RongYunUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

/**
 * @title 维修厂列表
 */
public class SosStoreListActivity extends BaseActivity {
    @BoundView(R.id.sos_list_recyclerView)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    private SosStoreListAdapter storeListAdapter;
    /**
     * Row clicked most recently; it is set before each login check and read by the login callback
     * when that callback runs.
     */
    private ShopItemData shopItemData;

    private int page = 1;
    private int distance; //搜索距离  m
    private SosStoreListPost marketListPost = new SosStoreListPost(new AsyCallBack<SosStoreListModel>() {
        @Override
        public void onSuccess(String toast, int type, SosStoreListModel m) throws Exception {
            if (m.code == 200) {
                // Load-more is switched off only when the current page equals a positive last
                // page; e.g. page 4 of 4 stops paging, while page 2 of 4 keeps it on.
                if (m.data.current_page == m.data.last_page && m.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                if (type == 0) {
                    storeListAdapter.clear();
                }
                storeListAdapter.addList((List) m.data.data);
                Log.e("sos list",m.data.data.size()+"------");
            }else {
                // On a non-200 code the rows stay unchanged and only the server message is shown.
                UtilToast.show(m.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            super.onEnd(toast, type);
            // Both indicators are stopped on every completion, so whichever gesture started the
            // request is cleared.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_sos_storelist_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setTitleName("维修厂");
        // The extra is a whole number multiplied by 1000; e.g. 5 becomes 5000, and a missing extra
        // gives 0.
        distance=getIntent().getIntExtra("distance",0)*1000;
        // Load-more starts off until the first 200 response sets it from the page numbers.
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        storeListAdapter = new SosStoreListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(storeListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                getList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Sets the placeholder that setEmptyView shows; the adapter was created just above and no
        // request has run yet.
        if (storeListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无维修厂信息哟~");
        }
        getList(true, 0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int viewId, String action, Object object) {
            switch (action) {
                case "在线咨询":
                    shopItemData = (ShopItemData) object;
                    // The chat is started only from inside the login callback, with the shop's
                    // title, member_id and logo as nickname, peer id and image.
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            String nickname=shopItemData.title;
                            String memberId=shopItemData.member_id;
                            String imgUrl=shopItemData.logo;
                            RongYunUtils.startChart(SosStoreListActivity.this,nickname,memberId,imgUrl);
                        }
                    });
                    break;
                case "进入店铺":
                    shopItemData = (ShopItemData) object;
                    // The whole clicked ShopItemData is passed to ShopInfoActivity under the
                    // "shopItemData" extra, but only from inside the login callback.
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            startActivity(new Intent(context, ShopInfoActivity.class)
                                    .putExtra("shopItemData",shopItemData));
                        }
                    });
                    break;
            }
        }
    }

    //链接服务器
    private void getList(boolean isShow, int type) {
        // Resetting the page here as well as in onRefresh makes the initial call, and any other
        // type-0 request, always ask for page 1.
        if (type == 0) {
            page = 1;
        }
        marketListPost.page = page;
        marketListPost.distance=distance;
        marketListPost.execute(isShow, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
