/*
 * Shows the member's shipping addresses as a paged, pull-to-refresh list and handles the actions
 * on each row: choose, set as default, delete and edit. Every list fetch goes through the shared
 * memberAddressIndexGet request. Its pager field must be set before execute, and the type argument
 * tells onSuccess whether to clear the adapter (0) or append to it (1). When opened with isCheck,
 * choosing an address returns it over EventBus and closes the screen; with a non-empty shop_id,
 * freight is first fetched through changeFright and copied into the item before it is posted.
 */
package com.lc.maihang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.adapter.AddressAdapter;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.ChangeFrightAsyPost;
import com.lc.maihang.conn.MemberAddressDeletePost;
import com.lc.maihang.conn.MemberAddressIndexGet;
import com.lc.maihang.conn.MemberAddressSetDefaultPost;
import com.lc.maihang.dialog.AffirmDialog;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.model.ChangeFrightModel;
import com.lc.maihang.model.MemberAddressModel;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilToast;

import org.greenrobot.eventbus.EventBus;

public class MemberAddressListActivity extends BaseActivity {


    @BoundView(R.id.address_recycler_view)
    private XRecyclerView recyclerView;
    /**
     * True only when the caller passed isCheck; only then does tapping a row select it and return
     * it.
     */
    private boolean isCheck = false;
    private AddressAdapter listAdapter;
    /**
     * Page last requested: reset to 1 on refresh, increased on load-more, and copied into
     * memberAddressIndexGet.pager before each call.
     */
    private int page = 1;
    /**
     * Item of the most recent click, read later by the delete and freight callbacks. A second
     * click before a reply arrives changes which item they act on.
     */
    private AddressItemData itemData;

    @BoundView(R.id.empty_layout)
    private FrameLayout emptyLayout;
    @BoundView(R.id.empty_iv)
    private ImageView emptyIv;
    @BoundView(R.id.empty_tv)
    private TextView emptyTv;

    /**
     * Shop whose freight is priced when an address is chosen; an empty value means no freight
     * lookup is made.
     */
    private String shop_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_member_address_layout);
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        // Registers the callback so onRefreshData can be triggered from outside this screen.
        setAppCallBack(new CallBack());
        setTitleName("收货地址");
        setRightName("添加地址", 0);

        isCheck = getIntent().getBooleanExtra("isCheck", false);
        shop_id=getIntent().getStringExtra("shop_id");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        listAdapter = new AddressAdapter(context, new ItemClickListen());
        recyclerView.setAdapter(listAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                // Type 0 makes onSuccess clear the adapter before adding the first page.
                memberAddressIndexGet.pager = page;
                memberAddressIndexGet.execute(false, 0);
            }

            @Override
            public void onLoadMore() {
                page++;
                memberAddressIndexGet.pager = page;
                // Type 1 appends the next page to the rows already shown.
                memberAddressIndexGet.execute(false, 1);
            }
        });
        recyclerView.setEmptyView(emptyLayout);
        // The adapter is still empty here, so this always sets the empty view's image and hint
        // before the first fetch.
        if(listAdapter.getItemCount() ==0){
                emptyIv.setBackgroundResource(R.mipmap.empty_iv_address);
                emptyTv.setText("亲，还有添加收货地址哟~");
        }
        // The first load uses the default execute, while later refreshes pass false.
        memberAddressIndexGet.execute();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        startActivity(new Intent(this, AddEditAddressActivity.class));
    }

    public class CallBack implements AppCallBack {
        public void onRefreshData() {
            // Reloads from page 1 and replaces the whole list.
            page = 1;
            memberAddressIndexGet.pager = page;
            memberAddressIndexGet.execute(false, 0);
        }
    }

    private class ItemClickListen implements OnItemViewClickCallBack{

        @Override
        public void onItemViewClickCallBack(int position, String t, Object object) {
            // The adapter passes the row's AddressItemData as object, and the label t selects the
            // action.
            itemData = (AddressItemData) object;
            switch (t){
                case "选择地址":
                    if(isCheck){
                        // A non-empty shop_id means freight must be priced first; the address is
                        // then posted from changeFright's success callback instead of here.
                        if(!shop_id.equals("")){
                            changeFright.freight_id=itemData.template_id;
                            changeFright.shop_id=shop_id;
                            changeFright.execute();
                        }else{
                            EventBus.getDefault().post(itemData);
                            finish();
                        }

                    }
                    break;
                case "设置默认":
                    setDefaultPost.id=itemData.id;
                    setDefaultPost.execute();
                    break;
                case "删除":
                    // The delete request is sent only after the user confirms in the dialog.
                    new AffirmDialog(context, "确认要删除该地址吗?") {
                        @Override
                        public void onAffirm() {
                            deletePost.id = itemData.id;
                            deletePost.execute(context);
                        }
                    }.show();
                    break;
                case "编辑":
                    startActivity(new Intent(context, AddEditAddressActivity.class)
                            .putExtra("isEdit", true)
                            .putExtra("item", itemData));

                    break;
            }
        }
    }

    private MemberAddressIndexGet memberAddressIndexGet = new MemberAddressIndexGet(new AsyCallBack<MemberAddressModel>() {
        @Override
        public void onSuccess(String toast, int type,MemberAddressModel model) throws Exception {
            if(model.code==200){
                // Load-more is turned off on the last page or when last_page is 0 or less. For
                // example, current_page 3 with last_page 3 disables it, while 2 of 3 keeps it on.
                if(model.data.current_page==model.data.last_page||model.data.last_page<=0){
                    recyclerView.setLoadingMoreEnabled(false);
                }else {
                    recyclerView.setLoadingMoreEnabled(true);
                }
                if(type==0)
                    listAdapter.clear();
                listAdapter.addList(model.data.data);

                // Stores in preferences whether the latest reply held any address; after a
                // load-more this reflects only that page.
                if(model.data.data.size()>0){
                    BaseApplication.BasePreferences.isHaveAddress(true);
                }else {
                    BaseApplication.BasePreferences.isHaveAddress(false);
                }
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Both are called whichever kind of load ended, so the header or footer spinner stops.
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    });

    private MemberAddressSetDefaultPost setDefaultPost = new MemberAddressSetDefaultPost(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if(model.code==200){
                // Reloads page 1 so every row shows the default flag as the server now has it.
                page=1;
                memberAddressIndexGet.pager=page;
                memberAddressIndexGet.execute(false,0);
            }
        }
    });


    private MemberAddressDeletePost deletePost = new MemberAddressDeletePost(new AsyCallBack<BaseModel>() {

        @Override
        public void onSuccess(String toast, int type, BaseModel model) throws Exception {
            if (model.code == 200) {
                // Removes the clicked row locally instead of fetching the list again; the page
                // counter is left as it was.
                if (itemData != null){
                    listAdapter.remove(itemData);
                    listAdapter.notifyDataSetChanged();
                }

            } else {
                UtilToast.show(model.message);
            }
        }
    });

    private ChangeFrightAsyPost changeFright =new ChangeFrightAsyPost(new AsyCallBack<ChangeFrightModel>() {
        @Override
        public void onSuccess(String toast, int type, ChangeFrightModel model) throws Exception {
            if (model.code == 200) {
                // Copies the returned freight and renewal prices onto the chosen address, so the
                // receiver of the event gets them with it.
                itemData.freight=model.freight.price;
                itemData.renew_freight=model.freight.renew_price;
                EventBus.getDefault().post(itemData);
                finish();
            } else {
                UtilToast.show(model.message);
            }
        }
    });
}
