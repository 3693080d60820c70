/*
 * Entry screen for search. It keeps a history of past keyword and type pairs as a JSON list of
 * SearchModel in BaseApplication.BasePreferences, shows that history in a grid, and opens
 * SearchListActivity with a SearchModel. The radio group sets sortType to 1 or 2. The keyboard
 * search action records a new non-empty pair and launches the results. History is parsed in
 * onAsyLayoutInit and parsed again when a SearchStatus event with isRefresh arrives, so the
 * activity registers with EventBus in onCreate and unregisters in onDestroy. The clear control
 * empties both the stored JSON and the list in memory.
 */
package com.lc.maihang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.adapter.SearchHistoryAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.eventbus.SearchStatus;
import com.lc.maihang.model.SearchModel;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity {

    @BoundView(R.id.base_search_et)
    private EditText searchEt;
    @BoundView(R.id.search_grid_view)
    private GridView listView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.search_radiogroup)
    private RadioGroup radioGroup;
    @BoundView(R.id.search_clear_layout)
    private View clear;
    @BoundView(R.id.search_history_tv)
    private TextView historyTv;
    private SearchHistoryAdapter searchHistoryAdapter;

    private Gson gson = new Gson();
    /**
     * History held in memory and also the list the adapter shows; parsing the stored JSON replaces
     * it with a new list object.
     */
    private ArrayList<SearchModel> searchList = new ArrayList<>();
    /**
     * Set by the radio group and copied into every SearchModel this screen builds; it starts at 1.
     */
    private int sortType = 1;
    private String jsonList = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_search);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(searchEt);
        searchEt.setHint("请输入搜索关键字");

        // An empty stored string means there is no history, so parsing is skipped and searchList
        // stays the empty list created above.
        jsonList = BaseApplication.BasePreferences.readSearchs();

        if (!jsonList.equals("")){
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // SearchModel objects rather than maps.
            searchList = gson.fromJson(jsonList, new TypeToken<List<SearchModel>>() {
            }.getType());
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Changing the type clears the keyword but does not start a search.
                switch (i) {
                    case R.id.search_radio1:
                        searchEt.setText("");
                        sortType = 1;
                        break;
                    case R.id.search_radio2:
                        sortType = 2;
                        searchEt.setText("");
                        break;
                }

            }
        });
        // The adapter is built after the history is loaded, so it starts with the stored entries.
        searchHistoryAdapter = new SearchHistoryAdapter(this, searchList);
        listView.setAdapter(searchHistoryAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // A tapped history entry opens the results directly and leaves the history
                // unchanged.
                SearchModel searchModel = (SearchModel) searchHistoryAdapter.getItem(i);
                startActivity(new Intent(context, SearchListActivity.class).putExtra("searchModel", searchModel));

            }
        });

        listView.setEmptyView(emptyLayout);
        emptyTv.setText("暂无搜索记录");
        emptyIv.setImageResource(R.mipmap.empty_iv_4);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEt.getEditableText().toString().trim();
                    search(keyword);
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
                if (editable.toString().equals("")) {

                }
            }
        });

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UtilToast.show("清空搜索历史");
                // Saving an empty string matches the empty check made at load time, so the next
                // start also begins with no history.
                BaseApplication.BasePreferences.saveSearch("");
                searchList.clear();
                searchHistoryAdapter.setList(searchList);
                searchHistoryAdapter.notifyDataSetChanged();
                showHistory();

            }
        });

        showHistory();
    }

    /**
     * Hides the clear control and the history heading when the list is empty, and shows them
     * otherwise; it is called after every change to searchList.
     */
    public void showHistory() {
        int visibility = searchList.size() == 0 ? View.GONE : View.VISIBLE;
        clear.setVisibility(visibility);
        historyTv.setVisibility(visibility);
    }

    /**
     * Result of the duplicate scan in search: 0 means no match was found, 1 means one was found.
     */
    private int pos;

    /**
     * An empty keyword is not recorded, but it still opens SearchListActivity with an empty title.
     * An entry counts as a duplicate only if both title and type match, so "bolt" with type 1 and
     * "bolt" with type 2 are stored as two entries. A new entry is appended at the end, and the
     * whole list is written back as JSON.
     */
    private void search(String keyword) {
        SearchModel searchModel = new SearchModel();
        searchModel.type = sortType;
        Log.e("搜索分类---", sortType + "-----");
        searchModel.title = keyword;
        if (!keyword.equals("")) {

            // Both branches add the entry in the same way; the branch for an empty list only skips
            // the scan.
            if (searchList.size() > 0) {
                pos = 0;
                for (int i = 0; i < searchList.size(); i++) {
                    if (keyword.equals(searchList.get(i).title) && sortType == searchList.get(i).type) {
                        //有这个记录
                        pos = 1;
                        break;
                    }
                }

                if (pos == 0) {
                    searchList.add(searchModel);
                    String jsonArray = gson.toJson(searchList);
                    BaseApplication.BasePreferences.saveSearch(jsonArray);
                    searchHistoryAdapter.setList(searchList);
                    searchHistoryAdapter.notifyDataSetChanged();
                }

            } else {

                searchList.add(searchModel);
                String jsonArray = gson.toJson(searchList);
                BaseApplication.BasePreferences.saveSearch(jsonArray);
                searchHistoryAdapter.setList(searchList);
                searchHistoryAdapter.notifyDataSetChanged();
            }
        }


        showHistory();

        Log.e("searchModel==", searchModel.toString() + "-------");
        startActivity(new Intent(context, SearchListActivity.class).putExtra("searchModel", searchModel));

    }

    /**
     * SearchListActivity.saveHistory posts SearchStatus(true) after writing history. Here the
     * history is parsed again and the adapter rebound. If the stored string is empty, the current
     * list is kept rather than cleared.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(SearchStatus searchStatus) {
        Log.e("我是EVENT-bus", "收到收据啦·");
        if (searchStatus.isRefresh) {
            jsonList = BaseApplication.BasePreferences.readSearchs();

            if (!jsonList.equals("")){
                searchList = gson.fromJson(jsonList, new TypeToken<List<SearchModel>>() {
                }.getType());
            }
            searchHistoryAdapter.setList(searchList);
            searchHistoryAdapter.notifyDataSetChanged();
            showHistory();

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
