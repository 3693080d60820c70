/*
 * Builds a checkout screen for buying one goods item: it lists the address, shop, goods and a
 * price summary, and builds the order request that is sent on to payment. onAsyLayoutInit fills
 * the list, works out freight and the total, then calls setKeysDataToJson once to build the
 * OrderKeys request. Picks from other screens come back as EventBus events; onAddress, onCoupon
 * and onRedPacket change the shared OrderBottomItem and shopItemKey in place and redraw the total.
 * The confirm button fetches the balance and then opens ShouYinActivity with the request
 * serialized by getKeys.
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
import com.lc.maihang.conn.MyBalanceGet;
import com.lc.maihang.interfaces.OnItemViewClickCallBack;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.AddressItemData;
import com.lc.maihang.model.GoodsOrderInfo;
import com.lc.maihang.model.MyBalanceModel;
import com.lc.maihang.utils.MoneyUtils;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;
import com.fenrilio.helper.app.AppCallBack;
import com.fenrilio.helper.bound.BoundView;
import com.fenrilio.helper.http.AsyCallBack;
import com.fenrilio.helper.util.UtilFormat;
import com.fenrilio.helper.util.UtilToast;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click listener so the confirm button bound with isClick reaches onClick.
 */
public class ConfirmOrderActivity extends BaseActivity implements View.OnClickListener {

    //确认订单页面

    private OrderKeys keys = new OrderKeys();
    /**
     * Set by setKeysDataToJson, so the event handlers that write to it need init to have run
     * first; it is the same object held in keys.shop.
     */
    public OrderKeys.ShopItemKey shopItemKey;
    public OrderKeys.GoodsItemKey goodsKeys;

    private String Keys = "";
    private Gson gson = new Gson();

