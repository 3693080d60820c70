/*
 * Shows the signed-in user's shopping cart as one flat list: each shop is a header row followed by
 * its goods. A cart-list request fills the list, and the adapter's callbacks then drive the bottom
 * bar, which shows the edit label, the select-all box, the total and the settle/delete button. The
 * settle/delete button reads the selected goods and joins their ids with commas. It then sends
 * either a delete request, which reloads the list on success, or an order-confirm request, which
 * opens the confirm-order screen. The list and confirm requests share one user_id, set by
 * getListData, by CarCallBack.onRefresh or by a login event. EventBus registration in
 * onActivityCreated is paired with unregistering in onDestroy.
 */
package com.lc.maihang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.order.ConfirmShopMoreOrderActivity;
import com.lc.maihang.adapter.CarAdapter;
import com.lc.maihang.base.BaseModel;
import com.lc.maihang.conn.MemberOrderOrderAffirmGet;
import com.lc.maihang.conn.MemberShoppingCartCartDestroyGet;
import com.lc.maihang.conn.MemberShoppingCartCartListGet;
import com.lc.maihang.eventbus.ChangeTabEvent;
import com.lc.maihang.eventbus.LoginEvent;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.CarMoreOrderAffirmModel;
import com.lc.maihang.model.ShoppingCarListModel;
import com.lc.maihang.view.CheckView;
import com.fenrilio.helper.adapter.AppCarAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.fragment.AppV4Fragment;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilFormat;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarFragment extends AppV4Fragment implements View.OnClickListener {


    /**
     * Select-all box; it is reset to unchecked after each successful reload and kept in step with
     * the adapter through onSelectAllChange.
     */
    @BoundView(R.id.car_check_all)
    private CheckView check;

    @BoundView(R.id.car_edit)
    private TextView edit;

    @BoundView(R.id.car_total)
    private TextView total;

    @BoundView(R.id.car_settle_delete)
    private TextView settleDelete;

    /**
     * Created in initView; the request callbacks write into it, so initView must run before any
     * list request.
     */
    private CarAdapter carAdapter;

    @BoundView(R.id.car_recycler_view)
    private XRecyclerView recyclerView;

    @BoundView(R.id.car_total_layout)
    private View tatalLayout;

    @BoundView(R.id.car_bottom_layout)
    private View bottomLayout;


    public double charges;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("购物车 ", "onActivityCreated");
        // Subscribes onLoginEvent and onChangeTabEvent, which both reload the cart through
        // getListData.
        EventBus.getDefault().register(this);
        setAppCallBack(new CarCallBack());
        // initView comes before getListData because the list callback clears and fills carAdapter
        // and toggles views that must already be set up.
        initView();
        getListData(true, "");
    }

    public MemberShoppingCartCartListGet memberShoppingCartCartListGet = new MemberShoppingCartCartListGet(new AsyCallBack<ShoppingCarListModel>() {
        @Override
        public void onSuccess(String toast, int type, ShoppingCarListModel shoppingCarListModel) throws Exception {

            // On a non-200 code only the server message is shown; the adapter is not cleared, so
            // the previous rows stay visible.
            if (shoppingCarListModel.code == 200) {

                Log.e("list", "数量==" + shoppingCarListModel.data.size());

                // Clearing first keeps a reload from appending duplicate rows to the ones already
                // shown.
                carAdapter.clear();
                if (shoppingCarListModel.data.size() > 0) {
                    edit.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.VISIBLE);
                    CarAdapter.ShopItem shopItem;
                    for (int j = 0; j < shoppingCarListModel.data.size(); j++) {
                        // Each shop header is added before its goods, so the adapter holds shop,
                        // good, good, shop, good and so on; each GoodItem gets its shopItem to
                        // link it to that header.
                        shopItem = new CarAdapter.ShopItem();
                        shopItem.title = shoppingCarListModel.data.get(j).title;
                        shopItem.shop_id = shoppingCarListModel.data.get(j).shop_id + "";
                        shopItem.shop_type = shoppingCarListModel.data.get(j).shop_type + "";
                        carAdapter.addItem(shopItem);
                        CarAdapter.GoodItem goodItem;
                        if (shoppingCarListModel.data.get(j).list.size() > 0) {
                            for (int k = 0; k < shoppingCarListModel.data.get(j).list.size(); k++) {
                                goodItem = new CarAdapter.GoodItem(shopItem);
                                goodItem.cart_id = shoppingCarListModel.data.get(j).list.get(k).cart_id + "";
                                goodItem.goods_id = shoppingCarListModel.data.get(j).list.get(k).goods_id + "";
                                goodItem.id = shoppingCarListModel.data.get(j).list.get(k).id + "";
                                goodItem.member_id = shoppingCarListModel.data.get(j).list.get(k).member_id + "";
                                goodItem.rebate_percentage = shoppingCarListModel.data.get(j).list.get(k).rebate_percentage + "";
                                // A server attr of "0" is stored as an empty string, so no
                                // attribute text is shown for that good.
                                if (shoppingCarListModel.data.get(j).list.get(k).attr.equals("0")) {
                                    goodItem.attr = "";
                                } else {
                                    goodItem.attr = shoppingCarListModel.data.get(j).list.get(k).attr;
                                }
                                goodItem.title = shoppingCarListModel.data.get(j).list.get(k).title;
                                goodItem.thumb_img = shoppingCarListModel.data.get(j).list.get(k).thumb_img;
                                goodItem.spread = shoppingCarListModel.data.get(j).list.get(k).spread;
                                // Picks the price by the stored VIP identity: "1" uses price, "2"
                                // price_vip and "3" price_svip. Any other value leaves
                                // goodItem.price as this code never sets it.
                                if (BaseApplication.BasePreferences.readVipIdentity().equals("1")) {
                                    goodItem.price = shoppingCarListModel.data.get(j).list.get(k).price;
                                } else if (BaseApplication.BasePreferences.readVipIdentity().equals("2")) {
                                    goodItem.price = shoppingCarListModel.data.get(j).list.get(k).price_vip;
                                } else if (BaseApplication.BasePreferences.readVipIdentity().equals("3")) {
                                    goodItem.price = shoppingCarListModel.data.get(j).list.get(k).price_svip;
                                }
                                // Sets a floor on the price: for example, 0 or 0.005 becomes 0.01,
                                // so nothing is listed at zero.
                                if (goodItem.price < 0.01) {
                                    goodItem.price = 0.01f;
                                }
                                goodItem.number = shoppingCarListModel.data.get(j).list.get(k).number;
                                carAdapter.addItem(goodItem);
                            }
                        }
                    }
                } else {
                    Log.e("购物车空", "-----------------------");
                    // An empty cart hides the edit label and the bottom bar and shows one
                    // EmptyItem row instead.
                    edit.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                    CarAdapter.EmptyItem emptyItem = new CarAdapter.EmptyItem();
                    carAdapter.addItem(emptyItem);
                }

                check.setCheck(false, false);
            } else {
                UtilToast.show(shoppingCarListModel.message);
            }
        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            // Stops the pull-to-refresh indicator once the request ends, whatever code came back.
            recyclerView.refreshComplete();
        }
    });

    public void initView() {
        // The whole cart arrives in one request, so only pull-to-refresh is used and load-more
        // does nothing.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(carAdapter = new CarAdapter(getActivity(), new ItemClickListen()));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                memberShoppingCartCartListGet.execute(getActivity(), false);
            }

            @Override
            public void onLoadMore() {

            }
        });
        carAdapter.setShopCarCallBack(new AppCarAdapter.ShopCarCallBack() {
            @Override
            protected void onDeleteTypeChange(boolean isDeleteType) {
                // Delete mode sets the edit label to "完成" and the button to "删除" and hides the
                // total. INVISIBLE keeps the total's space in the layout. The edit label's text
                // also serves as the mode flag that onClick reads.
                if (isDeleteType) {
                    edit.setText("完成");
                    settleDelete.setText("删除");
                    tatalLayout.setVisibility(View.INVISIBLE);
                } else {
                    edit.setText("编辑");
                    tatalLayout.setVisibility(View.VISIBLE);
                    // When leaving delete mode, the button is relabelled with the selected count;
                    // for example, 3 selected goods give "结算 ( 3 )".
                    if (!carAdapter.isDeleteType()) {
                        carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                            @Override
                            public void onSelected(List<AppCarAdapter.GoodItem> goodList, int total) {
                                settleDelete.setText("结算 ( " + total + " )");
                            }
                        });
                    }
                }
            }

            @Override
            protected void onTotalChange(float totalPrice) {
                total.setText("¥" + UtilFormat.getInstance().formatPrice(totalPrice));
            }

            @Override
            protected void onSelectAllChange(boolean isAllSelect) {
                check.setCheck(isAllSelect, false);
            }

            @Override
            protected void onAccountingEnd() {
            }
        });
        // The whole layout around the check box is clickable, not just the box, so a tap anywhere
        // in it toggles select-all.
        getView().findViewById(R.id.car_check_all_layout).setOnClickListener(this);
        edit.setOnClickListener(this);
        settleDelete.setOnClickListener(this);
    }

    /**
     * On a 200 reply it toasts and reloads the list so that deleted rows disappear; otherwise it
     * shows the toast text that the request passes in.
     */
    public MemberShoppingCartCartDestroyGet memberShoppingCartCartDestroyGet = new MemberShoppingCartCartDestroyGet(new AsyCallBack<BaseModel>() {
        @Override
        public void onSuccess(String toast, int type, Object o, BaseModel shoppingCartCartDestroyModel) throws Exception {
            if (shoppingCartCartDestroyModel.code == 200) {
                UtilToast.show("删除成功");
                memberShoppingCartCartListGet.execute(getContext());
            } else {
                UtilToast.show(toast);
            }
        }
    });

    /**
     * A userId points the list and checkout requests at it; an empty one keeps theirs.
     */
    public void getListData(boolean firstLoad, String userId) {
        if (!userId.equals("")) {
            memberShoppingCartCartListGet.user_id = memberOrderOrderAffirmGet.user_id = userId;
        }
        memberShoppingCartCartListGet.execute(firstLoad);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_car;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.car_check_all_layout:
                // Flips the box first and then applies its new state to every item, so the adapter
                // always matches the box.
                check.setCheck(!check.isCheck());
                carAdapter.selectAll(check.isCheck());
                break;
            case R.id.car_edit:
                // Passes true while the label reads "编辑", which enters delete mode, and false
                // while it reads "完成", which leaves it. onDeleteTypeChange then relabels the
                // views.
                carAdapter.deleteType(edit.getText().toString().equals("编辑"));
                break;
            case R.id.car_settle_delete:
                carAdapter.getSelected(new AppCarAdapter.OnSelectedCallBack() {
                    @Override
                    public void onSelected(List<AppCarAdapter.GoodItem> goodList, int total) {
                        // With nothing selected only a toast is shown and no request is sent.
                        if (goodList.size() == 0) {
                            UtilToast.show("请选择商品");
                        } else if (carAdapter.isDeleteType()) {
                            String goodsId = "";
                            for (int i = 0; i < goodList.size(); i++) {
                                // The cast assumes every selected item is a CarAdapter.GoodItem,
                                // which is the only good type this fragment adds.
                                CarAdapter.GoodItem item = (CarAdapter.GoodItem) goodList.get(i);
                                goodsId += item.cart_id + ",";
                            }
                            // Trims the trailing comma: cart ids 12 and 15 build "12,15," and are
                            // sent as "12,15".
                            if (goodsId.length() > 0) {
                                goodsId = goodsId.substring(0, goodsId.length() - 1);
                            }
                            memberShoppingCartCartDestroyGet.id = goodsId;
                            memberShoppingCartCartDestroyGet.execute(getContext(), goodList);
                            // The label reads "完成" in delete mode, so this passes false and leaves
                            // delete mode right after the delete is sent.
                            carAdapter.deleteType(edit.getText().toString().equals("编辑"));
                        } else {
                            String goodsId = "";
                            String cartId = "";
                            // Both strings are built in the same loop, so positions match. For
                            // example, goods (id 7, cart 12) and (id 9, cart 15) give goods_id
                            // "7,9" and cart_id "12,15".
                            for (int i = 0; i < goodList.size(); i++) {
                                CarAdapter.GoodItem item = (CarAdapter.GoodItem) goodList.get(i);
                                goodsId += item.id + ",";
                                cartId += item.cart_id + ",";
                            }
                            if (goodsId.length() > 0) {
                                goodsId = goodsId.substring(0, goodsId.length() - 1);
                            }
                            if (cartId.length() > 0) {
                                cartId = cartId.substring(0, cartId.length() - 1);
                            }

                            memberOrderOrderAffirmGet.goods_id = goodsId;
                            memberOrderOrderAffirmGet.cart_id = cartId;
                            // The joined strings stay on the request fields, because the success
                            // callback reads them back for the next screen.
                            memberOrderOrderAffirmGet.execute(getActivity());
                        }
                    }
                });
                break;
        }
    }

    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String callBackId, Object object) {
            String id = callBackId;
            switch (id) {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginEvent(LoginEvent event) {
        // Reloads the cart for the newly logged-in user. getListData stores that id on both
        // requests and skips it only when it is empty.
        getListData(false, event.user_id);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onChangeTabEvent(ChangeTabEvent event) {
        // Reloads with the current user id only when the event carries tab position 3; all other
        // tab changes are ignored.
        if (event.tabPos == 3) {
            getListData(true, "");
        }
    }

    /**
     * Installed through setAppCallBack in onActivityCreated; onRefresh returns this, so calls can
     * be chained.
     */
    public class CarCallBack implements AppCallBack {
        /**
         * This saves the uid to preferences, points the list and checkout requests at it and
         * reloads the cart.
         */
        public CarCallBack onRefresh(String uid) {
            BaseApplication.BasePreferences.saveUid(uid);
            memberShoppingCartCartListGet.user_id = memberOrderOrderAffirmGet.user_id = uid;
            // Unlike getListData, this stores the uid even when it is empty before reloading.
            memberShoppingCartCartListGet.execute(getActivity());
            return this;
        }
    }


    /**
     * 确认订单
     */
    private MemberOrderOrderAffirmGet memberOrderOrderAffirmGet = new MemberOrderOrderAffirmGet(new AsyCallBack<CarMoreOrderAffirmModel>() {
        @Override
        public void onSuccess(String toast, int type, CarMoreOrderAffirmModel carMoreOrderAffirmModel) throws Exception {
            // A 200 reply opens the confirm-order screen with the model and the same cart_id and
            // goods_id strings that onClick set on this request.
            if (carMoreOrderAffirmModel.code == 200) {
                startActivity(new Intent(getActivity(), ConfirmShopMoreOrderActivity.class).putExtra("orderList", carMoreOrderAffirmModel).putExtra("cart_id", memberOrderOrderAffirmGet.cart_id).putExtra("goods_id", memberOrderOrderAffirmGet.goods_id));
            } else {
                UtilToast.show(carMoreOrderAffirmModel.message);
            }
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onActivityCreated so that events stop reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
