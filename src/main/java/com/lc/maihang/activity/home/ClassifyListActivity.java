/*
 * Shows a paged, pull-to-refresh list of shops filtered by a category id, a search title and a
 * sort order, all sent through one shared ClassifyListIndexPost request object. Each trigger
 * (refresh, load-more, the search key, clearing the search box, or picking a category or sort
 * item) writes page, title, label_id and order onto that request and runs it again. It passes
 * what=0 for a fresh first page and what=1 to append. The response callback rebuilds the category
 * and "other" option lists only on what=0 with a non-null label_type, and it always appends the
 * returned shops to the adapter. Three check boxes, only one checked at a time, each open a
 * ClassifyPopup dropdown fed by one of those lists or by the ranking list.
 */
package com.lc.maihang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.home.adapter.ClassifyListAdapter;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.NearbyActivity;
import com.lc.maihang.activity.mine.IntegraActivity;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.ClassifyListIndexPost;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.ClassifyIndexModel;
import com.lc.maihang.model.HomeIcon;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.popup.ClassifyPopup;
import com.lc.maihang.utils.RongYunUtils;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的列表
 */
public class ClassifyListActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BoundView(R.id.base_search_et)
    private EditText searchEt;
    @BoundView(R.id.classify_checkbox1)
    private CheckBox checkBox1;
    @BoundView(R.id.classify_checkbox2)
    private CheckBox checkBox2;
    @BoundView(R.id.classify_checkbox3)
    private CheckBox checkBox3;
    @BoundView(R.id.classify_checkbox_layout)
    private LinearLayout checkBoxLayout;
    @BoundView(R.id.classify_recycler_view)
    private XRecyclerView recyclerView;
    //暂无数据的视图
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    private ClassifyListAdapter classifyListAdapter;
    private ClassifyPopup classifyPopup;

    /**
     * 1-based page number, reset to 1 before every what=0 request and incremented by onLoadMore,
     * so it always names the page about to be fetched.
     */
    private int page = 1;
    private String searchContent = "";                  //模糊搜索的标题
    private HomeIcon homeIcon;
    /**
     * String form of a HomeIcon id, where "0" is the fixed maintenance entry placed first in
     * label_type; it stays null when the intent carries no homeIcon.
     */
    private String label_id;                            //类别的id
    /**
     * Replaced by the id of the HomeIcon picked in the sort popup; it starts at 1.
     */
    private int order = 1;                              //排序

    /**
     * Filled only by the response callback on a what=0 response; the checkBox1 popup reads it, so
     * that popup is empty until the first response arrives.
     */
    public ArrayList<HomeIcon> label_type = new ArrayList<>();      //"label_type":类别
    public ArrayList<HomeIcon> label_other = new ArrayList<>();     //"label_other":其他

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_classify_list_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        setEditText(searchEt);
        homeIcon = (HomeIcon) getIntent().getSerializableExtra("homeIcon");
        if (homeIcon != null) {
            Log.e("分类-携带来的homeIcon", homeIcon.title + "---" + homeIcon.status_url);
            label_id = String.valueOf(homeIcon.id);
            // Id 0 is the fixed maintenance entry, so the box shows that fixed label instead of
            // the icon's own title.
            if (label_id.equals("0")) checkBox1.setText("维护服务");
            else checkBox1.setText(homeIcon.title);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        classifyListAdapter = new ClassifyListAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(classifyListAdapter);
        // Refresh restarts at page 1 with what=0 so the callback replaces the rows, while
        // load-more bumps page and uses what=1 so the results are appended.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getClassifyData(true, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                getClassifyData(true, 1);
            }
        });
        // The image and text of the empty view are set once here, because the adapter holds no
        // items before the first request returns.
        recyclerView.setEmptyView(emptyLayout);
        if (classifyListAdapter.getItemCount() == 0) {
            emptyIv.setBackgroundResource(R.mipmap.empty_iv_2);
            emptyTv.setText("空空如也~");
        }

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a query; other editor actions return false so
                // the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    getClassifyData(true, 0);
                    return true;
                }
                return false;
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
                // Clearing the box reruns the query without a title filter, while typing non-empty
                // text does nothing until search is pressed.
                if (s.toString().equals("")) {
                    page = 1;
                    getClassifyData(true, 0);
                }
            }
        });
        checkBox1.setOnCheckedChangeListener(this);
        checkBox2.setOnCheckedChangeListener(this);
        checkBox3.setOnCheckedChangeListener(this);
        // The first request sets only label_id, leaving page, title and order as they already are
        // on the request object.
        classifyListIndexPost.label_id = label_id;
        classifyListIndexPost.execute(true, 0);
    }

    /**
     * Copies the trimmed search text, page, label_id and order onto the shared request and runs
     * it; what is passed through to onSuccess, where 0 means replace and any other value means
     * append.
     */
    public void getClassifyData(boolean isShowDialog, int what) {
        searchContent = searchEt.getEditableText().toString().trim();
        classifyListIndexPost.page = page;
        classifyListIndexPost.title = searchContent;
        classifyListIndexPost.label_id = label_id;
        classifyListIndexPost.order = order;
        classifyListIndexPost.execute(isShowDialog, what);
    }

    private ClassifyListIndexPost classifyListIndexPost = new ClassifyListIndexPost(new AsyCallBack<ClassifyIndexModel>() {
        @Override
        public void onSuccess(String toast, int what, ClassifyIndexModel model) throws Exception {
            if (model.code == 200) {
                // Load-more is turned off once the current page equals the last page. For example,
                // current_page 3 and last_page 3 turn it off, while last_page 0 (no results)
                // leaves it on.
                if (model.data.shop.current_page == model.data.shop.last_page && model.data.shop.last_page > 0) {
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    recyclerView.setLoadingMoreEnabled(true);
                }

                //刷新
                if (what == 0) {
                    //商家类别和其它
                    if (model.data.label_type != null) {
                        // The adapter is cleared only inside this null check, so a what=0 response
                        // without label_type adds to the existing rows.
                        classifyListAdapter.clear();
                        label_type.clear();
                        label_other.clear();
                        //维护服务
                        HomeIcon homeIcon = new HomeIcon();
                        homeIcon.id = 0;
                        homeIcon.title = "维护服务";
                        label_type.add(homeIcon);
                        label_type.addAll(model.data.label_type);
                        label_other.addAll(model.data.label_other);
                    }
                }
                // Runs for both what values, so on what=1 the next page follows the rows already
                // shown.
                classifyListAdapter.addList(model.data.shop.data);
            }
        }

        @Override
        public void onEnd(String toast, int what) throws Exception {
            // Both completion calls run whichever gesture started the request, so neither loading
            // indicator is left spinning.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    /**
     * RecyclerView的item view点击回调
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String action, Object obj) {
            // The clicked row is kept in the shopItemData field, because the login callbacks may
            // run later and read it from there.
            shopItemData = (ShopItemData) obj;
            switch (action) {
                case "在线咨询":
                    shopItemData = (ShopItemData) obj;
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            String title = shopItemData.title;
                            String user_id = shopItemData.member_id;
                            String headPortrait = shopItemData.logo;
                            RongYunUtils.startChart(ClassifyListActivity.this, title, user_id, headPortrait);
                        }
                    });
                    break;

                case "进入店铺":
                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                        @Override
                        public void login(String userId, String username, String avatar, String identity_id) {
                            startActivity(new Intent(context, ShopInfoActivity.class).putExtra("shopItemData", shopItemData));
                        }
                    });

                    break;
            }
        }
    }

    /**
     * The last row the user acted on, written by ItemClickListen and read inside its login
     * callbacks.
     */
    private ShopItemData shopItemData;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.classify_checkbox1:
                if (isChecked) {
                    //商家分类框
                    checkBox2.setChecked(false);
                    checkBox3.setChecked(false);
                    classifyPopup = new ClassifyPopup(context, new ClassifyPopup.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(HomeIcon homeIcon) {
                            checkBox1.setText(homeIcon.title);
                            // Unchecking after a pick closes this popup through the
                            // isChecked-false branch.
                            checkBox1.setChecked(false);
                            page = 1;
                            // Picking a category resets to page 1 so the what=0 response replaces
                            // the list.
                            label_id = String.valueOf(homeIcon.id);
                            getClassifyData(true, 0);
                        }
                    });
                    classifyPopup.load(label_type);
                    classifyPopup.showAsDropDown(checkBoxLayout);
                } else {
                    if (classifyPopup != null && classifyPopup.isShowing()) {
                        classifyPopup.dismiss();
                    }
                }
                break;
            case R.id.classify_checkbox2:
                if (isChecked) {
                    //其他
                    checkBox1.setChecked(false);
                    checkBox3.setChecked(false);
                    classifyPopup = new ClassifyPopup(context, new ClassifyPopup.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(HomeIcon homeIcon) {
                            checkBox2.setText(homeIcon.title);
                            checkBox2.setChecked(false);
                            // Unlike the other two popups, this one never reloads the list: it
                            // routes to another screen by status_url, and unknown values start
                            // nothing.
                            switch (homeIcon.status_url) {
                                case 2://4s店
                                    startActivity(new Intent(context, Maintenance4SActivity.class));
                                    break;
                                case 3://商城
                                    startActivity(new Intent(context, MarketGoodsListActivity.class).putExtra("type_id", homeIcon.id));
                                    break;
                                case 4://积分
                                    LoginRegisterActivity.CheckLoginStartActivity(context, new LoginRegisterActivity.LoginCallBack() {
                                        @Override
                                        public void login(String userId, String username, String avatar, String identity_id) {
                                            startVerifyActivity(IntegraActivity.class);
                                        }
                                    });

                                    break;
                                case 5://电桩
                                    startActivity(new Intent(context, NearbyActivity.class).putExtra("name", "电桩"));
                                    break;
                                case 6://加油
                                    startActivity(new Intent(context, NearbyActivity.class).putExtra("name", "加油站"));
                                    break;
                                default:
                                    break;
                            }
                            // Runs for every choice, including the default case, so any "other"
                            // pick closes this list; for case 4 it runs right after the login
                            // check is started.
                            finish();
                        }
                    });
                    classifyPopup.load(label_other);
                    classifyPopup.showAsDropDown(checkBoxLayout);
                } else {
                    if (classifyPopup != null && classifyPopup.isShowing()) {
                        classifyPopup.dismiss();
                    }
                }
                break;
            case R.id.classify_checkbox3:
                if (isChecked) {
                    //排序
                    checkBox1.setChecked(false);
                    checkBox2.setChecked(false);
                    classifyPopup = new ClassifyPopup(context, new ClassifyPopup.OnItemClickCallBack() {
                        @Override
                        public void onItemClick(HomeIcon homeIcon) {
                            checkBox3.setText(homeIcon.title);
                            checkBox3.setChecked(false);
                            page = 1;
                            // The sort item's id becomes the order value sent with the next
                            // request.
                            order = homeIcon.id;
                            getClassifyData(true, 0);
                        }
                    });
                    // The sort options come from BaseApplication.getRankingList rather than from
                    // the server response.
                    classifyPopup.load(BaseApplication.getRankingList());
                    classifyPopup.showAsDropDown(checkBoxLayout);
                } else {
                    if (classifyPopup != null && classifyPopup.isShowing()) {
                        classifyPopup.dismiss();
                    }
                }
                break;
            default:
                break;
        }
        // Runs after every change, checked or unchecked, handing whichever popup is current to
        // setPopupWindow.
        setPopupWindow(classifyPopup);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (classifyPopup != null && classifyPopup.isShowing()) {
                classifyPopup.dismiss();
                checkBox1.setChecked(false);
                checkBox2.setChecked(false);
                checkBox3.setChecked(false);
            } else {
                finish();
            }
        }
        return false;
    }
}
