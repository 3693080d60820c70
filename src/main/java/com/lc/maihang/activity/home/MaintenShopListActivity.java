/*
 * Lists 4S shops for the label_id passed in the intent and the current city. It supports
 * pull-to-refresh, load-more paging, title search and a city filter popup. Every request goes
 * through the one shared MaintainShopListPost, whose page, title, label_id and city_id fields are
 * set before execute. The callback's type decides the outcome: 0 replaces the list and other
 * values append to it. Tapping a shop goes through a login check before ShopInfoActivity opens.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.home.adapter.MaintenShopListAdapter;
import com.lc.maihang.activity.home.itemview.MaintenShopItem;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MaintainShopListPost;
import com.lc.maihang.interfaces.CityClickListener;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.MaintainSHopListModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.popup.ClassilyTabCityPopup;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.List;

public class MaintenShopListActivity extends BaseActivity implements View.OnClickListener {
    @BoundView(R.id.shoplists_recycler_view)
    private XRecyclerView recyclerView;


    @BoundView(isClick = true,value = R.id.shoplist_city_layout)
    private LinearLayout cityLayout;

    @BoundView(R.id.shoplist_city_tv)
    private TextView cityTv;

    @BoundView(R.id.shoplist_city_iv)
    private ImageView cityArrowIv;


    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;
    private ClassilyTabCityPopup classilyTabPopup;


    private MaintenShopListAdapter listAdapter;

    private String searchContent;
    @BoundView(R.id.shoplist_search_et)
    private EditText searchEt;
    /**
     * Shared by refresh, load-more and search; each reset sets it back to 1 before the request is
     * sent.
     */
    private int page=1;
    private String label_id;
    private MaintainShopListPost shopListPost=new MaintainShopListPost(new AsyCallBack<MaintainSHopListModel>() {
        @Override
        public void onSuccess(String toast, int type, MaintainSHopListModel model) throws Exception {
            // Load-more turns off only on the last page of a non-empty result; on page 3 of 3 it
            // is disabled, and with last_page 0 it stays on. The shop data is read before the
            // response code is checked.
            if (model.data.shop.current_page==model.data.shop.last_page&&model.data.shop.last_page>0){
                recyclerView.setLoadingMoreEnabled(false);
            }else{
                recyclerView.setLoadingMoreEnabled(true);
            }
            if (model.code==200){
                // Type 0 comes from refresh, search and city changes, and clears the list;
                // load-more sends 1 and appends.
                if (type==0){
                    listAdapter.clear();
                }
                listAdapter.addList((List) model.data.shop.data);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both completion calls are made after every request, so whichever spinner was running
            // stops.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();

        }
    });
    /**
     * Read once, when the activity is constructed, so a city picked on the city list screen
     * beforehand applies here.
     */
    private String city_id=BaseApplication.city_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_4s_shoplist_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        label_id=getIntent().getStringExtra("label_id");
        cityTv.setText(BaseApplication.city_name);
        listAdapter=new MaintenShopListAdapter(this,new ItemClickListen());
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLayoutManager(listAdapter.verticalLayoutManager(context));

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh and load-more set only the page, so the title, label and city set by the
                // last request stay in effect.
                page=1;
                shopListPost.page=page;
                shopListPost.execute(false,0);
            }

            @Override
            public void onLoadMore() {
                // The page goes up before the request, so after the first page the next load asks
                // for page 2.
                page++;
                shopListPost.page=page;
                shopListPost.execute(false,1);
            }
        });

        recyclerView.setEmptyView(emptyLayout);

        // The empty-state image and text are set once, here, before the first request.
        if (listAdapter.getItemCount() == 0){
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("亲，没找到4s店铺哟~");
        }


        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search runs only on the keyboard's search action, and it restarts from page
                // 1 and replaces the list.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    page=1;
                    getMaintentData(true,0);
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
                // When the field is cleared, the list reloads with an empty title, which drops the
                // search filter.
                if (editable.toString().equals("")){
                    page=1;
                    getMaintentData(true,0);
                }
            }
        });

        //筛选地址
        classilyTabPopup = new ClassilyTabCityPopup(context, new CityClickListener() {
            @Override
            public void onCityClickListener(String cityid, String cityName) {
                // The city picked here is kept only in this screen; BaseApplication's city is not
                // changed.
                city_id=cityid+"";
                cityTv.setText(cityName);
                page=1;
                getMaintentData(true,0);
            }
        });
        classilyTabPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //更改图标
                cityArrowIv.setImageResource(R.mipmap.icon_down_arrow_gray);
            }
        });

        // The first load sets only the label and city; page and title stay at the post's defaults.
        shopListPost.label_id=label_id;
        shopListPost.city_id=city_id;
        shopListPost.execute();
    }

    /**
     * Copies every current filter into the shared post, so later refresh and load-more calls keep
     * them.
     */
    public void getMaintentData(boolean is, int type){
        searchContent = searchEt.getEditableText().toString().trim();
        shopListPost.page=page;
        shopListPost.title=searchContent;
        shopListPost.label_id=label_id;
        shopListPost.city_id=city_id;
        shopListPost.execute(is, type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shoplist_city_layout:
                // Tapping the city bar toggles the popup, and the arrow flips up when it opens;
                // the dismiss listener turns it back down.
                if (classilyTabPopup.isShowing()) {
                    classilyTabPopup.dismiss();
                } else {
                    cityArrowIv.setImageResource(R.mipmap.icon_accrow_up);
                    ((BaseActivity) context).setPopupWindow(classilyTabPopup);
                    classilyTabPopup.showAsDropDown(cityLayout);
                }
                break;
        }
    }

    /**
     * Only the "4S店铺" type is handled. obj must be a MaintenShopItem, and its member_id and title
     * are passed on flagged as 4S once login succeeds.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String type, Object obj) {

            switch (type) {
                case "4S店铺":

                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            MaintenShopItem item= (MaintenShopItem) obj;
                            ShopItemData shopItemData=new ShopItemData();
                            shopItemData.member_id=item.member_id;
                            shopItemData.title=item.title;
                            shopItemData.is4S=true;
                            startActivity(new Intent(context, ShopInfoActivity.class)
                                    .putExtra("shopItemData",shopItemData));
                        }
                    });

                    break;

            }
        }

    }
}
