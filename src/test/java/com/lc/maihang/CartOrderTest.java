package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.order.ChangePayPswActivity;
import com.lc.maihang.activity.order.ConfirmOrderActivity;
import com.lc.maihang.activity.order.ForgetPayPswPhoneVerActivity;
import com.lc.maihang.activity.order.ShopCouponListActivity;
import com.lc.maihang.activity.order.ShopRedPacketListActivity;
import com.lc.maihang.activity.order.ConfirmShopMoreOrderActivity;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.activity.order.ShouYinActivity;
import com.lc.maihang.model.AddressData;
import com.lc.maihang.model.GoodsOrderInfo;
import com.lc.maihang.model.GoodsShopInfoData;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.server.State;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The cart, order and payment jobs C1-C22, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class CartOrderTest {
    @Rule
    public ServerRule backend = new ServerRule();

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Creates and shows the screen as Android does for that Intent. */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Waits for the app's requests; screens that finished are destroyed, as Android does. */
    private void idle() {
        backend.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (ActivityController<?> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /** A row of member 1's cart. */
    private void cartRow(int cartId, String goodsId, String attr, int number) {
        State.CartItem c = new State.CartItem();
        c.cart_id = cartId;
        c.user_id = "1";
        c.goods_id = goodsId;
        c.attr = attr;
        c.number = number;
        c.price = backend.server.state.goods(goodsId).sku(attr).price;
        backend.server.state.cart.add(c);
    }

    /** Logs in, fills the cart with two goods of two shops and opens the cart tab. */
    private NavigationActivity cart() {
        cartRow(1, "1", "4L", 2);
        cartRow(2, "3", "前轮,陶瓷", 1);
        backend.login();
        NavigationActivity main = start(NavigationActivity.class, null);
        main.findViewById(R.id.main_radio3).performClick();
        idle();
        return main;
    }

    /** The views with that id under root, in layout order. */
    private static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The list row the view is in. */
    private static View row(View view) {
        while (!(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The shown view with that text under root, or null. */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View root, int id, int index) {
        return ((TextView) all(root, id).get(index)).getText().toString();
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
        main.findViewById(R.id.car_check_all_layout).performClick();
        idle();
        assertEquals("¥856.00", ((TextView) main.findViewById(R.id.car_total)).getText().toString());
        all(list, R.id.car_shop_check_layout).get(1).performClick();
        idle();
        assertEquals("¥596.00", ((TextView) main.findViewById(R.id.car_total)).getText().toString());
        row(all(list, R.id.car_shop_name).get(0)).performClick();
        assertEquals(ShopInfoActivity.class.getName(), next(main).getComponent().getClassName());
        row(all(list, R.id.car_good_name).get(1)).performClick();
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void C3_changeQuantity() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_edit).performClick();
        idle();
        View list = main.findViewById(R.id.car_recycler_view);
        all(list, R.id.car_good_calculate_add).get(0).performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, backend.server.state.cart.get(0).number);
        assertEquals("3", text(list, R.id.car_good_calculate_number, 0));
        all(list, R.id.car_good_calculate_minus).get(1).performClick();
        idle();
        assertEquals(1, backend.server.state.cart.get(1).number);
        assertEquals("1", text(list, R.id.car_good_calculate_number, 1));
    }

    @Test
    public void C4_changeSpecInCart() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_edit).performClick();
        idle();
        all(main.findViewById(R.id.car_recycler_view), R.id.car_good_calculate_attribute_edit).get(0).performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.lc.maihang.dialog.GoodsAttrDialog);
        ((View) withText(dialog.getWindow().getDecorView(), "1L").getParent()).performClick();
        idle();
        dialog.findViewById(R.id.goods_attr_add_car).performClick();
        idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1L", backend.server.state.cart.get(0).attr);
        assertEquals("1L", text(main.findViewById(R.id.car_recycler_view), R.id.car_good_calculate_attribute, 0));
    }

    @Test
    public void C5_deleteFromCart() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_edit).performClick();
        main.findViewById(R.id.car_settle_delete).performClick();
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        idle();
        all(main.findViewById(R.id.car_recycler_view), R.id.car_good_check_layout).get(1).performClick();
        main.findViewById(R.id.car_settle_delete).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.server.state.cart.size());
        assertEquals("编辑", ((TextView) main.findViewById(R.id.car_edit)).getText().toString());
        assertEquals(1, all(main.findViewById(R.id.car_recycler_view), R.id.car_good_name).size());
    }

    @Test
    public void C6_cartCheckout() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_check_all_layout).performClick();
        main.findViewById(R.id.car_settle_delete).performClick();
        idle();
        Intent confirm = next(main);
        assertEquals(ConfirmShopMoreOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1,2", confirm.getStringExtra("cart_id"));
        assertEquals("1,3", confirm.getStringExtra("goods_id"));
    }

    /** Buy now on goods 1 (4L, 1 piece, freight 10): the goods page's order info, to the default address. */
    private ConfirmOrderActivity singleOrder() {
        backend.server.state.goods("1").freight = 10;
        backend.login();
        GoodsOrderInfo info = new GoodsOrderInfo();
        info.goods_id = "1";
        info.shop_id = "101";
        info.attrs = "4L";
        info.charges = "0";
        info.price = "298.00";
        info.freight = "10.00";
        info.goods_title = "全合成机油 5W-30";
        info.number = 1;
        info.shop = new GoodsShopInfoData();
        info.shop.shop_id = "101";
        info.shop.title = "南岗汽车维修中心";
        info.address = new AddressData();
        info.address.id = "1";
        info.address.name = "王先生";
        info.address.phone = "13800000000";
        info.address.area_info = "黑龙江省 哈尔滨市 南岗区";
        info.address.address = "学府路100号";
        return start(ConfirmOrderActivity.class, new Intent().putExtra("goods_info", info));
    }

    /** The cashier the confirm screen opens on submit. */
    private ShouYinActivity submit(Activity confirm) {
        confirm.findViewById(R.id.confirm_order_btn).performClick();
        idle();
        Intent cashier = next(confirm);
        assertEquals(ShouYinActivity.class.getName(), cashier.getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        return start(ShouYinActivity.class, cashier);
    }

    /** Types the pay password on the cashier's keyboard. */
    private void typePassword(String password) {
        android.widget.GridView keys = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.gv_keybord);
        for (char c : password.toCharArray()) {
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(null, position, position);
        }
        idle();
    }

    @Test
    public void C7_confirmSingleOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        assertEquals("￥308.00", ((TextView) confirm.findViewById(R.id.confrim_order_total_price_tv)).getText().toString());
        ShouYinActivity cashier = submit(confirm);
        assertEquals("308.00", cashier.price);
        assertEquals("余额支付308.00元", ((TextView) cashier.findViewById(R.id.syt_bottom_price)).getText().toString());
        assertTrue(cashier.getIntent().getStringExtra("keys").contains("\"address_id\":\"1\""));
    }

    /** Checks the whole cart out to its confirm screen. */
    private ConfirmShopMoreOrderActivity cartOrder() {
        NavigationActivity main = cart();
        main.findViewById(R.id.car_check_all_layout).performClick();
        main.findViewById(R.id.car_settle_delete).performClick();
        idle();
        ConfirmShopMoreOrderActivity confirm = start(ConfirmShopMoreOrderActivity.class, next(main));
        idle();
        return confirm;
    }

    /** The started screen, of that class, created. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    private static View view(Activity activity, int id) {
        return all(activity.getWindow().getDecorView(), id).get(0);
    }

    @Test
    public void C8_confirmCartOrder() {
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        assertEquals("共3件商品 合计: ", ((TextView) confirm.findViewById(R.id.confrim_order_num_tv)).getText().toString());
        assertEquals("￥856.00", ((TextView) confirm.findViewById(R.id.confrim_order_total_price_tv)).getText().toString());
        ShouYinActivity cashier = submit(confirm);
        assertTrue(cashier.getIntent().getBooleanExtra("isCar", false));
        assertEquals("856.00", cashier.price);
    }

    @Test
    public void C13_cashierBalancePay() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        typePassword("666666");
        assertEquals("余额支付成功", ShadowToast.getTextOfLatestToast());
        Intent orders = next(cashier);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(3, orders.getIntExtra("type", 0));
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(1, order.status);
        assertEquals(308.0, order.price, 0);
        assertEquals(192.0, backend.server.state.member("1").balance, 0);
        assertEquals("3", backend.server.state.wallet_log.get(0).type_id);
        assertTrue(cashier.isFinishing());
    }

    @Test
    public void C9_pickDeliveryAddress() {
        backend.server.state.addresses.get(0).status = "2";
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        confirm.findViewById(R.id.confirm_order_btn).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        view(confirm, R.id.item_address_empty_layout).performClick();
        MemberAddressListActivity addresses = open(confirm, MemberAddressListActivity.class);
        idle();
        view(addresses, R.id.item_address_layout).performClick();
        assertTrue(addresses.isFinishing());
        idle();
        assertEquals("王先生", ((TextView) view(confirm, R.id.item_order_address_name_tv)).getText().toString());
        assertEquals("黑龙江省 哈尔滨市 南岗区学府路100号",
                ((TextView) view(confirm, R.id.item_order_address_areainfo_tv)).getText().toString());
        assertTrue(submit(confirm).getIntent().getStringExtra("keys").contains("\"address_id\":\"1\""));
    }

    @Test
    public void C10_pickCouponForOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        view(confirm, R.id.item_order_coupon_layout).performClick();
        ShopCouponListActivity coupons = open(confirm, ShopCouponListActivity.class);
        idle();
        assertEquals("满100减10", ((TextView) view(coupons, R.id.item_coupon_title_tv)).getText().toString());
        view(coupons, R.id.item_coupon_layout).performClick();
        assertTrue(coupons.isFinishing());
        idle();
        assertEquals("￥298.00", ((TextView) confirm.findViewById(R.id.confrim_order_total_price_tv)).getText().toString());
        ShouYinActivity cashier = submit(confirm);
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        typePassword("666666");
        State.Order order = backend.server.state.orders.get(0);
        assertEquals(10.0, order.coupon_price, 0);
        assertEquals(298.0, order.price, 0);
        assertEquals("1", backend.server.state.member_coupons.get(0).status);
    }

    @Test
    public void C11_pickRedPacketForOrder() {
        ConfirmOrderActivity confirm = singleOrder();
        view(confirm, R.id.item_order_redpacket_layout).performClick();
        ShopRedPacketListActivity packets = open(confirm, ShopRedPacketListActivity.class);
        idle();
        assertEquals("新人红包", ((TextView) view(packets, R.id.item_coupon_title_tv)).getText().toString());
        view(packets, R.id.item_coupon_layout).performClick();
        idle();
        assertEquals("￥303.00", ((TextView) confirm.findViewById(R.id.confrim_order_total_price_tv)).getText().toString());
        assertTrue(submit(confirm).getIntent().getStringExtra("keys").contains("\"red_packet_id\":\"1\""));
    }

    @Test
    public void C12_orderNotePerShop() {
        ConfirmShopMoreOrderActivity confirm = cartOrder();
        ((android.widget.EditText) all(confirm.getWindow().getDecorView(), R.id.order_bottom_message).get(0)).setText("周末送货");
        ShouYinActivity cashier = submit(confirm);
        assertEquals("微信支付856.00元", ((TextView) cashier.findViewById(R.id.syt_bottom_price)).getText().toString());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        idle();
        assertEquals("周末送货", backend.server.state.orders.get(0).message);
        assertEquals("", backend.server.state.orders.get(1).message);
        assertTrue(backend.server.state.cart.isEmpty());
    }

    @Test
    public void C14_cashierWeChatPay() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_ll_wx).performClick();
        assertEquals("微信支付308.00元", ((TextView) cashier.findViewById(R.id.syt_bottom_price)).getText().toString());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        idle();
        assertEquals(0, backend.server.state.orders.get(0).status);
        assertEquals(500.0, backend.server.state.member("1").balance, 0);
        assertNull(next(cashier));
        assertFalse(cashier.isFinishing());
    }

    @Test
    public void C15_cashierAlipayPay() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_ll_zfb).performClick();
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        idle();
        assertNull(next(cashier));
        com.alipay.sdk.app.PayTask.setPaid(true);
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, next(cashier).getIntExtra("type", 0));
        assertTrue(cashier.isFinishing());
        assertEquals(1, backend.server.state.orders.size());
    }

    @Test
    public void C16_paymentKeyboard() {
        ShouYinActivity cashier = submit(singleOrder());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        android.app.Dialog keyboard = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        typePassword("12");
        ((android.widget.GridView) keyboard.findViewById(R.id.gv_keybord)).performItemClick(null, 11, 11);
        assertEquals("1", ((TextView) keyboard.findViewById(R.id.tv_pass1)).getText().toString());
        assertEquals("", ((TextView) keyboard.findViewById(R.id.tv_pass2)).getText().toString());
        assertEquals("修改密码", ((TextView) keyboard.findViewById(R.id.keyword_changepsw)).getText().toString());
        keyboard.findViewById(R.id.keyword_changepsw).performClick();
        assertEquals(ChangePayPswActivity.class.getName(), next(cashier).getComponent().getClassName());
        assertFalse(keyboard.isShowing());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.keyword_forgetpsw).performClick();
        assertEquals(ForgetPayPswPhoneVerActivity.class.getName(), next(cashier).getComponent().getClassName());
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.keyboard_cancel).performClick();
        assertNull(next(cashier));
        assertTrue(backend.server.state.orders.isEmpty());
    }
}
