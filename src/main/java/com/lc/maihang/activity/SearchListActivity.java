/*
 * Shows paged search results for goods (sortType 1) or shops (sortType 2) in an XRecyclerView,
 * starting from the SearchModel in the launching intent. Every request goes through the single
 * searchPost field. search(), refresh and clearing the box reset page to 1, and load-more
 * increments it. execute gets 0 for a fresh query and 1 for load-more, and onSuccess clears the
 * adapter only when its page argument is 0. The response is cast by the current sortType, and
 * reaching the last page turns off load-more. Tapping a goods item opens its details; tapping a
 * shop goes through a login check first.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.adapter.SearchGoodsAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.SearchPost;
import com.lc.maihang.eventbus.SearchStatus;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.GoodsItemData;
import com.lc.maihang.model.SearchGoodsModel;
import com.lc.maihang.model.SearchModel;
import com.lc.maihang.model.SearchShopItemData;
import com.lc.maihang.model.SearchShopsModel;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchListActivity extends BaseActivity {

    @BoundView(R.id.base_search_et)
    private EditText searchEt;
    @BoundView(R.id.search_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.search_list_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.search_list_radio1)
    private RadioButton radio1;
    @BoundView(R.id.search_list_radio2)
    private RadioButton radio2;
    private SearchGoodsAdapter searchGoodsAdapter;
    private SearchModel searchModel;
    private int sortType = 1;

    /**
     * Used only by saveHistory, which parses the stored history into searchList before appending.
     */
    private Gson gson = new Gson();
    private ArrayList<SearchModel> searchList = new ArrayList<>();
    private String jsonList = "";

    /**
     * Page number sent with the next request; it is 1 after any fresh query.
     */
    private int page = 1;
    /**
     * Keyword of the current query. Refresh and load-more reuse it, so they page through the same
     * results even after the box text is edited.
     */
    private String searchStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(searchEt);
        searchEt.setHint("请输入搜索关键字");

        jsonList = BaseApplication.BasePreferences.readSearchs();

        // When the extra is missing, sortType stays 1, the box stays empty, and the first search
        // runs with an empty title.
        searchModel = (SearchModel) getIntent().getSerializableExtra("searchModel");
        if (searchModel != null) {
            Log.e("searchModel", searchModel.title);
            searchStr = searchModel.title;
            searchEt.setText(searchStr);
            sortType = searchModel.type;
            // No listener fires here because the change listener is attached below; otherwise it
            // would clear the text just set and search again.
            if (sortType==1){
                //商品
                radio1.setChecked(true);
            }else if (sortType==2){
                radio2.setChecked(true);
            }
        } else {
            Log.e("searchModel", "---------null----------");
        }

        // Switching type clears the keyword and searches at once. If the box held text, clearing
        // it also triggers the text watcher's own request before search() sends its request.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {

                    case R.id.search_list_radio1:
                        sortType = 1;
                        searchEt.setText("");
                        break;
                    case R.id.search_list_radio2:
                        sortType = 2;
                        searchEt.setText("");
                        break;

                }
                search();

            }
        });
        // One adapter serves both goods and shop items; the tag in the click callback tells them
        // apart.
        searchGoodsAdapter = new SearchGoodsAdapter(this, new ItemClickListen());
        recyclerView.setAdapter(searchGoodsAdapter);
        recyclerView.setLayoutManager(searchGoodsAdapter.verticalLayoutManager(context));
        // Both handlers reuse searchStr rather than the box text, and they differ only in page
        // handling and in the value passed to execute.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                searchPost.type = sortType;
                searchPost.title = searchStr;
                searchPost.page = page;
                searchPost.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                searchPost.type = sortType;
                searchPost.title = searchStr;
                searchPost.page = page;
                searchPost.execute(false, 1);
            }
        });

        recyclerView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无搜索记录");
        emptyIv.setImageResource(R.mipmap.empty_iv_4);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();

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
                // Emptying the box lists results for an empty title from page 1, passing false as
                // the first argument where search() passes true.
                if (editable.toString().equals("")) {
                    page = 1;
                    searchStr = "";
                    searchPost.type = sortType;
                    searchPost.title = "";
                    searchPost.page = page;
                    searchPost.execute(false, 0);
                }
            }
        });

        // First query, using the keyword and type taken from the intent.
        search();
    }

    /**
     * Reads the box text, so an edited keyword only takes effect here; refresh and load-more keep
     * the old searchStr.
     */
    private void search() {
        page = 1;
        searchStr = searchEt.getEditableText().toString().trim();
        searchPost.type = sortType;
        searchPost.title = searchStr;
        searchPost.page = page;
        searchPost.execute(true, 0);
    }

    private SearchPost searchPost = new SearchPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String url, int page, BaseModel baseModel) throws Exception {

            // Any code other than 200 leaves the list as it is; onEnd still stops the indicators.
            if (baseModel.code == 200) {

                if (sortType==1){
                    SearchGoodsModel goodsModel = (SearchGoodsModel) baseModel;
                    // For example, current_page 3 of last_page 3 turns load-more off, while
                    // last_page 0 keeps it on.
                    if (goodsModel.data.current_page == goodsModel.data.last_page && goodsModel.data.last_page > 0) {
                        recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                    }
                    // page is the callback parameter, not the field; 0 comes only from a fresh
                    // query, so earlier results are dropped.
                    if (page == 0) {
                        searchGoodsAdapter.clear();
                    }
                    searchGoodsAdapter.addList((List) goodsModel.data.data);

                }else {
                    // Same paging rule as for goods, applied to the shop response type.
                    SearchShopsModel goodsModel = (SearchShopsModel) baseModel;
                    if (goodsModel.data.current_page == goodsModel.data.last_page && goodsModel.data.last_page > 0) {
                        recyclerView.setLoadingMoreEnabled(false);
                    } else {
                        recyclerView.setLoadingMoreEnabled(true);
                    }
                    if (page == 0) {
                        searchGoodsAdapter.clear();
                    }
                    searchGoodsAdapter.addList((List) goodsModel.data.data);
                }




            }
        }

        // Runs after each request and stops both the refresh and load-more indicators, whichever
        // one was running.
        @Override
        public void onEnd(String url, int page) throws Exception {
            recyclerView.loadMoreComplete();
            recyclerView.refreshComplete();
        }
    });

    /**
     * Appends the current searchStr and sortType to the stored history without a duplicate check.
     * It then posts SearchStatus(true) so SearchActivity parses the history again.
     */
    public void saveHistory() {

        Log.e("搜索记录-searchModel", searchModel.toString());
        if (!searchStr.equals("")) {

            jsonList = BaseApplication.BasePreferences.readSearchs();

            if (!jsonList.equals("")) {
                searchList = gson.fromJson(jsonList, new TypeToken<List<SearchModel>>() {
                }.getType());
            }

            // This local SearchModel shadows the field of the same name; the field keeps the model
            // from the intent.
            SearchModel searchModel = new SearchModel();
            searchModel.title = searchStr;
            searchModel.type = sortType;

            searchList.add(searchModel);

            String jsonArray = gson.toJson(searchList);
            BaseApplication.BasePreferences.saveSearch(jsonArray);

            EventBus.getDefault().post(new SearchStatus(true));

        }

    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object data) {
            // The tag string sent by the adapter decides how data is cast; a tag matching neither
            // case does nothing.
            switch (tag) {
                //商品详情
                case "商品详情":
                    GoodsItemData goodsItemData = (GoodsItemData) data;
                    // The goods screen is opened with the item's id, and the results screen
                    // closes.
                    startActivity(new Intent(context, NormalGoodsDetailActivity.class).putExtra("goods_id", goodsItemData.id));
                    finish();
                    break;
                //店铺详情
                case "店铺详情":
                    final SearchShopItemData shopItem = (SearchShopItemData) data;
                    // Only title and member_id are copied into the ShopItemData that the shop
                    // screens receive.
                    final ShopItemData shopItemData = new ShopItemData();
                    shopItemData.title = shopItem.title;
                    shopItemData.member_id = shopItem.member_id;
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            // shop_type "2" opens AccessoriesShopInfoActivity, and "1" or "3"
                            // opens ShopInfoActivity; any other value opens nothing, but the
                            // screen still finishes.
                            if (shopItem.shop_type.equals("2")) {
                                startActivity(new Intent(context, AccessoriesShopInfoActivity.class).putExtra("shopItemData", shopItemData));
                            } else if (shopItem.shop_type.equals("1") || shopItem.shop_type.equals("3")) {
                                startActivity(new Intent(context, ShopInfoActivity.class)
                                        .putExtra("shopItemData", shopItemData));
                            }

                            finish();
                        }
                    });



                    break;
            }
        }
    }
}
