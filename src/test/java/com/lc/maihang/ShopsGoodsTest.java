/*
 * Drives the app's shop, event and goods screens against a fresh ApiServer, opening each one with
 * the extras its callers put, then checking the shown views, the intents started and the server's
 * State after the requests. Tests that need data other than the seed edit backend.server.state
 * before they log in or open a screen. The helpers shop, event, goods, shipTo and chooseSpec
 * repeat the user steps several tests share, and the static goods and chooseSpec overloads take
 * the rule so other test classes can call them. Most tests log in as the seeded member first; G4,
 * G16 and G18 run as a guest.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.find;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.row;
import static com.lc.maihang.Views.rowText;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.tap;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.content.Intent;
import android.view.View;

import com.lc.maihang.activity.GalleryActivity;
import com.lc.maihang.activity.MedioPhoneActivity;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ReceiveCouponActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.ShopListActivity;
import com.lc.maihang.activity.contacts.FriendsActivity;
import com.lc.maihang.activity.home.EventDetailsActivity;
import com.lc.maihang.activity.order.ConfirmOrderActivity;
import com.lc.maihang.adapter.BaskAdapter;
import com.lc.maihang.dialog.ShareDialog;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.fragment.goods.GoodsInfoFragment;
import com.lc.maihang.model.GoodsOrderInfo;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.server.State;

import java.time.Duration;
import java.util.List;

import cn.jzvd.JzvdStd;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

/** The shop and goods jobs G1-G19, started as the app starts their screens. */
@RunWith(RobolectricTestRunner.class)
public class ShopsGoodsTest {
    /**
     * The rule's before() and after() wrap every test, so each one starts with a new server and
     * ends with its screens destroyed.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * Builds the ShopItemData a shop row passes, copying title and logo from the server's shop
     * record so the header matches what a row would carry.
     */
    ShopInfoActivity shop(String id) {
        ShopItemData item = new ShopItemData();
        item.member_id = id;
        item.title = backend.server.state.shop(id).title;
        item.logo = backend.server.state.shop(id).logo;
        return backend.open(ShopInfoActivity.class, new Intent().putExtra("shopItemData", item));
    }

    @Test
    public void G1_shopPage() {
        // Logging in first makes the page's visit land in shop_hits under user "1".
        backend.login();
        ShopInfoActivity page = shop("101");
        assertEquals("南岗汽车维修中心", text(page, R.id.base_title_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.shopinfo_visitors_layout).getVisibility());
        assertEquals("哈尔滨市南岗区学府路1号", text(page, R.id.item_home_shopinfo_address_tv));
        assertEquals("0451-86660101", text(page, R.id.item_home_shop_phone_tv));
        // Browse and dial counts come from the seed; G2 shows the dial count going from 12 to 13.
        assertEquals("37", text(page, R.id.item_browse_number_tv));
        assertEquals("12", text(page, R.id.item_dial_number_tv));
        // get(0) relies on shop_hits starting empty, so the page's visit is the only hit.
        State.ShopHit hit = backend.server.state.shop_hits.get(0);
        assertEquals("1", hit.user_id);
        assertEquals("101", hit.shop_id);
    }

    @Test
    public void G2_dialShop() {
        backend.login();
        ShopInfoActivity page = shop("101");
        // click waits, so the dial count request has come back before the text is read: 12 in the
        // seed, 13 on screen and in state.
        backend.click(page, R.id.item_home_shop_phone_layout);
        // ACTION_DIAL opens the dialer with the number filled in and places no call.
        Intent dial = next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0451-86660101", dial.getDataString());
        assertEquals("13", text(page, R.id.item_dial_number_tv));
        assertEquals(13, backend.server.state.shopPage("101").dial_number);
    }

    @Test
    public void G3_chatWithShop() {
        backend.login();
        ShopInfoActivity page = shop("101");
        // The chat intent is started by the click itself, so it is read at once without idle().
        page.findViewById(R.id.item_home_shop_customer_iv).performClick();
        Intent chat = next(page);
        assertEquals("rong", chat.getData().getScheme());
        assertEquals("101", chat.getData().getQueryParameter("targetId"));
        assertEquals("南岗汽车维修中心", chat.getData().getQueryParameter("title"));
    }

