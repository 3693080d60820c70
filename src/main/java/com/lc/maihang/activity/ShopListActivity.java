/*
 * Shows one shop's events or goods in a two-column XRecyclerView, switching between them through
 * the radio group callbacks. Both lists share the adapter, the page counter and the empty view.
 * The active mode in isEvent decides which request pull-to-refresh and load-more send. In goods
 * mode the four filter boxes write t_id, order and price_type, and getGoodsList copies them with
 * page into the goods request. Each success response turns load-more on or off from its paging
 * fields, clears or appends to the adapter, and sets the empty-view text for the current mode.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.home.EventDetailsActivity;
import com.lc.maihang.activity.home.adapter.ShopListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ShopEventListPost;
import com.lc.maihang.conn.ShopGoodsListPost;
import com.lc.maihang.interfaces.OnClickCallBack;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.EventItemData;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.model.ShopEventModle;
import com.lc.maihang.model.ShopGoodsItemData;
import com.lc.maihang.model.ShopGoodsModel;
import com.lc.maihang.popup.ClassifyPopup;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private GridLayoutManager gridLayoutManager;
    /**
     * Price filter sent as the request's price: 0 from boxes 1 to 3, 1 when the price box is
     * checked, 2 when it is unchecked.
     */
    private int price_type;
    /**
     * True while the event list is shown; onRefresh and onLoadMore use it to pick the event
     * request or getGoodsList.
     */
    private boolean isEvent = true;
    /**
     * One counter for both lists. It goes back to 1 on refresh, on a mode switch and on every
     * filter change, and onLoadMore raises it before the request.
     */
    private int page = 1;
    /**
     * Categories handed to ClassifyPopup. A goods response with what 0 rebuilds them, so the popup
     * is empty until goods have loaded once.
     */
    public ArrayList<HomeIcon> shop_type = new ArrayList<>();

    public class CallBack implements AppCallBack {
        /**
         * 刷新界面数据
         *
         * @param shop_id
         */
        public void refreshData(final String shop_id) {
            // Starts paging again for the new shop and always reloads the event list; isEvent and
            // the filter boxes stay as they are.
            page = 1;
            ShopListActivity.this.shop_id = shop_id;
            eventListPost.page = 1;
            eventListPost.shop_id = shop_id;
            eventListPost.execute(false, 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_shop_list_layout);
    }

    @BoundView(R.id.shoplist_recycler_view)
    private XRecyclerView recyclerView;
    private ShopListAdapter shopListAdapter;
    @BoundView(R.id.shoplist_checkbox1)
    private CheckBox checkBox1;
    @BoundView(R.id.shoplist_checkbox2)
    private CheckBox checkBox2;
    @BoundView(R.id.shoplist_checkbox3)
    private CheckBox checkBox3;
    @BoundView(R.id.shoplist_checkbox4)
    private CheckBox checkBox4;

    @BoundView(isClick = true, value = R.id.shoplist_checkText4)
    private TextView checkText4;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.shoplist_checkbox_layout)
    private LinearLayout checkBoxLayout;
    private String shop_id;
    private ClassifyPopup classifyPopup;

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        shop_id = getIntent().getStringExtra("shop_id");
        this.setAppCallBack(new CallBack());
        // These callbacks use gridLayoutManager and shopListAdapter, which are only assigned
        // further down in this method.
        setRadiogroup(new OnClickCallBack() {
            @Override
            public void onEvent() {
                isEvent = true;
                shopListAdapter.clear();
                checkBoxLayout.setVisibility(View.GONE);
                page = 1;
                eventListPost.shop_id = shop_id;
                eventListPost.page = page;
                eventListPost.execute(0, false);
            }

            @Override
            public void onGoods() {
                isEvent = false;
                shopListAdapter.clear();
                checkBoxLayout.setVisibility(View.VISIBLE);
                // The first position spans both columns and later items take one column each. An
                // event response swaps this back to full width for every position.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position == 0 ? 2 : 1;
                    }
                });

                page = 1;
                goodsListPost.page = page;
                goodsListPost.shop_id = shop_id;
                goodsListPost.execute(0, true);
            }
        });
        // Load-more stays off until a response reports more pages.
        recyclerView.setLoadingMoreEnabled(false);
        gridLayoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        shopListAdapter = new ShopListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(shopListAdapter);


        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (isEvent) {
                    eventListPost.shop_id = shop_id;
                    eventListPost.page = page;
                    eventListPost.execute(0, false);
                } else {
                    getGoodsList(false, 0);
                }
            }

            @Override
            public void onLoadMore() {
                page++;
                if (isEvent) {
                    eventListPost.shop_id = shop_id;
                    eventListPost.page = page;
                    eventListPost.execute(1, false);
                } else {
                    getGoodsList(false, 1);
                }
            }
        });

        // XRecyclerView shows emptyLayout while the list has no items; the two success callbacks
        // change its text for each mode.
        recyclerView.setEmptyView(emptyLayout);
        // When the new adapter holds no items, the empty view starts with the event-mode image and
        // message.
        if (shopListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("亲，店铺暂无活动哟~");
        }


        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        checkBox4.setOnCheckedChangeListener(this);
        // First load shows events, matching isEvent's initial value of true.
        eventListPost.shop_id = shop_id;
        eventListPost.execute(true, 0);
    }

    /**
     * 店铺活动列表，what 为 0 时清空后重新填充
     */
    private ShopEventListPost eventListPost = new ShopEventListPost(new AsyCallBack<ShopEventModle>() {
        @Override
        public void onSuccess(String toast, int what, ShopEventModle model) throws Exception {
            // Every event card spans both columns, so events show as a single column.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });

            if (model.code == 200) {
                // More pages exist only if the server is not on the last page and that page is
                // positive. For example, current 1 of last 3 enables load-more, 3 of 3 disables
                // it, and last_page 0 for an empty result disables it.
                if (model.data.current_page != model.data.last_page && model.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }
                if (what == 0) {
                    shopListAdapter.clear();
                }
                shopListAdapter.addList(model.data.data);
            }
            // Runs even when code is not 200, so the empty view always shows the event message
            // after a response.
            emptyTv.setText("亲，店铺暂无活动哟~");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both are called because one handler ends either a refresh or a load-more, and it
            // cannot tell which one started.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * 店铺商品列表，what 为 0 时同时重建分类列表
     */
    private ShopGoodsListPost goodsListPost = new ShopGoodsListPost(new AsyCallBack<ShopGoodsModel>() {
        @Override
        public void onSuccess(String toast, int what, ShopGoodsModel model) throws Exception {
            if (model.code == 200) {
                if (model.data.current_page != model.data.last_page && model.data.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(true);
                } else {
                    recyclerView.setLoadingMoreEnabled(false);
                }

                // what 0 marks a fresh load. It clears the list and rebuilds the categories: first
                // an entry titled 全部 with id 0, then one copy per server category. For example,
                // two server categories give three entries.
                if (what == 0) {
                    shopListAdapter.clear();
                    shop_type.clear();
                    HomeIcon conversionIcon = new HomeIcon();
                    conversionIcon.id = 0;
                    conversionIcon.title = "全部";
                    conversionIcon.isSelect = false;
                    shop_type.add(conversionIcon);

                    for (int i = 0; i < model.shop_type.size(); i++) {
                        HomeIcon conversionIcon1 = new HomeIcon();
                        conversionIcon1.id = model.shop_type.get(i).id;
                        conversionIcon1.title = model.shop_type.get(i).title;
                        conversionIcon1.isSelect = false;
                        shop_type.add(conversionIcon1);
                    }

                }


                // Pages after the first only append items; the categories stay as they were.
                shopListAdapter.addList(model.data.data);
            }
            emptyTv.setText("亲，暂无上架的商品哟~");
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * Routes adapter clicks by their key string: event cards open the event detail screen with the
     * shop id, goods open the goods detail screen. Other keys do nothing.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String key, Object object) {
            switch (key) {
                case "店铺活动":
                    EventItemData model = (EventItemData) object;
                    Intent it = new Intent().putExtra("activity_id", model.activity_id)
                            .putExtra("shop_id", shop_id)
                            .putExtra("title", model.title);
                    startVerifyActivity(EventDetailsActivity.class, it);
                    break;
                case "商品详情":
                    ShopGoodsItemData goodsItemData = (ShopGoodsItemData) object;
                    startActivity(new Intent(context, NormalGoodsDetailActivity.class).putExtra("goods_id", goodsItemData.id));
                    break;
            }
        }
    }


    /**
     * Sort code sent as the request's order: 0 from boxes 1 and 2, 1 from box 3, 2 from the price
     * box.
     */
    private int order = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Swaps the price label for checkBox4 and checks it. That triggers onCheckedChanged
            // for checkBox4, which loads goods with price_type 1, while unchecking the other boxes
            // can fire their own handlers.
            case R.id.shoplist_checkText4:
                Log.e("价格", "价格text");
                price_type = 1;
                order = 2;
                checkBox4.setVisibility(View.VISIBLE);
                checkText4.setVisibility(View.GONE);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
                checkBox4.setChecked(true);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any box change starts again from page 1, including changes made by setChecked calls in
        // the other branches.
        page = 1;
        switch (buttonView.getId()) {
            case R.id.shoplist_checkbox1:
                if (isChecked) {
                    price_type = 0;
                    order = 0;
                    // Opening the category popup clears the sort and price choices and shows the
                    // price label again in place of checkBox4.
                    checkBox2.setClickable(true);
                    checkBox3.setClickable(true);

                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);

                    if (checkBox4.getVisibility() == View.VISIBLE) {
                        checkBox4.setVisibility(View.GONE);
                        checkText4.setVisibility(View.VISIBLE);
                    }

                    classifyPopup = new ClassifyPopup(context, new ClassifyPopup.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(HomeIcon i) {
                            checkBox1.setText(i.title);
                            // Unchecking the box runs the else branch below, which dismisses the
                            // popup before the reload.
                            checkBox1.setChecked(false);
                            t_id = i.id;
                            // what 0 clears the list and also rebuilds shop_type from the
                            // response.
                            getGoodsList(true, 0);
                        }
                    });
                    classifyPopup.load(shop_type);
                    setPopupWindow(classifyPopup);
                    classifyPopup.showAsDropDown(checkBoxLayout);
                } else {
                    if (classifyPopup != null && classifyPopup.isShowing()) {
                        classifyPopup.dismiss();
                    }
                }
                break;
            case R.id.shoplist_checkbox2:
                if (isChecked) {
                    // A checked sort box is made unclickable so a tap cannot uncheck it; the other
                    // sort box becomes clickable again.
                    checkBox2.setClickable(false);
                    checkBox3.setClickable(true);

                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    checkBox4.setChecked(false);
                    price_type = 0;
                    order = 0;

                    if (checkBox4.getVisibility() == View.VISIBLE) {
                        checkBox4.setVisibility(View.GONE);
                        checkText4.setVisibility(View.VISIBLE);
                    }
                }
                // Runs whether the box turned on or off, so unchecking it from another handler
                // also sends a goods request.
                getGoodsList(true, 0);
                break;
            case R.id.shoplist_checkbox3:
                if (isChecked) {
                    checkBox3.setClickable(false);
                    checkBox2.setClickable(true);

                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox4.setChecked(false);
                    price_type = 0;
                    order = 1;

                    if (checkBox4.getVisibility() == View.VISIBLE) {
                        checkBox4.setVisibility(View.GONE);
                        checkText4.setVisibility(View.VISIBLE);
                    }
                }
                getGoodsList(true, 0);
                break;
            case R.id.shoplist_checkbox4:
                if (isChecked) {
                    price_type = 1;
                    order = 2;
                    checkBox2.setClickable(true);
                    checkBox3.setClickable(true);

                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);

                } else {
                    // Tapping the checked price box unchecks it, so price_type alternates between
                    // 1 and 2 while order stays 2.
                    price_type = 2;
                    order = 2;
                }
                getGoodsList(true, 0);
                break;
        }
    }

    /**
     * status is passed straight to execute. what 0 replaces the list and the categories, and what
     * 1 appends the next page.
     */
    private void getGoodsList(boolean status, int what) {
        goodsListPost.shop_id = shop_id;
        goodsListPost.page = page;
        goodsListPost.t_id = t_id;
        goodsListPost.order = order;
        goodsListPost.price = price_type;
        goodsListPost.execute(status, what);
    }

    /**
     * Category id from the last popup choice; it stays 0 until a category is picked.
     */
    private int t_id;
}
