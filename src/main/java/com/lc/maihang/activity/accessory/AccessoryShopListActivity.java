/*
 * Lists accessory shops page by page. Results are filtered by the intent's business_id, a keyword,
 * a car type picked on CarTypeChooseActivity and delivered over EventBus, and one of four sort
 * orders. Every trigger sets page and calls getList: the first load, refresh, load more, a radio
 * change, the search key, clearing the text, and a car event. getList copies the current filter
 * state into the shared shopListPost and executes it with a what code; 0 replaces the adapter
 * contents and 1 appends. Tapping a shop passes a login check and opens
 * AccessoriesShopInfoActivity.
 */
package com.lc.maihang.activity.accessory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.R;
import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.accessory.adapter.AccessoryShopListAdapter;
import com.lc.maihang.activity.accessory.itemview.AccessoryShopListItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.AccessoryShopListPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AccessoryShopListModel;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccessoryShopListActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(isClick = true, value = R.id.base_search_type_tv)
    private TextView searchTypeTv;
    @BoundView(R.id.accessory_shoplist_recyclerview)
    private XRecyclerView recyclerView;
    @BoundView(R.id.base_search_et)
    private EditText searchEt;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.ashoplist_checkbox_layout)
    private LinearLayout checkBoxLayout;
    @BoundView(R.id.ashoplist_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.ashoplist_checkbox1)
    private RadioButton checkBox1;
    @BoundView(R.id.ashoplist_checkbox2)
    private RadioButton checkBox2;
    @BoundView(R.id.ashoplist_checkbox3)
    private RadioButton checkBox3;
    @BoundView(R.id.ashoplist_checkbox4)
    private RadioButton checkBox4;
    /**
     * Starts at 1. Every new query resets it to 1, and each load-more call raises it by one.
     */
    private int page = 1;
    private String business_name;
    /**
     * order holds "1" to "4", matching the four radio buttons. business_id is overwritten from the
     * intent during layout init.
     */
    private String business_id = "", order = "1";
    private AccessoryShopListAdapter shopListAdapter;
    /**
     * When false, the search-type label is set to "选择车型", and tapping it opens the car picker.
     */
    private boolean isAccessory;
    private AccessoryShopListPost shopListPost = new AccessoryShopListPost(new AsyCallBack<AccessoryShopListModel>() {
        @Override
        public void onSuccess(String toast, int type, AccessoryShopListModel model) throws Exception {
            // Example: current_page 3 with last_page 3 disables load more. With last_page 0, or
            // current page 2 of 3, load more is enabled.
            if (model.data.current_page == model.data.last_page && model.data.last_page > 0) {
                recyclerView.setLoadingMoreEnabled(false);
            } else {
                recyclerView.setLoadingMoreEnabled(true);
            }
            // type is the what given to execute, so 0 (first page) replaces the rows and 1 (load
            // more) appends them.
            if (type == 0) {
                shopListAdapter.clear();
            }
            shopListAdapter.addList((List) model.data.data);
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            super.onEnd(toast, what);
            // Both indicators are completed, since either refresh or load more may have started
            // this request.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    /**
     * Filled from a car event: car_id takes the parent id and car_two_id the chosen id. Both stay
     * empty until a car type is picked.
     */
    private String car_id = "",car_two_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_accessory_shop_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Subscribes for CarTypeItemData; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        business_id = getIntent().getStringExtra("business_id");
        business_name = getIntent().getStringExtra("business_name");
        isAccessory = getIntent().getBooleanExtra("isAccessory", false);
        if (!isAccessory) {
            setSearchTypeName("选择车型");
        }
        searchEt.setHint("搜索关键字");
        // Load more stays off until the first reply shows whether more pages exist.
        recyclerView.setLoadingMoreEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        shopListAdapter = new AccessoryShopListAdapter(context, new ItemClickListen());

        recyclerView.setAdapter(shopListAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load more pass isSearch false, unlike the user-driven searches.
                page = 1;
                getList(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                getList(false, 1);
            }
        });
        // The empty image and text are set up front for when the list has no rows.
        recyclerView.setEmptyView(emptyLayout);
        if (shopListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无配件店铺哟~");
        }


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.ashoplist_checkbox1:
                        order = "1";
                        break;
                    case R.id.ashoplist_checkbox2:
                        order = "2";

                        break;
                    case R.id.ashoplist_checkbox3:
                        order = "3";

                        break;
                    case R.id.ashoplist_checkbox4:
                        order = "4";

                        break;
                }
                // Any change of sort order restarts from page 1 and replaces the list.
                page = 1;
                getList(true, 0);
            }
        });


        // Only the keyboard's search action runs a query; other actions return false and keep
        // their default handling.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        page = 1;
                        getList(true, 0);
                        return true;
                    default:
                        return false;
                }
            }
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads page 1 with an empty title, so the keyword filter drops
                // without pressing search.
                if (s.toString().equals("")) {
                    page = 1;
                    getList(false, 0);
                }
            }
        });
        // The initial load uses the filters read from the intent and sort order "1".
        getList(true, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_search_type_tv:
                // The picked car type comes back to onEvent through EventBus.
                startActivity(new Intent(context, CarTypeChooseActivity.class).putExtra("rightClick", true));
                break;
        }
    }

    /**
     * With POSTING, the handler runs on whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(CarTypeItemData event) {
        // The old rows are dropped at once, before the new request returns.
        shopListAdapter.clear();
        Log.e("选择车型eventbus", event.title);
        Log.e("选择车型--id--eventbus", event.id);
        setSearchTypeName(event.title);
        page = 1;
        car_id = event.parenTid;
        car_two_id=event.id;
        getList(true, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String onClick, final Object object) {
            switch (onClick) {
                case "配件店铺item":
                    // The login check runs before any shop detail screen is opened.
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            // member_id, title and logo are all the shop screen reads from the
                            // extra (the logo for the chat with the seller).
                            AccessoryShopListItem item = (AccessoryShopListItem) object;
                            ShopItemData shopItemData = new ShopItemData();
                            shopItemData.member_id = item.member_id;
                            shopItemData.title = item.title;
                            shopItemData.logo = item.logo;
                            startActivity(new Intent(context, AccessoriesShopInfoActivity.class)
                                    .putExtra("shopItemData", shopItemData)
                            );
                        }
                    });
                    break;
            }
        }

    }

    /**
     * Copies every current filter into the one shared request object, trimming the keyword.
     * Changing a field elsewhere only takes effect at the next call.
     */
    private void getList(boolean isSearch, int what) {
        shopListPost.page = page;
        shopListPost.order = order;
        shopListPost.business_id = business_id;
        shopListPost.car_id=car_id;
        shopListPost.car_two_id=car_two_id;
        shopListPost.title = searchEt.getEditableText().toString().trim();
        // what becomes the type seen in onSuccess, which decides whether the list is cleared.
        shopListPost.execute(what, isSearch);
    }
}