    @Test
    public void G4_navigateToShop() {
        // Installs an activity that answers ACTION_VIEW for geo: URIs with CATEGORY_DEFAULT, the
        // category implicit startActivity adds, so the navigation intent resolves to an installed
        // activity.
        ComponentName maps = new ComponentName("com.example.maps", "com.example.maps.Navigate");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(maps);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("geo");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(maps, filter);

        // No login: opening the shop and the navigation dialog work for a guest.
        ShopInfoActivity page = shop("101");
        page.findViewById(R.id.item_shop_map_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("导航到哈尔滨市南岗区学府路1号", text(root(dialog), R.id.affirm_title));
        tap(root(dialog), "开始导航");
        Intent navigate = next(page);
        assertEquals(Intent.ACTION_VIEW, navigate.getAction());
        // The address goes Uri.encode'd into the q parameter of a geo:0,0 URI, so the map app
        // searches by address instead of coordinates.
        assertEquals("geo:0,0?q=" + Uri.encode("哈尔滨市南岗区学府路1号"), navigate.getDataString());
    }

    @Test
    public void G5_shopActivitiesAndGoods() {
        backend.login();
        ShopInfoActivity page = shop("101");
        page.findViewById(R.id.shop_in_layout).performClick();
        // Opening the list with the very intent the shop page started keeps every extra that page
        // put.
        ShopListActivity list = backend.open(ShopListActivity.class, next(page));
        View root = root(list);
        assertTrue(((RadioButton) list.findViewById(R.id.base_radio_event)).isChecked());
        assertNotNull(find(root, "春季免费检测"));
        assertNotNull(find(root, "已报名活动"));
        tap(root, "春季免费检测");
        Intent event = next(list);
        assertEquals(EventDetailsActivity.class.getName(), screen(event));
        assertEquals("1", event.getStringExtra("activity_id"));
        assertEquals("101", event.getStringExtra("shop_id"));
        assertEquals("春季免费检测", event.getStringExtra("title"));

        backend.click(list, R.id.base_radio_goods);
        backend.click(list, R.id.shoplist_checkbox1);
        // The category filter is a PopupWindow, not a Dialog, so it is reached through the
        // application's shadow; tap does not wait, hence the explicit idle for the reloaded list.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发动机配件");
        backend.idle();
        assertEquals("发动机配件", text(list, R.id.shoplist_checkbox1));
        // After shoplist_checkText4 the first row is goods 2 at ¥45.00, ahead of goods 1, so
        // tapping 空气滤清器 starts the goods page with goods_id "2".
        backend.click(list, R.id.shoplist_checkText4);
        RecyclerView rows = list.findViewById(R.id.shoplist_recycler_view);
        assertEquals("空气滤清器", rowText(rows, 0, R.id.item_shop_goods_title_tv));
        assertEquals("¥45.00", rowText(rows, 0, R.id.item_shop_goods_price_tv));
        assertEquals("全合成机油 5W-30", rowText(rows, 1, R.id.item_shop_goods_title_tv));
        tap(root, "空气滤清器");
        assertEquals("2", next(list).getStringExtra("goods_id"));
    }

    EventDetailsActivity event(String id) {
        // Activities are looked up by position, so id "1" reads index 0 and ids must follow the
        // list's order in State; the three extras are those the shop list puts, as G5 checks.
        State.Activity a = backend.server.state.activities.get(Integer.parseInt(id) - 1);
        return backend.open(EventDetailsActivity.class, new Intent().putExtra("activity_id", id)
                .putExtra("shop_id", a.shop_id).putExtra("title", a.title));
    }

    @Test
    public void G6_eventDetailsAndSignUp() {
        backend.login();
        EventDetailsActivity page = event("1");
        // The web view's URL ends with the activity id, 1.
        assertEquals("http://www.shop-platform.example/activity/view/1.html",
                shadowOf((WebView) page.findViewById(R.id.event_details_webview)).getLastLoadedUrl());
        page.findViewById(R.id.event_details_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("亲，确定要参加“春季免费检测”活动吗？", text(root(dialog), R.id.affirm_title));
        // Clicking the dialog's confirm through backend.click waits for the sign-up request.
        backend.click(root(dialog), R.id.affirm_affirm);
        assertEquals("报名成功", toast());
        assertEquals("已报名活动", text(page, R.id.event_details_btn));
        // Index 1: the apply made by this sign-up comes after the one already in the seed.
        assertEquals("1", backend.server.state.activity_applies.get(1).activity_id);
        // A second tap after signing up only shows a toast.
        page.findViewById(R.id.event_details_btn).performClick();
        assertEquals("亲已经报名活动啦~", toast());
    }

    @Test
    public void G7_shareEvent() {
        // Set before login, so the login answer already carries this identity.
        backend.server.state.member("1").identity_id = "1";
        backend.login();
        EventDetailsActivity page = event("1");
        page.findViewById(R.id.base_right_img).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.dialog_share_friend_layout).performClick();
        Intent friends = next(page);
        assertEquals(FriendsActivity.class.getName(), screen(friends));
        assertEquals("1", friends.getStringExtra("friend_type"));
        assertTrue(friends.getBooleanExtra("isShare", false));
        assertEquals("1", friends.getStringExtra("activity_id"));
        // The friends intent was taken off the queue already, so null shows the share started only
        // one screen; the share dialog has also closed itself.
        assertNull(next(page));
        assertFalse(share.isShowing());
    }

    NormalGoodsDetailActivity goods(String id) {
        return goods(backend, id);
    }

    /** The goods page, as a goods row opens it. */
    static NormalGoodsDetailActivity goods(ServerRule backend, String id) {
        return backend.open(NormalGoodsDetailActivity.class, new Intent().putExtra("goods_id", id));
    }

    @Test
    public void G8_goodsDetail() {
        backend.login();
        // Exactly one browse record, for user "1" and goods "1", comes from opening the page once.
        NormalGoodsDetailActivity page = goods("1");
        assertEquals("全合成机油 5W-30", text(page, R.id.good_details_good_title_tv));
        assertEquals("¥298.00", text(page, R.id.good_details_good_price_tv));
        assertEquals("全部 2", text(page, R.id.evaluate_more_tv));
        assertEquals(1, backend.server.state.browse.size());
        State.Browse look = backend.server.state.browse.get(0);
        assertEquals("1", look.user_id);
        assertEquals("1", look.goods_id);
    }

    @Test
    public void G9_collectGoods() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // The same button toggles: the first click adds goods "1" to member 1's collect_goods, the
        // second removes it, each confirmed by a toast and by server state.
        backend.click(page, R.id.normal_good_detail_collection);
        assertEquals("收藏商品成功", toast());
        assertEquals(List.of("1"), backend.server.state.member("1").collect_goods);
        backend.click(page, R.id.normal_good_detail_collection);
        assertEquals("取消收藏成功", toast());
        assertTrue(backend.server.state.member("1").collect_goods.isEmpty());
    }

