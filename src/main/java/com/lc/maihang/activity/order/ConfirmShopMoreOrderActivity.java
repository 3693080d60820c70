/*
 * Builds a multi-shop order confirmation screen from the CarMoreOrderAffirmModel passed in the
 * intent. setData turns that model into adapter rows: the address, then a title row, goods rows
 * and a bottom summary row for each shop. At the same time it fills the OrderKeys payload that
 * getKeys() serializes to JSON. Address, coupon and red packet choices arrive as EventBus events:
 * a new address refetches the model and rebuilds everything, while a coupon or red packet adjusts
 * one shop's bottom row and key entry and recomputes the grand total. The confirm button needs a
 * non-empty address, fetches the balance and then opens ShouYinActivity with the total and
 * payload.
 */
package com.lc.maihang.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lc.maihang.BaseApplication;
import com.lc.maihang.R;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.mine.itemview.CouponDataItem;
import com.lc.maihang.activity.mine.itemview.RedPacketDataItem;
import com.lc.maihang.activity.order.adapter.ConfrimOrderAdatper;
import com.lc.maihang.activity.order.itemview.DetailsGoodsChildItem;
import com.lc.maihang.activity.order.itemview.OrderBottomItem;
import com.lc.maihang.base.BaseActivity;
import com.lc.maihang.conn.MemberOrderOrderAffirmGet;
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.model.CarMoreOrderAffirmModel;
import com.lc.maihang.model.GoodsShopInfoData;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilFormat;
import com.fenrilio.helper.util.UtilToast;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmShopMoreOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Address row shown first in the list; setData never leaves it null because a missing address
     * is replaced by an empty AddressData, which onClick relies on.
     */
    private AddressData addressItem;

    /**
     * Holds the undiscounted shop total (total_price2) while a coupon or red packet is being
     * applied.
     */
    private Double t_Price;
    /**
     * Sum of charges × number for the shop currently being built in setData; reset at the start of
     * each shop.
     */
    private double charges;
    /**
     * Running sum of all bottom rows' total_price, rebuilt from zero by each discount event.
     */
    private double temp;
    @BoundView(R.id.confirm_order_recyclerview)
    private RecyclerView recyclerView;
    @BoundView(value = R.id.confirm_order_btn, isClick = true)
    private TextView cofirmBtn;
    @BoundView(R.id.confrim_order_num_tv)
    private TextView numberTv;      //总数
    @BoundView(R.id.confrim_order_total_price_tv)
    private TextView totalPriceTv;  //总价

    private ConfrimOrderAdatper orderAdatper;

    /**
     * Request payload; keys.shop is filled in shop order, so its index equals
     * OrderBottomItem.position and the handlers look shops up by that position.
     */
    private OrderKeys keys = new OrderKeys();
    private String Keys = "";
    private Gson gson = new Gson();
    /**
     * Stays "0" unless MyBalanceGet succeeds, and is passed on to the cashier as is.
     */
    private String balance = "0";
    private CarMoreOrderAffirmModel orderList;
    /**
     * Grand total across all shops including freight and minus applied discounts, shown in
     * totalPriceTv and sent to the cashier.
     */
    private double total_price = 0;
    private int number;
    private String singlePrice = "0";
    private String goods_id = "";
    private String cart_id = "";
    /**
     * Bottom row of the shop whose coupon or red packet entry was clicked last; onCoupon and
     * onRedPacket apply the incoming choice to this row, so they need a prior click.
     */
    private OrderBottomItem orderBottomItem;
    private int positon;
    private String shopTitle="";

    /**
     * In this class nothing assigns coupon_id and coupon_price, so each ShopItemKey built in
     * setData starts with these defaults.
     */
    public String coupon_id="";
    public String coupon_price="0";
    public OrderKeys.ShopItemKey shopItemKey;
    public OrderKeys.GoodsItemKey goodsKeys;

    /**
     * On code 200 the adapter is emptied before setData refills it, because setData only appends
     * rows; on any other code the server message is shown and the old rows stay.
     */
    private MemberOrderOrderAffirmGet memberOrderOrderAffirmGet = new MemberOrderOrderAffirmGet(new AsyCallBack<CarMoreOrderAffirmModel>() {

        @Override
        public void onSuccess(String toast, int what, CarMoreOrderAffirmModel model) throws Exception {
            if (model.code == 200) {
                orderAdatper.clear();
                orderList = model;
                setData(orderList);
            } else {
                UtilToast.show(model.message);
            }
        }
    });

    /**
     * Stores the balance and saves whether a pay password exists ("1" means yes) before the
     * cashier opens.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {
        @Override
        public void onSuccess(String t, int what, MyBalanceModel model) throws Exception {
            balance = model.data.balance;
            if (model.data.pay_pass.equals("1")) {
                BaseApplication.BasePreferences.saveIsPayPass(true);
            } else {
                BaseApplication.BasePreferences.saveIsPayPass(false);
            }
        }

        // Navigation sits in onEnd rather than onSuccess, so it follows the end of the request; if
        // onSuccess did not run, the previous balance is passed.
        @Override
        public void onEnd(String toast, int what) throws Exception {
            ShouYinActivity.StartActivity(context, "", String.valueOf(goods_id),
                    balance, UtilFormat.getInstance().formatPrice(total_price), getKeys(), true);
            finish();

        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_confirm);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onAsyLayoutInit(Bundle savedInstanceState) {
        super.onAsyLayoutInit(savedInstanceState);

        setTitleName("确认订单");
        // Registration lets onAddress, onCoupon and onRedPacket receive events; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

        OrderMoreCallBack callBack = new OrderMoreCallBack();
        // Registers OrderMoreCallBack with the app; its refreshAddress does nothing.
        setAppCallBack(callBack);
        // setData dereferences this model directly, so the starting intent must carry "orderList".
        orderList = (CarMoreOrderAffirmModel) getIntent().getSerializableExtra("orderList");
        goods_id = getIntent().getStringExtra("goods_id");
        cart_id = getIntent().getStringExtra("cart_id");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before setData, which appends rows to it.
        recyclerView.setAdapter(orderAdatper = new ConfrimOrderAdatper(context, new ItemClickListen()));
        setData(orderList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order_btn:
                // An empty AddressData placeholder is what this check rejects when the model had
                // no address.
                if (addressItem.address.equals("")) {
                    UtilToast.show("请选择收货地址");
                    return;
                }
                myBalanceGet.execute();

                break;
        }
    }


    /**
     * Resets the counters and keys.shop so a rebuild after an address change does not double them;
     * it does not clear the adapter, which the caller must do.
     */
    private void setData(CarMoreOrderAffirmModel orderList) {
        number = 0;
        total_price = 0;
        keys.shop.clear();

        // With no address, the keys.address fields and address_id are left as they were.
        if (orderList.address == null) {
            addressItem = new AddressData();
        } else {
            addressItem = orderList.address;
        }
        orderAdatper.addItem(addressItem);

        if (orderList.address != null) {
            keys.address_id = orderList.address.id;
            keys.address.phone = orderList.address.phone;
            keys.address.address = orderList.address.address;
            keys.address.area_info = orderList.address.area_info;
            keys.address.name = orderList.address.name;
        }
        keys.goods_id = goods_id;
        keys.cart_status = "1";
        keys.user_id = BaseApplication.BasePreferences.readUid();
        Log.e("订单数-", orderList.data.size() + "---个---");

        for (int i = 0; i < orderList.data.size(); i++) {
            // Charges are per shop, so they restart before each shop's goods are summed.
            charges=0;
            OrderBottomItem orderBottomItem = new OrderBottomItem();
            orderBottomItem.isRedpacketShow=true;
            GoodsShopInfoData goodsShopInfo = new GoodsShopInfoData();
            shopTitle=orderList.data.get(i).title;
            goodsShopInfo.title = shopTitle;
            orderAdatper.addItem(goodsShopInfo);
            // Each shop starts with no message or red packet, red packet price "0" and group
            // status "0".
            shopItemKey = new OrderKeys.ShopItemKey();
            shopItemKey.list.clear();
            shopItemKey.message="";
            shopItemKey.red_packet_id="";
            shopItemKey.red_packet_price="0";
            shopItemKey.group_status="0";
            shopItemKey.coupon_id=coupon_id;
            shopItemKey.coupon_price=coupon_price;
            shopItemKey.title=orderList.data.get(i).title;
            shopItemKey.shop_id=orderList.data.get(i).shop_id;
            shopItemKey.freight=orderList.data.get(i).shop_freight;
            Log.e("店铺商品-", i + "---" + orderList.data.get(i).list.size() + "---个---");

            for (int j = 0; j < orderList.data.get(i).list.size(); j++) {
                // Example: goods with charges 1.5 × 2 and 0.5 × 4 give 5.0 for the shop, later
                // stored through MoneyUtils with scale argument 2.
                charges+=orderList.data.get(i).list.get(j).charges*orderList.data.get(i).list.get(j).number;
                DetailsGoodsChildItem goodsInfoData = new DetailsGoodsChildItem();
                goodsInfoData.attrs = orderList.data.get(i).list.get(j).attr;
                goodsInfoData.goods_title = orderList.data.get(i).list.get(j).title;
                Log.e("标题",orderList.data.get(i).list.get(j).title);
                goodsInfoData.goods_id = orderList.data.get(i).list.get(j).goods_id;
                goodsInfoData.picUrl = orderList.data.get(i).list.get(j).thumb_img;
                goodsInfoData.price = orderList.data.get(i).list.get(j).price;
                goodsInfoData.number = String.valueOf(orderList.data.get(i).list.get(j).number);
                // Price and number are parsed from strings; for example price "12.50" with number
                // "2" adds 25.0.
                orderBottomItem.goods_total_Price += Double.valueOf(goodsInfoData.price) * Double.valueOf(goodsInfoData.number);
                orderBottomItem.number += orderList.data.get(i).list.get(j).number;
                // Ties this bottom row to shop index i, the same index used in keys.shop and
                // orderList.data.
                orderBottomItem.position = i;
                orderAdatper.addItem(goodsInfoData);
                goodsKeys = new OrderKeys.GoodsItemKey();
                goodsKeys.attr = orderList.data.get(i).list.get(j).attr;
                goodsKeys.number = String.valueOf(orderList.data.get(i).list.get(j).number);
                goodsKeys.price = orderList.data.get(i).list.get(j).price;
                goodsKeys.title = orderList.data.get(i).list.get(j).title;
                goodsKeys.thumb_img = orderList.data.get(i).list.get(j).thumb_img;
                goodsKeys.member_id = BaseApplication.BasePreferences.readUid();
                goodsKeys.rebate_percentage = "0";
                goodsKeys.limited_status = "0";
                goodsKeys.goods_id = orderList.data.get(i).list.get(j).goods_id;
                shopItemKey.list.add(goodsKeys);

            }
            shopItemKey.charges=MoneyUtils.setDoubleToString(charges,2);
            // Goods total plus freight, for example 25.0 + "6" = 31.0; total_price2 keeps this
            // undiscounted base so the discount handlers can recompute from it.
            orderBottomItem.total_price = orderBottomItem.goods_total_Price + Double.valueOf(orderList.data.get(i).shop_freight);
            orderBottomItem.total_price2 = orderBottomItem.goods_total_Price + Double.valueOf(orderList.data.get(i).shop_freight);
            orderBottomItem.freight = orderList.data.get(i).shop_freight;
            orderAdatper.addItem(orderBottomItem);

            number += orderBottomItem.number;
            total_price += orderBottomItem.total_price;

            // Rewritten on every shop, so after the loop the texts show the sums over all shops.
            numberTv.setText("共" + number + "件商品 合计: ");
            totalPriceTv.setText("￥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total_price)));

            // per-shop total, matching what the coupon and red packet handlers store
            shopItemKey.price = UtilFormat.getInstance().formatPrice(orderBottomItem.total_price);
            keys.shop.add(shopItemKey);
        }

    }

    /**
     * Serializes the whole payload with Gson and also keeps the string in Keys.
     */
    public String getKeys() {
        Keys = gson.toJson(keys);
        Log.e("Keys--JSON", Keys);
        return Keys;
    }

    /**
     * A chosen address triggers a fresh order query; its success callback clears and rebuilds the
     * list.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAddress(AddressItemData item) {
        memberOrderOrderAffirmGet.address_id = item.id;
        memberOrderOrderAffirmGet.goods_id = goods_id;
        memberOrderOrderAffirmGet.cart_id = cart_id;
        memberOrderOrderAffirmGet.execute();
    }


    /**
     * Registered with the app in onAsyLayoutInit; refreshAddress has no effect.
     */
    public class OrderMoreCallBack implements AppCallBack {
        public void refreshAddress(AddressData addressItem) {

        }
    }

    /**
     * Dispatches adapter clicks by the label text the adapter passes in.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String text, Object obj) {

            switch (text) {
                case "选择红包":
                    // Remembers the clicked shop row so the later CouponDataItem event is applied
                    // to it.
                    orderBottomItem = (OrderBottomItem) obj;
                    positon = orderBottomItem.position;
                    // The price sent excludes freight because it is goods_total_Price, not
                    // total_price.
                    startActivity(new Intent(context, ShopRedPacketListActivity.class)
                            .putExtra("shop_id", orderList.data.get(positon).shop_id)
                            .putExtra("price", String.valueOf(orderBottomItem.goods_total_Price)));
                    break;
                case "选择优惠券":
                    orderBottomItem = (OrderBottomItem) obj;
                    positon=orderBottomItem.position;
                    startActivity(new Intent(context, ShopCouponListActivity.class)
                            .putExtra("shop_id", orderList.data.get(positon).shop_id)
                            .putExtra("price", String.valueOf(orderBottomItem.goods_total_Price)));
                    break;
                // Both address actions open the same list in selection mode; the pick comes back
                // through onAddress.
                case "添加地址":
                    startActivity(new Intent(context, MemberAddressListActivity.class)
                            .putExtra("isCheck", true).putExtra("shop_id", ""));
                    break;
                case "切换地址":
                    startActivity(new Intent(context, MemberAddressListActivity.class)
                            .putExtra("isCheck", true).putExtra("shop_id", ""));
                    break;
                case "留言":
                    String message = (String) obj;
                    Log.e("留言", position+"---"+message);
                    // position is used as an index into keys.shop, so the adapter must pass the
                    // shop index here, not the row index.
                    keys.shop.get(position).message=message;
                    break;
            }
        }
    }

    /**
     * Example: total_price2 31.0, red packet 5.0 and a coupon of 3.0 give 31.0 − 5.0 − 3.0 = 23.0
     * for that shop; other shops keep their current totals.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCoupon(CouponDataItem item) {
        temp = 0;
        orderAdatper.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
            @Override
            public void onItemList(List<OrderBottomItem> data) {
                for (int i = 0; i < data.size(); i++) {

                    // Rows are matched by shop index, and the stored orderBottomItem itself is the
                    // row updated.
                    if (data.get(i).position == orderBottomItem.position) {
                        Log.e("orderbottom", orderBottomItem.total_price + "----" + orderBottomItem.position);
                        t_Price = orderBottomItem.total_price2;
                        keys.shop.get(orderBottomItem.position).coupon_id=item.id;
                        keys.shop.get(orderBottomItem.position).coupon_price=item.actual_price;
                        orderBottomItem.coupon_price = Double.valueOf(item.actual_price);
                        orderBottomItem.coupon = "-¥" + item.actual_price;

                        orderBottomItem.total_price = t_Price - orderBottomItem.redpacket_price - orderBottomItem.coupon_price;
                        keys.shop.get(orderBottomItem.position).price=String.valueOf(orderBottomItem.total_price);
                        Log.e("店铺",keys.shop.get(orderBottomItem.position).title+"===总价："+keys.shop.get(orderBottomItem.position).price);

                    }
                    // Every bottom row's total is added, matched or not, to form the new grand
                    // total.
                    temp = temp + data.get(i).total_price;
                }
                total_price = temp;

                totalPriceTv.setText("￥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total_price)));
                orderAdatper.notifyDataSetChanged();
                getKeys();
            }
        });
    }

    /**
     * Only one red packet applies to the whole order: the chosen shop gets it, and every other
     * shop has its red packet label, price and ids cleared, with its total recomputed as
     * total_price2 minus its coupon, for example 40.0 − 2.0 = 38.0.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRedPacket(RedPacketDataItem item) {
        temp = 0;
        orderAdatper.getItem(new AppRecyclerAdapter.GetItemCallBack<OrderBottomItem>() {
            @Override
            public void onItemList(List<OrderBottomItem> data) {
                for (int i = 0; i < data.size(); i++) {

                    if (data.get(i).position == orderBottomItem.position) {
                        Log.e("orderbottom", orderBottomItem.total_price + "----" + orderBottomItem.position);
                        t_Price = orderBottomItem.total_price2;
                        keys.shop.get(orderBottomItem.position).red_packet_id=item.id;
                        keys.shop.get(orderBottomItem.position).red_packet_price=item.actual_price;
                        orderBottomItem.redpacket_price = Double.valueOf(item.actual_price);
                        orderBottomItem.redpacket = "-¥" + item.actual_price;

                        orderBottomItem.total_price = t_Price - orderBottomItem.redpacket_price-orderBottomItem.coupon_price;
                        keys.shop.get(orderBottomItem.position).price=String.valueOf(orderBottomItem.total_price);
                        Log.e("店铺",keys.shop.get(orderBottomItem.position).title+"===总价："+keys.shop.get(orderBottomItem.position).price);

                    }else {
                        data.get(i).redpacket="使用红包";
                        data.get(i).redpacket_price = 0.0;
                        data.get(i).total_price = data.get(i).total_price2 - data.get(i).coupon_price;
                        keys.shop.get(i).price=String.valueOf(data.get(i).total_price);
                        keys.shop.get(i).red_packet_id="";
                        keys.shop.get(i).red_packet_price="";
                    }
                    temp = temp + data.get(i).total_price;
                }
                total_price = temp;

                totalPriceTv.setText("￥" + UtilFormat.getInstance().formatPrice(Double.valueOf(total_price)));
                orderAdatper.notifyDataSetChanged();
                getKeys();
            }
        });
    }

    /**
     * Unregistering here pairs with the registration in onAsyLayoutInit, so no events reach a
     * destroyed screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
