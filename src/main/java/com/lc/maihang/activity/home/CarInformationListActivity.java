/*
 * Lists car information articles from InformationIndexListGet in an XRecyclerView, with
 * pull-to-refresh, paging, a title search box and a category popup. Every reload path writes the
 * page, and where relevant the title and type, into the shared request object before executing it.
 * The single success callback then either replaces or appends rows, depending on the type value it
 * receives. Choosing an article opens WebActivity on a details page built from the article id. The
 * category selection lives in a type list held by BaseApplication; this screen loads that list
 * into the popup and resets it to its first entry when stopped.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.adapter.CarInformationListAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.InformationIndexListGet;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.InformationListModel;
import com.lc.maihang.model.TypeItemData;
import com.lc.maihang.popup.TypeNewPopup;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

/**
 * 爱车资讯列表
 */
public class CarInformationListActivity extends BaseActivity implements View.OnClickListener{

    @BoundView(R.id.car_information_recycler_view)
    private XRecyclerView recyclerView;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    @BoundView(R.id.car_infor_search_et)
    private EditText searchEt;
    @BoundView(R.id.car_infor_type_tv)
    private TextView typeTv;

    @BoundView(isClick = true,value = R.id.car_infor_left_click)
    private LinearLayout leftClickLayout;
    @BoundView(isClick = true,value = R.id.car_infor_type_layout)
    private FrameLayout typeLayout;

    private CarInformationListAdapter listAdapter;
    private TypeNewPopup typeNewPopup;

    /**
     * Current page, copied into indexListGet.page before each request. Refresh, search and
     * category changes reset it to 1, and load more increments it.
     */
    private int page = 1;
    /**
     * Category id sent as the request type; "0" is the value used before any category is chosen.
     */
    private String type_id = "0";
    private String searchContent;

    private InformationIndexListGet indexListGet = new InformationIndexListGet(new AsyCallBack<InformationListModel>() {
        @Override
        public void onSuccess(String toast, int type, InformationListModel informationListModel) throws Exception {

            // Loading more stays on only while pages remain and the total differs from one page's
            // size. With current_page 1, last_page 3, total 25 and per_page 10 it is enabled. On
            // page 3, or with total 10 and per_page 10, it is disabled.
            if (informationListModel.data.current_page < informationListModel.data.last_page
                    && informationListModel.data.total != informationListModel.data.per_page){
                recyclerView.setLoadingMoreEnabled(true);
            }
            else {
                recyclerView.setLoadingMoreEnabled(false);
            }

            // Type 0 clears the adapter so the result replaces the current rows; any other value
            // appends the page below them.
            if (type == 0){
                listAdapter.clear();
            }
            listAdapter.addList(informationListModel.data.data);
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both calls run at every end, so whichever indicator started the request, refresh or
            // load more, is stopped.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_car_information_list);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        listAdapter = new CarInformationListAdapter(this,new ItemClickListen());
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(listAdapter.verticalLayoutManager(context));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                indexListGet.page = page;
                indexListGet.execute(0,false);
            }

            @Override
            public void onLoadMore() {
                page++;
                indexListGet.page = page;
                indexListGet.execute(1,false);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // Runs before the first request is sent below, so it sets the empty view's image and text
        // for the case where no articles arrive.
        if (listAdapter.getItemCount() == 0){
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("暂无百科文章");
        }

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    getCarInfoData(true,0);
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
                // Clearing the search box reloads page 1 with an empty title, which brings back
                // the unfiltered list without pressing search.
                if (editable.toString().equals("")){
                    page = 1;
                    getCarInfoData(true,0);
                }
            }
        });

        indexListGet.type = type_id;
        indexListGet.execute();
    }

    public void getCarInfoData(boolean showLoadHUB,int type){
        // The trimmed search text becomes the title filter and the current type_id is sent with
        // it, so a search stays within the chosen category.
        searchContent = searchEt.getEditableText().toString().trim();
        indexListGet.page = page;
        indexListGet.title = searchContent;
        indexListGet.type = type_id;
        indexListGet.execute(showLoadHUB,type);
    }

    private class ItemClickListen implements OnItemViewClickCallBack{

        @Override
        public void onItemViewClickCallBack(int position, String action, Object obj) {

            switch (action){

                case "百科详情":
                    InformationListModel.InforItemData data = (InformationListModel.InforItemData) obj;
                    startActivity(new Intent(context, WebActivity.class)
                            .putExtra("url","http://www.carparts.example/index.php/interfaces/information/details?id="+ data.id)
                            .putExtra("title",data.title));
                    break;
            }

        }
    }

    private void showTypePopup(){
        // The popup is created once and then reused; the type list is reloaded into it on every
        // open so it reflects the shared selection state.
        if (typeNewPopup == null){
            typeNewPopup = new TypeNewPopup(context, new TypeNewPopup.OnItemClickCallBack() {
                @Override
                public void onItemClick(TypeItemData data) {
                    typeTv.setText(data.title);
                    type_id = data.id;
                    page = 1;
                    indexListGet.page = page;
                    indexListGet.type = type_id;
                    indexListGet.execute(0);
                }
            });
        }
        typeNewPopup.load(BaseApplication.getTypeList());
        typeNewPopup.showAsDropDown(typeTv);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.car_infor_left_click:
                finish();
                break;

            case R.id.car_infor_type_layout:
                showTypePopup();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks only the first entry of the shared type list as selected, returning it to that
        // selection whenever this screen stops.
        for (int i = 0; i<BaseApplication.getTypeList().size();i++){

            if (i == 0){
                BaseApplication.getTypeList().get(i).isSelect = true;
            }
            else BaseApplication.getTypeList().get(i).isSelect = false;
        }

    }
}