    @Test
    public void G10_enterShopFromGoods() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        page.findViewById(R.id.normal_good_detail_shop).performClick();
        Intent shop = next(page);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        // Goods 1 belongs to shop 101 and leads to ShopInfoActivity, while goods 3 leads to
        // AccessoriesShopInfoActivity, so the shop screen started depends on the goods.
        assertEquals("101", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);
        assertEquals("http://www.shop-api.example/uploads/shop/101.png", ((ShopItemData) shop.getSerializableExtra("shopItemData")).logo);
        page = goods("3");
        page.findViewById(R.id.normal_good_detail_shop).performClick();
        shop = next(page);
        assertEquals(AccessoriesShopInfoActivity.class.getName(), screen(shop));
        assertEquals("道里汽配城", ((ShopItemData) shop.getSerializableExtra("shopItemData")).title);
    }

    @Test
    public void G11_goodsCustomerService() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        page.findViewById(R.id.normal_good_detail_kefu).performClick();
        Uri chat = next(page).getData();
        assertEquals("101", chat.getQueryParameter("targetId"));
        assertEquals("南岗汽车维修中心", chat.getQueryParameter("title"));
    }

    @Test
    public void G12_goodsInfoTab() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // Freight 8.00 and renewal 2.00 are for the default destination; G13 shows both change
        // when the destination does.
        assertEquals("月销 120", text(page, R.id.good_details_good_sales_tv));
        assertEquals("黑龙江省 哈尔滨市 南岗区学府路100号", text(page, R.id.good_info_toaddress_tv));
        assertEquals("8.00元", text(page, R.id.good_info_freigt_tv));
        assertEquals("2.00元", text(page, R.id.good_info_renew_price_tv));
        assertEquals("http://www.shop.example/index.php/interfaces/config/goods_view?id=1",
                shadowOf((WebView) page.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        // The info fragment is taken to be the first fragment attached; its config entry loads the
        // spec URL into the web view of a child fragment.
        GoodsInfoFragment info = (GoodsInfoFragment) page.getSupportFragmentManager().getFragments().get(0);
        backend.click(info.getView(), R.id.ll_goods_config);
        assertEquals("http://www.shop.example/index.php/interfaces/config/goods_spec?id=1",
                shadowOf(info.goodsConfigFragment.wv_detail).getLastLoadedUrl());

        page.findViewById(R.id.item_goodadvert_play).performClick();
        Intent pictures = next(page);
        assertEquals(MedioPhoneActivity.class.getName(), screen(pictures));
        // Opening the player with the play button's intent binds the JzvdStd view to the goods'
        // video URL.
        MedioPhoneActivity player = backend.open(MedioPhoneActivity.class, pictures);
        JzvdStd video = player.findViewById(R.id.videoplayer);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("http://www.shop-api.example/uploads/goods/1.mp4", video.jzDataSource.getCurrentUrl());

        page.findViewById(R.id.good_details_coupon_layout).performClick();
        Intent coupons = next(page);
        assertEquals(ReceiveCouponActivity.class.getName(), screen(coupons));
        assertEquals("101", coupons.getStringExtra("shop_id"));

        // Goods 6 fills good_details_car_district_tv with a slash-joined line built from its seed
        // data.
        page = goods("6");
        assertEquals("哈尔滨/3.2万公里/2019-06上牌", text(page, R.id.good_details_car_district_tv));
    }

    /** Picks the province, city and district in the goods page's freight dialog. */
    Dialog shipTo(NormalGoodsDetailActivity page, String... areas) {
        // The first click waits for the freight dialog's data; each area tap loads the next level,
        // so idle follows every tap. The dialog is returned so callers can check whether the last
        // pick closed it.
        backend.click(page, R.id.good_info_toaddress_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(root(dialog), "选择其他地区");
        backend.idle();
        for (String area : areas) {
            tap(root(dialog), area);
            backend.idle();
        }
        return dialog;
    }

    @Test
    public void G13_freightByDestination() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // A district that has a freight template closes the dialog and changes the prices from
        // 8.00 and 2.00 to 15.00 and 5.00.
        assertFalse(shipTo(page, "黑龙江省", "齐齐哈尔市", "龙沙区").isShowing());
        assertEquals("黑龙江省>齐齐哈尔市>龙沙区", text(page, R.id.good_info_toaddress_tv));
        assertEquals("15.00元", text(page, R.id.good_info_freigt_tv));
        assertEquals("5.00元", text(page, R.id.good_info_renew_price_tv));
    }

    Dialog chooseSpec(NormalGoodsDetailActivity page, int button, String... choices) {
        return chooseSpec(backend, page, button, choices);
    }

    /** Opens the spec chooser from the button and picks the choices. */
    static Dialog chooseSpec(ServerRule backend, NormalGoodsDetailActivity page, int button, String... choices) {
        backend.click(page, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String choice : choices) {
            tap(root(dialog), choice);
            backend.idle();
        }
        return dialog;
    }

    @Test
    public void G14_chooseSpecAndAddToCart() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // 1L costs ¥88.00; two taps on + raise the count from 1 to 3, so the cart row holds number
        // 3 at price 88.0.
        Dialog dialog = chooseSpec(page, R.id.goods_details_addcar_layout, "1L");
        assertEquals("¥88.00", text(root(dialog), R.id.goods_attr_price));
        dialog.findViewById(R.id.calculate_add).performClick();
        dialog.findViewById(R.id.calculate_add).performClick();
        backend.click(root(dialog), R.id.goods_attr_add_car);
        assertEquals("加入购物车成功", toast());
        assertFalse(dialog.isShowing());
        State.CartItem row = backend.server.state.cart.get(0);
        assertEquals("1", row.user_id);
        assertEquals("1L", row.attr);
        assertEquals(3, row.number);
        assertEquals(88.0, row.price, 0);
    }

    @Test
    public void G15_buyNow() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // 4L keeps the base price 298.00 with count 1, and the order info carries the default
        // destination's freight 8.00 and renewal 2.00.
        Dialog dialog = chooseSpec(page, R.id.goods_details_buynow_layout, "4L");
        dialog.findViewById(R.id.goods_attr_buy).performClick();
        Intent confirm = next(page);
        assertEquals(ConfirmOrderActivity.class.getName(), screen(confirm));
        GoodsOrderInfo order = (GoodsOrderInfo) confirm.getSerializableExtra("goods_info");
        assertEquals("1", order.goods_id);
        assertEquals("101", order.shop_id);
        assertEquals("4L", order.attrs);
        assertEquals("298.00", order.price);
        assertEquals(1, order.number);
        assertEquals(2, order.freight_type);
        assertEquals("8.00", order.freight);
        assertEquals("2.00", order.renew_freight);
        assertEquals("0.00", order.charges);
        assertEquals("230100", order.address.template_id);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void G16_goodsReviews() {
        // No login: the review counts and lists load for a guest.
        NormalGoodsDetailActivity page = goods("1");
        assertEquals("好评 1", text(page, R.id.evaluate_more_fine_tv));
        assertEquals("中评 1", text(page, R.id.evaluate_more_middle_tv));
        assertEquals("差评 0", text(page, R.id.evaluate_more_bad_tv));
        assertEquals("有图 1", text(page, R.id.evaluate_more_img_tv));
        RecyclerView list = page.findViewById(R.id.good_comment_rec);
        assertEquals("一般，物流有点慢", rowText(list, 0, R.id.good_details_evaluate_content));
        // The with-pictures filter leaves a single row (row 1 is null), and that row shows the
        // shop's reply.
        backend.click(page, R.id.evaluate_more_bask);
        assertNull(row(list, 1, R.id.good_details_evaluate_content));
        assertEquals("感谢支持", rowText(list, 0, R.id.goods_reply_tv));
        // Tapping the image view starts GalleryActivity with the review's images as a serializable
        // list of BaskItem.
        tap(page.findViewById(R.id.bask_image));
        Intent gallery = next(page);
        assertEquals(GalleryActivity.class.getName(), screen(gallery));
        assertEquals("http://www.shop-api.example/uploads/review/1.png",
                ((BaskAdapter.BaskItem) ((List<?>) gallery.getSerializableExtra("images")).get(0)).path);
        // The bad-review filter has no rows, so the list shows its empty text.
        backend.click(page, R.id.evaluate_more_inferior);
        assertNotNull(find(list, "暂无评论信息"));
    }

    @Test
    public void G17_claimShopCoupons() {
        backend.login();
        // Opened with only shop_id, as the goods page's coupon entry puts it in G12.
        ReceiveCouponActivity page = backend.open(ReceiveCouponActivity.class, new Intent().putExtra("shop_id", "101"));
        RecyclerView list = page.findViewById(R.id.receive_coupon_recycler_view);
        assertEquals("满200减20", rowText(list, 0, R.id.item_coupon_title_tv));
        assertEquals("立即领取", rowText(list, 0, R.id.item_coupon_receive_tv));
        // Row 1's claim button is hidden from the start; row 0's is hidden once the claim
        // succeeds.
        assertEquals(View.GONE, row(list, 1, R.id.item_coupon_receive_tv).getVisibility());
        // tap does not wait, hence the idle for the claim request.
        tap(list, "立即领取");
        backend.idle();
        assertEquals("领取成功", toast());
        assertEquals(View.GONE, row(list, 0, R.id.item_coupon_receive_tv).getVisibility());
        // Index 1: member_coupons holds one seeded entry, and the claim appends a new one with
        // status "0".
        State.Held held = backend.server.state.member_coupons.get(1);
        assertEquals("1", held.user_id);
        assertEquals("1", held.coupon_id);
        assertEquals("0", held.status);
    }

    @Test
    public void G18_goodsMoreMenu() {
        // The shell is opened first so "go home" has a NavigationActivity to return to.
        NavigationActivity main = backend.home();
        NormalGoodsDetailActivity page = goods("1");
        page.findViewById(R.id.good_details_other).performClick();
        // The more menu's share entry opens a ShareDialog, and that dialog stays showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.details_more_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        page.findViewById(R.id.good_details_other).performClick();
        // Go home finishes the goods page but leaves the shell running on its first tab.
        ShadowDialog.getLatestDialog().findViewById(R.id.details_more_go_home).performClick();
        assertTrue(page.isFinishing());
        assertFalse(main.isFinishing());
        assertTrue(((RadioButton) main.findViewById(R.id.main_radio1)).isChecked());
    }

    @Test
    public void G19_jumpToCartFromGoods() {
        backend.login();
        // Seeds a cart row holding goods 2 before the shell opens, so the cart tab has 空气滤清器 to
        // list.
        CartOrderTest.cartRow(backend.server.state, 1, "2", "", 1);
        NavigationActivity main = backend.home();
        NormalGoodsDetailActivity page = goods("1");
        page.findViewById(R.id.good_new_details_car).performClick();
        // The jump happens after a delay: idleFor moves the main looper's clock on 500 ms so
        // delayed posts run, and idle then waits for the cart's requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        backend.idle();
        assertTrue(page.isFinishing());
        // CarFragment is found by its class name used as the tag, and it must be the tab now
        // visible.
        CarFragment car = (CarFragment) main.getSupportFragmentManager().findFragmentByTag(CarFragment.class.getName());
        assertTrue(car.isVisible());
        assertNotNull(find(car.getView(), "空气滤清器"));
    }

    @Test
    public void addToCartChecksAndRefusal() {
        backend.login();
        NormalGoodsDetailActivity page = goods("1");
        // With no spec chosen, both + and add-to-cart refuse with a toast.
        Dialog dialog = chooseSpec(page, R.id.goods_details_addcar_layout);
        dialog.findViewById(R.id.calculate_add).performClick();
        assertEquals("请选择商品属性", toast());
        backend.click(root(dialog), R.id.goods_attr_add_car);
        assertEquals("请选择属性", toast());

        // 79 of 1L are already in the cart, so choosing 1L, raising the count to 2 and adding is
        // refused for stock, and the held row stays at 79.
        State.CartItem held = CartOrderTest.cartRow(backend.server.state, 1, "1", "1L", 79);
        tap(root(dialog), "1L");
        backend.idle();
        dialog.findViewById(R.id.calculate_add).performClick();
        backend.click(root(dialog), R.id.goods_attr_add_car);
        assertEquals("库存不足", toast());
        assertEquals(79, held.number);

        // Goods 3 refuses add-to-cart for this member with a toast, even with no spec chosen.
        chooseSpec(goods("3"), R.id.goods_details_addcar_layout).findViewById(R.id.goods_attr_add_car).performClick();
        assertEquals("亲，此商品仅限修配厂购买哟~", toast());
    }

    @Test
    public void buyNowChecks() {
        // Member 1 is made the owner of shop 101 and goods 2 before login, so buying goods 2 meets
        // the own-shop refusal.
        backend.server.state.member("1").identity_id = "1";
        State.Shop own = backend.server.state.shop("101");
        own.member_id = "1";
        backend.server.state.goods("2").member_id = "1";
        backend.login();
        // Goods 3 with 后轮 and 半金属 chosen is refused for quantity.
        chooseSpec(goods("3"), R.id.goods_details_buynow_layout, "后轮", "半金属")
                .findViewById(R.id.goods_attr_buy).performClick();
        assertEquals("该商品数量不足", toast());
        NormalGoodsDetailActivity page = goods("2");
        chooseSpec(page, R.id.goods_details_buynow_layout).findViewById(R.id.goods_attr_buy).performClick();
        assertEquals("无法购买自己店铺的商品哦~", toast());
        // Neither refusal on goods 2's page started a confirm-order screen.
        assertNull(next(page));
    }

    @Test
    public void refusedSignUpClaimAndFreight() {
        backend.login();
        EventDetailsActivity event = event("1");
        // The apply is added after the page has loaded, so the page still offers sign-up and the
        // server refuses it; the button then switches to the signed-up text.
        State.ActivityApply apply = new State.ActivityApply();
        apply.activity_id = "1";
        apply.user_id = "1";
        backend.server.state.activity_applies.add(apply);
        event.findViewById(R.id.event_details_btn).performClick();
        backend.affirm();
        assertEquals("您已报名该活动", toast());
        assertEquals("已报名活动", text(event, R.id.event_details_btn));

        ReceiveCouponActivity coupons = backend.open(ReceiveCouponActivity.class, new Intent().putExtra("shop_id", "101"));
        // This coupon is refused as already claimed, and member_coupons keeps only its one seeded
        // entry.
        tap(root(coupons), "满100减10");
        backend.idle();
        assertEquals("您已领取过该优惠券", toast());
        assertEquals(1, backend.server.state.member_coupons.size());

        // Goods 3 does not ship to that district, so the dialog stays open and only a toast
        // appears.
        Dialog dialog = shipTo(goods("3"), "黑龙江省", "哈尔滨市", "南岗区");
        assertEquals("该地区暂不配送", toast());
        assertTrue(dialog.isShowing());
    }
}
