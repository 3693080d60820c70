/*
 * Exercises the cart, checkout, cashier and order-list jobs against the fake backend, reaching
 * each screen through the same taps the app uses. Tests seed member 1's cart and orders straight
 * into the server's State with the static helpers cartRow, order, addGoods and ship, which
 * ShopsGoodsTest and other tests can reuse. singleOrder and cartOrder build a confirm screen,
 * submit turns it into the cashier, and payWithBalance pays there with member 1's pay password.
 * Assertions check the totals on screen and then the orders, balance, coupons and wallet log left
 * on the server. The money cases rest on member 1 starting with a balance of 500.00.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.call;
import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.all;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.row;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static com.lc.maihang.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alipay.sdk.app.PayTask;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.order.ChangePayPswActivity;
import com.lc.maihang.activity.order.ConfirmOrderActivity;
import com.lc.maihang.activity.order.ConfirmShopMoreOrderActivity;
import com.lc.maihang.activity.order.ForgetPayPswActivity;
import com.lc.maihang.activity.order.ForgetPayPswPhoneVerActivity;
import com.lc.maihang.activity.order.LogisticsInfoActivity;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.activity.order.OrderDetailsActivity;
import com.lc.maihang.activity.order.ShopCouponListActivity;
import com.lc.maihang.activity.order.ShopRedPacketListActivity;
import com.lc.maihang.activity.order.ShouYinActivity;
import com.lc.maihang.dialog.GoodsAttrDialog;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart, order and payment jobs C1-C22, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** A row of member 1's cart. */
    private void cartRow(int cartId, String goodsId, String attr, int number) {
        // Fills the instance rule's state; the static overload below does the real work.
        cartRow(backend.server.state, cartId, goodsId, attr, number);
    }

    /** A row of member 1's cart, put there on the server. */
    static State.CartItem cartRow(State state, int cartId, String goodsId, String attr, int number) {
        // The row's price is copied from the goods' SKU when the row is created, so a later change
        // to the SKU price does not reach existing rows. The row always belongs to user "1".
        State.CartItem c = new State.CartItem();
        c.cart_id = cartId;
        c.user_id = "1";
        c.goods_id = goodsId;
        c.attr = attr;
        c.number = number;
        c.price = state.goods(goodsId).sku(attr).price;
        state.cart.add(c);
        return c;
    }

    /** Logs in, fills the cart with two goods of two shops and opens the cart tab. */
    private NavigationActivity cart() {
        // Row 1 is goods 1 in 4L, two pieces; row 2 is goods 3, one piece, in another shop. Login
        // comes after seeding, so the cart tab loads both rows.
        cartRow(1, "1", "4L", 2);
        cartRow(2, "3", "前轮,陶瓷", 1);
        backend.login();
        NavigationActivity main = backend.start(NavigationActivity.class, null);
        backend.click(main, R.id.main_radio3);
        return main;
    }

    @Test
    public void C1_loadCart() {
        NavigationActivity main = cart();
        View list = main.findViewById(R.id.car_recycler_view);
        assertEquals("南岗汽车维修中心", text(list, R.id.car_shop_name, 0));
        assertEquals("道里汽配城", text(list, R.id.car_shop_name, 1));
        assertEquals("全合成机油 5W-30", text(list, R.id.car_good_name, 0));
        assertEquals("x2", text(list, R.id.car_good_number, 0));
        assertEquals("前轮,陶瓷", text(list, R.id.car_good_content, 1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.car_edit).getVisibility());
    }

    @Test
    public void C2_selectAndTotal() {
        NavigationActivity main = cart();
        View list = main.findViewById(R.id.car_recycler_view);
        backend.click(main, R.id.car_check_all_layout);
        // Selecting everything gives 856.00. Deselecting the second shop leaves 596.00, so row 0
        // is 2 × 298.00 and goods 3 costs 260.00.
        assertEquals("¥856.00", text(main, R.id.car_total));
        all(list, R.id.car_shop_check_layout).get(1).performClick();
        backend.idle();
        assertEquals("¥596.00", text(main, R.id.car_total));
        // row() climbs from a text view to its row; tapping the shop name opens the shop and
        // tapping a goods name opens its detail page with goods_id.
        row(all(list, R.id.car_shop_name).get(0)).performClick();
        assertEquals(ShopInfoActivity.class.getName(), screen(next(main)));
        row(all(list, R.id.car_good_name).get(1)).performClick();
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void C3_changeQuantity() {
        NavigationActivity main = cart();
        backend.click(main, R.id.car_edit);
        View list = main.findViewById(R.id.car_recycler_view);
        // Edit mode shows the quantity steppers. Adding on row 0 takes it from 2 to 3, both on the
        // server and in the list.
        all(list, R.id.car_good_calculate_add).get(0).performClick();
        backend.idle();
        assertEquals("修改成功", toast());
        assertEquals(3, backend.server.state.cart.get(0).number);
        assertEquals("3", text(list, R.id.car_good_calculate_number, 0));
        // Minus on a row already at 1 must leave it at 1.
        all(list, R.id.car_good_calculate_minus).get(1).performClick();
        backend.idle();
        assertEquals(1, backend.server.state.cart.get(1).number);
        // With inventory cut to 1, adding is refused with a toast, and the shown quantity does not
        // move.
        backend.server.state.goods("3").sku("前轮,陶瓷").inventory = 1;
        all(list, R.id.car_good_calculate_add).get(1).performClick();
        backend.idle();
        assertEquals("库存不足", toast());
        assertEquals("1", text(list, R.id.car_good_calculate_number, 1));
    }

    @Test
    public void C4_changeSpecInCart() {
        NavigationActivity main = cart();
        backend.click(main, R.id.car_edit);
        all(main.findViewById(R.id.car_recycler_view), R.id.car_good_calculate_attribute_edit).get(0).performClick();
        backend.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoodsAttrDialog);
        ((View) withText(root(dialog), "1L").getParent()).performClick();
        backend.idle();
        assertEquals("¥88.00", text(root(dialog), R.id.goods_attr_price));
        backend.click(root(dialog), R.id.goods_attr_add_car);
        assertEquals("修改成功", toast());
        assertEquals("1L", backend.server.state.cart.get(0).attr);
        assertEquals("1L", text(main.findViewById(R.id.car_recycler_view), R.id.car_good_calculate_attribute, 0));
    }

    @Test
    public void C5_deleteFromCart() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_edit).performClick();
        // Delete with nothing selected is refused with a toast. The idle comes after that
        // assertion.
        main.findViewById(R.id.car_settle_delete).performClick();
        assertEquals("请选择商品", toast());
        backend.idle();
        all(main.findViewById(R.id.car_recycler_view), R.id.car_good_check_layout).get(1).performClick();
        backend.click(main, R.id.car_settle_delete);
        assertEquals("删除成功", toast());
        assertEquals(1, backend.server.state.cart.size());
        // Deleting one row leaves one in the list and on the server, and the edit button returns
        // to its non-edit label.
        assertEquals("编辑", text(main, R.id.car_edit));
        assertEquals(1, all(main.findViewById(R.id.car_recycler_view), R.id.car_good_name).size());
    }

    @Test
    public void C6_cartCheckout() {
        cartRow(1, "1", "4L", 2);
        cartRow(2, "3", "前轮,陶瓷", 1);
        NavigationActivity main = backend.home();
        // Tapping the cart while signed out leads to login; once logged in through that login
        // screen, the cart is in use in the same shell.
        main.findViewById(R.id.main_radio3).performClick();
        backend.login(backend.follow(main, LoginRegisterActivity.class), ServerRule.USERNAME, ServerRule.PASSWORD);
        main.findViewById(R.id.car_check_all_layout).performClick();
        // Outside edit mode, car_settle_delete is the settle button. It passes the selected cart
        // ids and goods ids as comma-joined strings in row order.
        backend.click(main, R.id.car_settle_delete);
        Intent confirm = next(main);
        assertEquals(ConfirmShopMoreOrderActivity.class.getName(), screen(confirm));
        assertEquals("1,2", confirm.getStringExtra("cart_id"));
        assertEquals("1,3", confirm.getStringExtra("goods_id"));
    }

    /**
     * Buy now from goods 1's page: 1L, 2 pieces (176.00), to the default address in Harbin, where the shop's
     * freight is 8.00 for the first and 2.00 for each further one.
     */
    private ConfirmOrderActivity singleOrder() {
        backend.login();
        NormalGoodsDetailActivity page = ShopsGoodsTest.goods(backend, "1");
        // The spec dialog starts at one piece, so one add makes two: 2 × 88.00 = 176.00. The
        // freight to Harbin is 8.00 + 2.00, giving the 186.00 that C7 checks.
        Dialog dialog = ShopsGoodsTest.chooseSpec(backend, page, R.id.goods_details_buynow_layout, "1L");
        dialog.findViewById(R.id.calculate_add).performClick();
        dialog.findViewById(R.id.goods_attr_buy).performClick();
        return backend.follow(page, ConfirmOrderActivity.class);
    }

    /** The cashier the confirm screen opens on submit. */
    private ShouYinActivity submit(Activity confirm) {
        // Submitting must finish the confirm screen and start the cashier; the returned cashier is
        // started from that same intent.
        backend.click(confirm, R.id.confirm_order_btn);
        Intent cashier = next(confirm);
        assertEquals(ShouYinActivity.class.getName(), screen(cashier));
        assertTrue(confirm.isFinishing());
        return backend.start(ShouYinActivity.class, cashier);
    }

    private void payWithBalance(ShouYinActivity cashier) {
        // With balance as the chosen method, tapping the pay button opens the password keyboard.
        // "666666" is member 1's pay password.
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        backend.typePassword("666666");
    }

    @Test
    public void C7_confirmSingleOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        // 176.00 for the goods plus 10.00 freight.
        assertEquals("￥186.00", text(confirm, R.id.confrim_order_total_price_tv));
        ShouYinActivity cashier = submit(confirm);
        assertEquals("186.00", cashier.price);
        assertEquals("余额支付186.00元", text(cashier, R.id.syt_bottom_price));
        // The submitted order travels as a JSON "keys" extra. Checking for the address id proves
        // the default address was used.
        assertTrue(cashier.getIntent().getStringExtra("keys").contains("\"address_id\":\"1\""));
    }

    /** Checks the whole cart out to its confirm screen. */
    private ConfirmShopMoreOrderActivity cartOrder() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_check_all_layout).performClick();
        backend.click(main, R.id.car_settle_delete);
        // The multi-shop confirm screen is opened from the intent the settle button started.
        return backend.open(ConfirmShopMoreOrderActivity.class, next(main));
    }

    private static View view(Activity activity, int id) {
        // The first view with this id anywhere in the screen's tree. Ids inside list rows repeat,
        // so findViewById alone is not used here.
        return all(root(activity), id).get(0);
    }

    @Test
    public void C8_confirmCartOrder() {
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        // Three pieces: two of goods 1 and one of goods 3.
        assertEquals("共3件商品 合计: ", text(confirm, R.id.confrim_order_num_tv));
        // goods 1 has the shop's freight to Harbin: 8.00 and 2.00 for the second
        assertEquals("￥866.00", text(confirm, R.id.confrim_order_total_price_tv));
        view(confirm, R.id.item_order_redpacket_layout).performClick();
        ShopRedPacketListActivity packets = backend.follow(confirm, ShopRedPacketListActivity.class);
        view(packets, R.id.item_coupon_layout).performClick();
        backend.idle();
        assertEquals("￥861.00", text(confirm, R.id.confrim_order_total_price_tv));
        ShouYinActivity cashier = submit(confirm);
        // The cart route marks the cashier with isCar, and the red packet id rides along in keys.
        assertTrue(cashier.getIntent().getBooleanExtra("isCar", false));
        assertEquals("861.00", cashier.price);
        assertTrue(cashier.getIntent().getStringExtra("keys").contains("\"red_packet_id\":\"1\""));
    }

    @Test
    public void C13_cashierBalancePay() {
        ShouYinActivity cashier = submit(singleOrder());
        payWithBalance(cashier);
        assertEquals("余额支付成功", toast());
        Intent orders = next(cashier);
        assertEquals(MyOrderActivity.class.getName(), screen(orders));
        // A successful balance payment opens my orders with type 3 and finishes the cashier.
        assertEquals(3, orders.getIntExtra("type", 0));
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(1, order.status);
        assertEquals(186.0, order.price, 0);
        // 500.00 − 186.00 = 314.00. The wallet log records the payment with type_id "3".
        assertEquals(314.0, backend.server.state.member("1").balance, 0);
        assertEquals("3", backend.server.state.wallet_log.get(0).type_id);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void C9_pickDeliveryAddress() {
        // Status "2" on the only seeded address leaves the confirm screen with no default address,
        // so submit is refused until one is picked.
        backend.server.state.addresses.get(0).status = "2";
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        confirm.findViewById(R.id.confirm_order_btn).performClick();
        assertEquals("请选择收货地址", toast());
        view(confirm, R.id.item_address_empty_layout).performClick();
        MemberAddressListActivity addresses = backend.follow(confirm, MemberAddressListActivity.class);
        view(addresses, R.id.item_address_layout).performClick();
        assertTrue(addresses.isFinishing());
        backend.idle();
        assertEquals("王先生", text(confirm, R.id.item_order_address_name_tv));
        assertEquals("黑龙江省 哈尔滨市 南岗区学府路100号",
                text(confirm, R.id.item_order_address_areainfo_tv));
        assertTrue(submit(confirm).getIntent().getStringExtra("keys").contains("\"address_id\":\"1\""));
    }

    @Test
    public void C10_pickCouponForOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        view(confirm, R.id.item_order_coupon_layout).performClick();
        ShopCouponListActivity coupons = backend.follow(confirm, ShopCouponListActivity.class);
        assertEquals("满100减10", text(coupons, R.id.item_coupon_title_tv));
        view(coupons, R.id.item_coupon_layout).performClick();
        assertTrue(coupons.isFinishing());
        backend.idle();
        // The coupon takes 10.00 off 186.00. After payment the server keeps coupon_price 10,
        // charges 176, and marks the member's coupon status "1".
        assertEquals("￥176.00", text(confirm, R.id.confrim_order_total_price_tv));
        ShouYinActivity cashier = submit(confirm);
        payWithBalance(cashier);
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(10.0, order.coupon_price, 0);
        assertEquals(176.0, order.price, 0);
        assertEquals("1", backend.server.state.member_coupons.get(0).status);
    }

    @Test
    public void C11_pickRedPacketForOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        view(confirm, R.id.item_order_redpacket_layout).performClick();
        ShopRedPacketListActivity packets = backend.follow(confirm, ShopRedPacketListActivity.class);
        assertEquals("新人红包", text(packets, R.id.item_coupon_title_tv));
        view(packets, R.id.item_coupon_layout).performClick();
        backend.idle();
        // The red packet takes 5.00 off 186.00.
        assertEquals("￥181.00", text(confirm, R.id.confrim_order_total_price_tv));
        assertTrue(submit(confirm).getIntent().getStringExtra("keys").contains("\"red_packet_id\":\"1\""));
    }

    @Test
    public void C12_orderNotePerShop() {
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        // The note goes into the first shop's field only.
        type(all(root(confirm), R.id.order_bottom_message).get(0), "周末送货");
        ShouYinActivity cashier = submit(confirm);
        // 866.00 exceeds the 500.00 balance, so the cashier defaults to WeChat. Paying creates one
        // order per shop and empties the cart; only the first order carries the note.
        assertEquals("微信支付866.00元", text(cashier, R.id.syt_bottom_price));
        backend.click(cashier, R.id.syt_bottom_price);
        assertEquals("周末送货", backend.server.state.orders.get(0).message);
        assertEquals("", backend.server.state.orders.get(1).message);
        assertTrue(backend.server.state.cart.isEmpty());
    }

    @Test
    public void C12_orderNoteAfterAnotherAddress() {
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        type(all(root(confirm), R.id.order_bottom_message).get(0), "周末送货");
        // another address draws the order afresh: the note field shows the note the order carries
        view(confirm, R.id.item_choose_address_layout).performClick();
        view(backend.follow(confirm, MemberAddressListActivity.class), R.id.item_address_layout).performClick();
        backend.idle();
        // The test does not fix whether the typed note survives the redraw. It only requires that
        // the submitted note equals what the field shows afterwards.
        String note = text(root(confirm), R.id.order_bottom_message, 0);
        backend.click(submit(confirm), R.id.syt_bottom_price);
        assertEquals(note, backend.server.state.orders.get(0).message);
    }

    @Test
    public void C14_cashierWeChatPay() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_ll_wx).performClick();
        assertEquals("微信支付186.00元", text(cashier, R.id.syt_bottom_price));
        backend.click(cashier, R.id.syt_bottom_price);
        // WeChat pay creates the order at status 0, leaves the balance at 500.00, and keeps the
        // cashier open with no next screen.
        assertEquals(0, backend.server.state.orders.get(0).status);
        assertEquals(500.0, backend.server.state.member("1").balance, 0);
        assertNull(next(cashier));
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void C15_cashierAlipayPay() throws Exception {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_ll_zfb).performClick();
        backend.click(cashier, R.id.syt_bottom_price);
        // With the stubbed PayTask not paid, the first tap goes nowhere. After setPaid(true), a
        // second tap succeeds, and only one order exists, so retrying did not duplicate it.
        assertNull(next(cashier));
        PayTask.setPaid(true);
        backend.click(cashier, R.id.syt_bottom_price);
        assertEquals("支付成功", toast());
        assertTrue(cashier.isFinishing());
        assertEquals(1, backend.server.state.orders.size());
        State.Order o = backend.server.state.orders.get(0);
        assertEquals(186.0, o.price, 0);
        // The order turns paid only when the Alipay notify call reports TRADE_SUCCESS for its
        // order number. After that the list shows it waiting for shipment.
        call("Alipay/notifyurl", "trade_status", "TRADE_SUCCESS", "total_amount", "186.00", "out_trade_no", o.order_number);
        assertEquals(1, o.status);
        MyOrderActivity orders = backend.follow(cashier, MyOrderActivity.class);
        assertEquals("待发货", text(orders, R.id.item_order_status_tv));
    }

    @Test
    public void C16_paymentKeyboard() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        Dialog keyboard = ShadowDialog.getLatestDialog();
        backend.typePassword("12");
        ((GridView) keyboard.findViewById(R.id.gv_keybord)).performItemClick(null, 11, 11);
        assertEquals("1", text(root(keyboard), R.id.tv_pass1));
        assertEquals("", text(root(keyboard), R.id.tv_pass2));
        assertEquals("修改密码", text(root(keyboard), R.id.keyword_changepsw));
        // Change-password and forgot-password both leave the cashier and close the keyboard.
        // Cancel opens nothing, and no order is created by any of these paths.
        keyboard.findViewById(R.id.keyword_changepsw).performClick();
        assertEquals(ChangePayPswActivity.class.getName(), screen(next(cashier)));
        assertFalse(keyboard.isShowing());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.keyword_forgetpsw).performClick();
        assertEquals(ForgetPayPswPhoneVerActivity.class.getName(), screen(next(cashier)));
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.keyboard_cancel).performClick();
        assertNull(next(cashier));
        assertTrue(backend.server.state.orders.isEmpty());
    }

    private State.Order order(int status) {
        return order(backend.server.state, status);
    }

    /** Member 1's order of one goods 1 (4L) at shop 101, 298.00, in that state, put there on the server. */
    static State.Order order(State state, int status) {
        State.Order o = new State.Order();
        // The id counts up from the orders already present, so orders seeded in sequence get ids
        // 1, 2, 3… The order number is "2000" plus the id, and the shop order number adds a "1" to
        // that.
        o.id = String.valueOf(state.orders.size() + 1);
        o.order_number = "2000" + o.id;
        o.shop_order_number = o.order_number + "1";
        o.user_id = "1";
        o.shop_id = "101";
        o.status = status;
        // goods_price and price are both 298, which matches one piece of goods 1 in 4L.
        o.goods_price = o.price = 298;
        o.coupon_id = o.red_packet_id = o.message = "";
        o.address_name = "王先生";
        o.address_phone = "13800000000";
        o.address_area = "黑龙江省 哈尔滨市 南岗区";
        o.address_site = "学府路100号";
        // Unpaid orders (status 0) have no pay time; every other status gets a fixed timestamp,
        // which C21 reads back.
        o.pay_time = status == 0 ? "" : "2024-05-01 10:00:00";
        addGoods(state, o, "1", "4L");
        state.orders.add(o);
        return o;
    }

    /** One piece of the goods in that spec, at its price, added to the order. */
    static State.OrderGoods addGoods(State state, State.Order o, String goodsId, String attr) {
        State.Goods goods = state.goods(goodsId);
        State.OrderGoods g = new State.OrderGoods();
        // Goods line ids are the shop order number plus a 1-based position in the order.
        g.id = o.shop_order_number + "-" + (o.goods.size() + 1);
        g.goods_id = goodsId;
        g.attr = attr;
        g.number = 1;
        g.price = goods.sku(attr).price;
        g.title = goods.title;
        g.thumb_img = goods.thumb_img;
        o.goods.add(g);
        return g;
    }

    /** The seller ships the order by 顺丰. */
    static void ship(State.Order o) throws Exception {
        // Goes through the seller endpoint, not the state, so the order moves to shipped the same
        // way it does in the app. The tracking number is "SF100" plus the order id, which C21 and
        // C22 check.
        call("seller/ship_order", "shop_id", "101", "express_value", "shunfeng", "express_number", "SF100" + o.id,
                "order_number", o.shop_order_number);
    }

    /** Logs in and opens my orders on that tab, as the Mine tab does. */
    static MyOrderActivity myOrders(ServerRule backend, int type) {
        backend.login();
        return backend.open(MyOrderActivity.class, new Intent().putExtra("type", type));
    }

    private MyOrderActivity myOrders(int type) {
        return myOrders(backend, type);
    }

    @Test
    public void C17_myOrders() throws Exception {
        order(0);
        // Seeds a pending, a shipped and a received order, with ids 1, 2 and 3.
        ship(order(1));
        order(3);
        backend.login();
        NavigationActivity main = backend.start(NavigationActivity.class, null);
        backend.click(main, R.id.main_radio4);
        main.findViewById(R.id.my_allorder_layout).performClick();
        MyOrderActivity orders = backend.follow(main, MyOrderActivity.class);
        View list = orders.findViewById(R.id.my_order_recyclerview);
        // The first row is order 3, the last one seeded, and the second row is the shipped one.
        // The pending tab (radio2) holds only the unpaid order, with a cancel button.
        assertEquals("已收货", text(list, R.id.item_order_status_tv, 0));
        assertEquals("去评价", text(list, R.id.item_order_btn2, 0));
        assertEquals("已发货", text(list, R.id.item_order_status_tv, 1));
        assertEquals("确认收货", text(list, R.id.item_order_btn2, 1));
        assertEquals("¥298.00", text(list, R.id.item_order_price_tv, 0));
        backend.click(orders, R.id.my_order_radio2);
        assertEquals(1, all(list, R.id.item_order_status_tv).size());
        assertEquals("取消订单", text(list, R.id.item_order_btn1, 0));
    }

    /** The cashier for a pending order, opened from my orders' 支付. */
    private ShouYinActivity payFromList() {
        MyOrderActivity orders = myOrders(2);
        // On the type-2 tab, btn2 on an unpaid order opens the cashier for that order.
        view(orders, R.id.item_order_btn2).performClick();
        backend.idle();
        return backend.follow(orders, ShouYinActivity.class);
    }

    @Test
    public void C18_payPendingOrder() {
        State.Order o = order(0);
        ShouYinActivity cashier = payFromList();
        assertEquals(o.shop_order_number, cashier.getIntent().getStringExtra("order_number"));
        payWithBalance(cashier);
        assertEquals("余额支付成功", toast());
        assertEquals(1, o.status);
        // 500.00 − 298.00 = 202.00.
        assertEquals(202.0, backend.server.state.member("1").balance, 0);
    }

    @Test
    public void C19_cancelOrder() {
        State.Order o = order(0);
        // Ties member coupon 0 to this order as used. Cancelling must return it to status "0", set
        // the order to 5, and leave the tab empty.
        o.coupon_id = "1";
        backend.server.state.member_coupons.get(0).status = "1";
        backend.server.state.member_coupons.get(0).order_number = o.shop_order_number;
        MyOrderActivity orders = myOrders(2);
        view(orders, R.id.item_order_btn1).performClick();
        backend.affirm();
        assertEquals("取消订单成功", toast());
        assertEquals(5, o.status);
        assertEquals("0", backend.server.state.member_coupons.get(0).status);
        assertEquals(View.VISIBLE, orders.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void C20_confirmReceipt() throws Exception {
        State.Order o = order(1);
        ship(o);
        MyOrderActivity orders = myOrders(3);
        view(orders, R.id.item_order_btn2).performClick();
        backend.affirm();
        assertEquals("确认收货成功", toast());
        assertEquals(3, o.status);
        // Confirming receipt sets the order to 3 and each goods line to "2", then switches the
        // list to the radio4 tab.
        assertEquals("2", o.goods.get(0).status);
        assertTrue(((RadioButton) orders.findViewById(R.id.my_order_radio4)).isChecked());
        assertEquals("已收货", text(orders.findViewById(R.id.my_order_recyclerview), R.id.item_order_status_tv, 0));
    }

    @Test
    public void C21_orderDetail() throws Exception {
        State.Order o = order(1);
        ship(o);
        MyOrderActivity orders = myOrders(1);
        view(orders, R.id.item_order_goods_layout).performClick();
        OrderDetailsActivity details = backend.follow(orders, OrderDetailsActivity.class);
        // The details header reads the status, and the logistics button passes the tracking number
        // on.
        assertEquals("待收货", text(details, R.id.base_right_name));
        assertEquals(o.shop_order_number, text(details, R.id.item_orderdetails_order_number_tv));
        assertEquals("2024-05-01 10:00:00", text(details, R.id.item_orderdetails_paytime_tv));
        assertEquals("王先生", text(details, R.id.item_order_address_name_tv));
        view(details, R.id.order_details_logistics_details).performClick();
        Intent logistics = next(details);
        assertEquals(LogisticsInfoActivity.class.getName(), screen(logistics));
        assertEquals("SF100" + o.id, logistics.getStringExtra("express_number"));
    }

    @Test
    public void C22_logisticsTracking() throws Exception {
        State.Order o = order(1);
        ship(o);
        MyOrderActivity orders = myOrders(3);
        view(orders, R.id.item_order_btn0).performClick();
        LogisticsInfoActivity logistics = backend.follow(orders, LogisticsInfoActivity.class);
        // The logistics screen shows the status and waybill lines of a known number. An unknown
        // number gets the empty-state text instead.
        assertEquals("查询成功", toast());
        assertTrue(withText(root(logistics), "物流状态 :已揽收") != null);
        assertTrue(withText(root(logistics), "运单编号 :SF100" + o.id) != null);
        LogisticsInfoActivity unknown = backend.open(LogisticsInfoActivity.class,
                new Intent().putExtra("express_value", "shunfeng").putExtra("express_number", "SF999"));
        assertEquals("查无此单号的物流信息", text(unknown, R.id.empty_tv));
    }

    @Test
    public void wrongPayPasswordThenCancel() {
        State.Order o = order(0);
        ShouYinActivity cashier = payFromList();
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        // A wrong password leaves the order and balance untouched. Cancel then toasts, returns to
        // my orders with type 2, and finishes the cashier.
        Dialog keyboard = backend.typePassword("123456");
        assertEquals("支付密码错误", toast());
        keyboard.findViewById(R.id.keyboard_cancel).performClick();
        assertEquals("取消支付", toast());
        assertEquals(2, next(cashier).getIntExtra("type", 0));
        assertTrue(cashier.isFinishing());
        assertEquals(0, o.status);
        assertEquals(500.0, backend.server.state.member("1").balance, 0);
    }

    @Test
    public void balancePayRefused() {
        State.Order o = order(0);
        ShouYinActivity cashier = payFromList();
        // The balance is lowered after the cashier opened with balance chosen, so the refusal
        // comes from the server: the order stays at 0 and no wallet entry is written.
        backend.server.state.member("1").balance = 100;
        payWithBalance(cashier);
        assertEquals("余额不足", toast());
        assertEquals(2, next(cashier).getIntExtra("type", 0));
        assertEquals(0, o.status);
        assertTrue(backend.server.state.wallet_log.isEmpty());
    }

    @Test
    public void cashierShortBalance() {
        // With 100.00 against 186.00, the cashier starts on WeChat and refuses a switch to
        // balance, leaving the label unchanged.
        backend.server.state.member("1").balance = 100;
        ShouYinActivity cashier = submit(singleOrder());
        assertEquals("微信支付186.00元", text(cashier, R.id.syt_bottom_price));
        cashier.findViewById(R.id.syt_ll_ye).performClick();
        assertEquals("您的余额不足", toast());
        assertEquals("微信支付186.00元", text(cashier, R.id.syt_bottom_price));
    }

    @Test
    public void cashierWithoutPayPassword() {
        // With no pay password, the pay tap sends the user to set one (type 0) instead of opening
        // the keyboard.
        backend.server.state.member("1").pay_pass = null;
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        assertEquals("请先设置支付密码", toast());
        Intent set = next(cashier);
        assertEquals(ForgetPayPswActivity.class.getName(), screen(set));
        assertEquals(0, set.getIntExtra("type", -1));
        assertFalse(ShadowDialog.getLatestDialog() instanceof KeyboardDialog);
    }
}