    /**
     * Stays "0" unless the balance request succeeds with code 200; that value is passed to the
     * payment screen.
     */
    private String balance = "0";
    /**
     * The formatted payable total after discounts, shown in totalPriceTv and copied into
     * shopItemKey.price.
     */
    private String total_price = "0";
    /**
     * Unit price of the goods as a string, taken from goods_info.price.
     */
    private String singlePrice = "0";
    private String goods_total_Price = "0";
    private ArrayList<AppRecyclerAdapter.Item> list = new ArrayList<>();
    @BoundView(R.id.confirm_order_recyclerview)
    private RecyclerView recyclerView;
    private ConfrimOrderAdatper orderAdatper;
    @BoundView(isClick = true, value = R.id.confirm_order_btn)
    private TextView cofirmBtn;
    @BoundView(R.id.confrim_order_total_price_tv)
    private TextView totalPriceTv;
    private GoodsOrderInfo goods_info;
    private OrderBottomItem orderBottomItem;
    /**
     * Coupon and red packet id and amount, as strings for the request; they stay empty or "0"
     * until the user picks one.
     */
    public String coupon_id = "";
    public String coupon_price = "0";
    public String redpacket_id = "";
    public String redpacket_price = "0";
    private AddressData addressItem;
    private double couponPrice = 0;
    /**
     * Total before discounts (goods plus freight); each discount handler subtracts from this base,
     * so a new pick replaces the old amount instead of stacking.
     */
    private double t_Price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewAsy(R.layout.activity_order_confirm);
    }

    @Override
    public void onAsyLayoutInit(Bundle asyParam) {
        super.onAsyLayoutInit(asyParam);
        setTitleName("确认订单");
        // Registered here and unregistered in onDestroy; the Subscribe handlers below only receive
        // events in between.
        EventBus.getDefault().register(this);
        setAppCallBack(new OrderCallBack());

        goods_info = (GoodsOrderInfo) getIntent().getSerializableExtra("goods_info");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(orderAdatper = new ConfrimOrderAdatper(context, new ItemClickListen()));
        // With no saved address an empty AddressData is used; the same object is added to the
        // adapter and later filled in by onAddress, so the row updates without being replaced.
        if (goods_info.address == null) {
            addressItem = new AddressData();
        } else {
            addressItem = goods_info.address;
        }
        orderAdatper.addItem(addressItem);
        orderAdatper.addItem(goods_info.shop);

        DetailsGoodsChildItem childItem = new DetailsGoodsChildItem();
        childItem.attrs = goods_info.attrs;
        childItem.goods_title=goods_info.goods_title;
        Log.e("标题",goods_info.goods_title);
        childItem.goods_id = goods_info.goods_id;
        childItem.picUrl = goods_info.picUrl;
        childItem.price = goods_info.price;
        childItem.number = String.valueOf(goods_info.number);
        orderAdatper.addItem(childItem);
        orderBottomItem = new OrderBottomItem();
        singlePrice = goods_info.price;
        _Price = Double.valueOf(singlePrice) * goods_info.number;
        // goods_total_Price is goods only, without freight; it is the price handed to the coupon
        // and red packet lists.
        orderBottomItem.goods_total_Price = Double.valueOf(singlePrice) * goods_info.number;

        orderBottomItem.freight_type=goods_info.freight_type;
        orderBottomItem.freight = goods_info.freight;
        // Type 1 charges no per-extra-item freight; type 2 charges renew_freight for each item
        // after the first, e.g. renew "2" and number 3 give 2 × 2 = 4.0.
        if (goods_info.freight_type==1){
            orderBottomItem.renew_freight= "0";
        }else if (goods_info.freight_type==2){
            orderBottomItem.renew_freight= String.valueOf(Double.valueOf(goods_info.renew_freight) * (goods_info.number-1));
        }
        // Example: price "10", number 3, freight "5", renew 4.0 gives 30 + 5 + 4 = 39, formatted
        // and shown below.
        orderBottomItem.total_price = Double.valueOf(goods_info.price) * Double.valueOf(goods_info.number) + Double.valueOf(orderBottomItem.freight) + Double.valueOf(orderBottomItem.renew_freight);
        orderBottomItem.shop_id = goods_info.shop_id;
        orderBottomItem.number = goods_info.number;
        orderBottomItem.isRedpacketShow = true;
        orderAdatper.addItem(orderBottomItem);
        t_Price = orderBottomItem.total_price;
        total_price = UtilFormat.getInstance().formatPrice(orderBottomItem.total_price);
        totalPriceTv.setText("￥" + total_price);
        // Must run after total_price is set, because the request copies it as the shop price.
        setKeysDataToJson();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_order_btn:
                // Refuses checkout until an address with non-empty text is set, either from
                // goods_info or through onAddress.
                if (addressItem.address.equals("")) {
                    UtilToast.show("请选择收货地址");
                    return;
                }
                myBalanceGet.execute();
                break;
        }
    }

    /**
     * Refreshes the balance and the pay-password flag before payment; onEnd opens the payment
     * screen after the request ends, whether or not onSuccess ran, then closes this screen.
     */
    private MyBalanceGet myBalanceGet = new MyBalanceGet(new AsyCallBack<MyBalanceModel>() {

        @Override
        public void onSuccess(String toast, int type, MyBalanceModel model) throws Exception {
            if (model.code == 200) {
                balance = model.data.balance;
                if (model.data.pay_pass.equals("1")) {
                    BaseApplication.BasePreferences.saveIsPayPass(true);
                } else {
                    BaseApplication.BasePreferences.saveIsPayPass(false);
                }
            }

        }

        @Override
        public void onEnd(String toast, int type) throws Exception {
            ShouYinActivity.StartActivity(context, "", String.valueOf(goods_info.goods_id), balance, total_price, getKeys(), false);
            finish();
        }

    });

    /**
     * Builds the request as one shop entry holding one goods entry; call it only once, since it
     * adds to keys.shop each time it runs.
     */
    public void setKeysDataToJson() {
        keys.goods_id = goods_info.goods_id;
        keys.user_id = BaseApplication.BasePreferences.readUid();
        shopItemKey = new OrderKeys.ShopItemKey();
        shopItemKey.message="";
        // Service charges scale with quantity and are kept to two decimals, e.g. "1.5" × 3 gives
        // "4.50".
        shopItemKey.charges =MoneyUtils.setDoubleToString((Double.valueOf(goods_info.charges)*goods_info.number),2);
        shopItemKey.group_status="0";
        shopItemKey.red_packet_id = redpacket_id;
        shopItemKey.red_packet_price = redpacket_price;
        shopItemKey.coupon_id = coupon_id;
        shopItemKey.coupon_price = coupon_price;
        shopItemKey.title = goods_info.shop.title;
        shopItemKey.shop_id = goods_info.shop_id;
        if(goods_info.freight_type == 1){
            shopItemKey.freight = goods_info.freight; //运费
        }else if(goods_info.freight_type==2){
            // For type 2 the request freight is base plus the extra-item part, e.g. 5 + 2 × (3 −
            // 1) = 9.0.
            shopItemKey.freight = String.valueOf(Double.valueOf(goods_info.freight)+Double.valueOf(goods_info.renew_freight)*Double.valueOf(goods_info.number-1));
        }
        shopItemKey.price = total_price;
        goodsKeys = new OrderKeys.GoodsItemKey();
        goodsKeys.attr = goods_info.attrs;
        goodsKeys.number = String.valueOf(goods_info.number);
        goodsKeys.price = singlePrice;
        goodsKeys.title = goods_info.goods_title;
        goodsKeys.thumb_img = goods_info.picUrl;
        goodsKeys.member_id = BaseApplication.BasePreferences.readUid();
        goodsKeys.rebate_percentage = "0";
        goodsKeys.limited_status = "0";
        goodsKeys.goods_id = goods_info.goods_id;

        shopItemKey.list.add(goodsKeys);

        keys.shop.add(shopItemKey);
        // The address fields are filled only when goods_info came with one; otherwise onAddress
        // fills them later.
        if (goods_info.address != null) {
            keys.address_id = goods_info.address.id;
            keys.address.phone = goods_info.address.phone;
            keys.address.address = goods_info.address.address;
            keys.address.area_info = goods_info.address.area_info;
            keys.address.name = goods_info.address.name;
        }
    }

    /**
     * Serializes keys as it stands at call time, so changes made by the event handlers to
     * shopItemKey and keys.address are included.
     */
    public String getKeys() {
        Keys = gson.toJson(keys);
        Log.e("Keys--JSON", Keys);
        return Keys;
    }

    /**
     * Applies an address picked on the address list; POSTING runs it on the thread that posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onAddress(AddressItemData addressItem) {
        keys.address_id = addressItem.id;
        keys.address.phone = addressItem.phone;
        keys.address.name = addressItem.name;
        keys.address.address = addressItem.address;
        keys.address.area_info = addressItem.area_info;
        // Only type 2 freight depends on the address; type 1 keeps the freight from goods_info.
        if (goods_info.freight_type== 2){
            shopItemKey.freight = UtilFormat.getInstance().formatPrice(Double.valueOf(addressItem.freight)+Double.valueOf(addressItem.renew_freight)*Double.valueOf((goods_info.number-1)));
        }
        // Copies the fields into the existing addressItem, which the adapter shows and onClick
        // checks, instead of swapping the reference.
        this.addressItem.id = addressItem.id;
        this.addressItem.area_id = addressItem.area_id;
        this.addressItem.area_info = addressItem.area_info;
        this.addressItem.name = addressItem.name;
        this.addressItem.phone = addressItem.phone;
        this.addressItem.template_id = addressItem.template_id;
        this.addressItem.status = addressItem.status;
        this.addressItem.address = addressItem.address;
        if (goods_info.freight_type == 2){
            orderBottomItem.freight = addressItem.freight;
            orderBottomItem.renew_freight = UtilFormat.getInstance().formatPrice((Double.valueOf(addressItem.renew_freight) * (goods_info.number-1)));
            // Rebuilds the pre-discount base with the new freight, then takes off any coupon and
            // red packet already picked.
            t_Price = Double.valueOf(goods_info.price) * Double.valueOf(goods_info.number) + Double.valueOf(orderBottomItem.freight) + Double.valueOf(orderBottomItem.renew_freight);
            orderBottomItem.total_price = t_Price - orderBottomItem.coupon_price - orderBottomItem.redpacket_price;
            total_price = UtilFormat.getInstance().formatPrice(orderBottomItem.total_price);
            totalPriceTv.setText("￥" + total_price);
            shopItemKey.price = total_price;
        }
        orderAdatper.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCoupon(CouponDataItem couponDataItem) {
        coupon_id = couponDataItem.id;
        coupon_price = couponDataItem.actual_price;
        shopItemKey.coupon_id = coupon_id;
        shopItemKey.coupon_price = coupon_price;
        orderBottomItem.coupon = "-¥" + couponDataItem.actual_price;
        orderBottomItem.coupon_price = Double.valueOf(couponDataItem.actual_price);
        orderBottomItem.total_price = t_Price - orderBottomItem.coupon_price - orderBottomItem.redpacket_price;
        total_price = UtilFormat.getInstance().formatPrice(orderBottomItem.total_price);
        totalPriceTv.setText("￥" + total_price);
        shopItemKey.price = total_price;
        orderAdatper.notifyDataSetChanged();
        // Its result is only logged here; the request is serialized again when checkout runs.
        getKeys();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onRedPacket(RedPacketDataItem redPacketDataItem) {
        redpacket_id = redPacketDataItem.id;
        redpacket_price = redPacketDataItem.actual_price;
        shopItemKey.red_packet_id = redpacket_id;
        shopItemKey.red_packet_price = redpacket_price;
        orderBottomItem.redpacket = "-¥" + redPacketDataItem.actual_price;
        orderBottomItem.redpacket_price = Double.valueOf(redPacketDataItem.actual_price);
        orderBottomItem.total_price = t_Price - orderBottomItem.coupon_price - orderBottomItem.redpacket_price;
        total_price = UtilFormat.getInstance().formatPrice(orderBottomItem.total_price);
        totalPriceTv.setText("￥" + total_price);
        shopItemKey.price = total_price;
        orderAdatper.notifyDataSetChanged();
        getKeys();
    }

    /**
     * Handles row actions from the adapter, told apart by tag string.
     */
    private class ItemClickListen implements OnItemViewClickCallBack {
        @Override
        public void onItemViewClickCallBack(int position, String tag, Object object) {
            switch (tag) {
                // Both address tags open the address list in pick mode for this shop.
                case "添加地址":
                    startActivity(new Intent(context, MemberAddressListActivity.class).putExtra("isCheck", true).putExtra("shop_id", goods_info.shop_id));
                    break;
                case "切换地址":
                    startActivity(new Intent(context, MemberAddressListActivity.class).putExtra("isCheck", true).putExtra("shop_id", goods_info.shop_id));
                    break;
                case "留言":
                    String msg = (String) object;
                    Log.e("留言", position + "---" + msg);
                    // position is used as an index into keys.shop, which holds the single shop
                    // entry built by setKeysDataToJson.
                    keys.shop.get(position).message = msg;
                    break;
                case "选择优惠券":
                    // Takes the clicked bottom item as orderBottomItem, so the later coupon event
                    // updates that object.
                    orderBottomItem = (OrderBottomItem) object;
                    int itemPosition = orderBottomItem.position;
                    double price = orderBottomItem.goods_total_Price;
                    Log.e("选择优惠券", price + "====" + "价格=");
                    // The list gets the goods-only total, not the freight-inclusive total, as its
                    // price.
                    startActivity(new Intent(context, ShopCouponListActivity.class).putExtra("shop_id", goods_info.shop_id).putExtra("price", String.valueOf(price)));
                    break;
                case "选择红包":
                    orderBottomItem = (OrderBottomItem) object;
                    double redpacket = orderBottomItem.goods_total_Price;
                    Log.e("选择红包", redpacket + "===" + "价格=");
                    startActivity(new Intent(context, ShopRedPacketListActivity.class).putExtra("shop_id", goods_info.shop_id).putExtra("price", String.valueOf(redpacket)));
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private double _Price;

    /**
     * An empty AppCallBack passed to setAppCallBack during init.
     */
    public class OrderCallBack implements AppCallBack {

    }
}
