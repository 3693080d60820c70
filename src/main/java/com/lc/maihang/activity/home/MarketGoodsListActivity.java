/*
 * Lists market goods of one type, taken from the type_id intent extra, in a single-column
 * pull-to-refresh list with keyword search, car-type filtering and three sort checkboxes. Fields
 * hold the current page and filters, and getList copies them, plus the typed keyword, into the
 * shared MarketListPost and executes it. Responses replace the list for what 0 and append for what
 * 1, and they toggle load-more by comparing the current and last page. Car types arrive through
 * EventBus, which is registered in onAsyLayoutInit and released in onDestroy.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.home.adapter.MarketListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MarketListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.MarketItemData;
import com.lc.maihang.model.MarketListModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketGoodsListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
    @BoundView(R.id.base_search_et)
    private EditText searchEt;
    @BoundView(isClick = true, value = R.id.base_search_type_tv)
    private TextView searchTypeTv;
    @BoundView(R.id.marketlist_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.marketlist_checkbox1)
    private CheckBox checkBox1;
    @BoundView(R.id.marketlist_checkbox2)
    private CheckBox checkBox2;
    @BoundView(R.id.marketlist_checkbox3)
    private CheckBox checkBox3;
    @BoundView(R.id.marketlist_checkbox_layout)
    private LinearLayout checkBoxLayout;
    @BoundView(isClick = true, value = R.id.marketlist_checkText3)
    private TextView checkText3;

    private MarketListAdapter marketListAdapter;
    private int page = 1;
    /**
     * Goods type sent with every request, read from the type_id extra, with 0 when the extra is
     * absent.
     */
    private int type_id;
    /**
     * One request object is shared by refresh, load-more and filter changes, so each getList
     * rewrites every field before executing.
     */
    private MarketListPost marketListPost = new MarketListPost(new AsyCallBack<MarketListModel>() {
        @Override
        public void onSuccess(String toast, int what, MarketListModel model) throws Exception {
            // Reads model.data without checking a response code. Load-more is disabled only when
            // the current page equals a positive last page, such as page 2 of 2, and is enabled
            // otherwise.
            if (model.data.current_page == model.data.last_page && model.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // A first-page fetch (what 0) clears before adding, and load-more (what 1) appends.
            if (what == 0) {
                marketListAdapter.clear();
            }
            marketListAdapter.addList(model.data.data);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both indicators are stopped, so whichever gesture started the request finishes.
            super.onEnd(toast, what);
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * 0 is the first-box sort, 1 is sales and 2 is price; priceType then holds "2" or "1", and ""
     * otherwise.
     */
    private int order = 0;/*排序*/
    private String priceType = "";
    private String carTypeId = "",car_two_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_market_goods_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Read before the first getList, so the initial request already carries the type.
        type_id = getIntent().getIntExtra("type_id", 0);
        setSearchTypeName("选择车型");
        searchEt.setHint("搜索关键字");
        Log.e("type_id==", "" + type_id);
        // Load-more starts off, and the first response decides whether further pages exist.
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        marketListAdapter = new MarketListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(marketListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 and replaces the list.
                page = 1;
                getList(false, 0);
            }

            @Override
            public void onLoadMore() {
                // The page is bumped before the request, and what 1 makes the response append.
                page++;
                getList(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Sets up the empty-state placeholder shown by setEmptyView before any data has loaded.
        if (marketListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无商品哟~");
        }
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Editor action code 3 triggers a fresh page-1 search and returning true consumes
                // it; returning false leaves other actions to their default handling.
                if (i == 3) {
                    page = 1;
                    getList(true, 0);
                    return true;
                }
                return false;
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied search box refetches page 1 with no keyword and toast false, undoing
                // the last search.
                if (editable.toString().equals("")) {
                    page = 1;
                    getList(false, 0);
                }
            }
        });
        // The initial load uses the default order 0 with no price, car or keyword filter.
        getList(true, 0);
    }

    private void getList(boolean toast, int what) {
        marketListPost.page = page;
        marketListPost.type_id = type_id;
        marketListPost.order = order;
        marketListPost.price = priceType;
        marketListPost.car_id = carTypeId;
        marketListPost.car_two_id = car_two_id;
        // The keyword comes straight from the EditText, so load-more keeps using whatever text is
        // in the box, even if it was edited without being submitted.
        marketListPost.title = searchEt.getEditableText().toString();
        marketListPost.execute(toast, what);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.marketlist_checkbox1:
                if (b) {
                    /*综合*/
                    order = 0;
                    priceType = "";
                    // The default sort resets the price direction and hides the price checkbox
                    // behind its text label.
                    checkBox2.setClickable(true);
                    checkBox3.setClickable(true);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    if (checkBox3.getVisibility() == View.VISIBLE) {
                        checkBox3.setVisibility(View.GONE);
                        checkText3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.marketlist_checkbox2:
                if (b) {
                    /*销量*/
                    order = 1;
                    priceType = "";
                    // Sales sort makes the price checkbox unclickable until box 1 or the price box
                    // itself is checked again.
                    checkBox3.setClickable(false);
                    checkBox2.setClickable(true);
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    if (checkBox3.getVisibility() == View.VISIBLE) {
                        checkBox3.setVisibility(View.GONE);
                        checkText3.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.marketlist_checkbox3:
                /*价格*/
                if (!b && (checkBox1.isChecked() || checkBox2.isChecked())) {
                    return;
                }
                // Reaching here means the box was checked, or was unchecked with no other sort
                // active; both cases mean price sort.
                order = 2;
                // Checking selects direction "2" and a later uncheck switches to "1", so repeated
                // taps on the box alternate 2, 1, 2.
                if (b) {
                    /*-降序*/
                    priceType = "2";
                    checkBox1.setClickable(true);
                    checkBox2.setClickable(true);
                    checkBox3.setClickable(true);
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(true);
                } else {
                    priceType = "1";
                }

                break;
        }
        // Also reached when box 1 or box 2 was merely unchecked, so those passes refetch with
        // unchanged settings.
        page = 1;
        getList(true, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_search_type_tv:
                // Opens the car-type chooser with rightClick true; the chosen car type is received
                // through onEvent.
                startActivity(new Intent(context, CarTypeChooseActivity.class).putExtra("rightClick", true));
                break;
            case R.id.marketlist_checkText3:
                // Tapping the label starts price sort at direction "2": the other two boxes are
                // cleared, then the checkbox replaces the label and is checked.
                order = 2;
                priceType = "2";
                /*价格*/
                Log.e("价格", "价格text");
                checkBox3.setVisibility(View.VISIBLE);
                checkText3.setVisibility(View.GONE);
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(true);
                page = 1;
                getList(true, 0);
                break;

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CarTypeItemData item) {
        Log.e("选择车型eventbus", item.title);
        page = 1;
        carTypeId = item.parenTid;
        car_two_id = item.id;
        setSearchTypeName(item.title);
        getList(true, 0);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String type, Object item) {
            // Only "商品详情" opens NormalGoodsDetailActivity, passing the item's id as goods_id.
            switch (type) {
                case "商品详情":
                    MarketItemData data = (MarketItemData) item;
                    startActivity(new Intent(context, NormalGoodsDetailActivity.class).putExtra("goods_id", data.id));
                    break;
            }
        }
    }


    @Override
    public void onDestroy() {
        // Mirrors the register call in onAsyLayoutInit so this activity no longer receives
        // car-type events.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
