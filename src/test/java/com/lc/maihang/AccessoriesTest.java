/*
 * Walks through the accessories tab and the screens it opens against the backend held by
 * ServerRule, whose state tests edit directly. Each test seeds that state, logs in, opens a screen
 * and then checks texts, toasts and the intent of the next started activity; backend.idle() or
 * backend.click() lets requests and their answers finish before asserting. tab() sets the member's
 * identity before login, and that role decides whether the tab loads shops and opens other screens
 * or only shows a toast. Screens reached from the tab are also opened directly with the extras the
 * tab would pass.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.find;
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

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.ShopListActivity;
import com.lc.maihang.activity.accessory.AccessoriesShopInfoActivity;
import com.lc.maihang.activity.accessory.AccessoryShopListActivity;
import com.lc.maihang.activity.enquiry.ExactEnquiryActivity;
import com.lc.maihang.fragment.AccessoriesFragment;
import com.lc.maihang.model.CarTypeItemData;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.server.State;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The accessories jobs P1-P8, from the main screen's accessories tab. */
@RunWith(RobolectricTestRunner.class)
public class AccessoriesTest {
    /**
     * Holds the server and its mutable state, which tests change before the app requests it.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    private NavigationActivity main;

    /** Logs the member in with that role and opens the accessories tab; returns the tab's view. */
    View tab(String identity) {
        // Set before login so the logged-in member already has that role; "1" unlocks the tab's
        // actions, "5" gets the refusing toasts in carOwnerChecks.
        backend.server.state.member("1").identity_id = identity;
        backend.login();
        main = backend.home();
        backend.click(main, R.id.main_radio2);
        // The fragment is looked up by its class name, used as its tag.
        return main.getSupportFragmentManager().findFragmentByTag(AccessoriesFragment.class.getName()).getView();
    }

    @Test
    public void P1_loadAccessoriesTab() {
        View tab = tab("1");
        // Categories, sub-categories and the shop row all come from the backend's seeded state on
        // the first load.
        assertNotNull(find(tab, "发动机配件"));
        assertNotNull(find(tab, "底盘配件"));
        assertNotNull(find(tab, "机油"));
        assertNotNull(find(tab, "火花塞"));
        assertNotNull(find(tab, "好评店铺"));
        assertNotNull(find(tab, "道里汽配城"));
        assertNotNull(find(tab, "主营: 发动机配件"));
    }

    @Test
    public void P2_pickPartsCategory() {
        View tab = tab("1");
        tap(tab, "底盘配件");
        // Lets the category request finish; the chosen category's sub-categories replace the old
        // ones and the shop list is emptied.
        backend.idle();
        assertNotNull(find(tab, "刹车片"));
        assertNull(find(tab, "机油"));
        assertNull(find(tab, "道里汽配城"));
    }

    @Test
    public void P3_enquiryFromTab() {
        View tab = tab("1");
        tab.findViewById(R.id.item_fast_enquiry_img).performClick();
        Intent enquiry = next(main);
        assertEquals(ExactEnquiryActivity.class.getName(), screen(enquiry));
        assertEquals("快速询价", enquiry.getStringExtra("title"));
        // A tab-level enquiry names no shop, so shop_id is the empty string rather than absent.
        assertEquals("", enquiry.getStringExtra("shop_id"));
    }

    @Test
    public void P4_carTypeFromTabTitle() {
        View tab = tab("1");
        tab.findViewById(R.id.accessory_title_carType).performClick();
        Intent chooser = next(main);
        assertEquals(CarTypeChooseActivity.class.getName(), screen(chooser));
        assertTrue(chooser.getBooleanExtra("isAccessory", false));
        assertTrue(chooser.getBooleanExtra("rightClick", false));

        // what the chooser does with a pick: opens the shop list for accessories and hands it the car type
        AccessoryShopListActivity list = backend.open(AccessoryShopListActivity.class, new Intent().putExtra("isAccessory", true));
        EventBus.getDefault().post(carType("2", "4", "迈腾"));
        backend.idle();
        // The picked title replaces the type selector's default label.
        assertEquals("迈腾", text(list, R.id.base_search_type_tv));
        RecyclerView rows = list.findViewById(R.id.accessory_shoplist_recyclerview);
        assertEquals("道里汽配城", rowText(rows, 0, R.id.item_ashop_title_tv));
        // A car type that no seeded shop carries leaves the list empty and shows the empty layout.
        EventBus.getDefault().post(carType("9", "10", "其他"));
        backend.idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void carOwnerChecks() {
        View tab = tab("5");
        assertNotNull(find(tab, "刹车片"));
        tap(tab, "发动机配件");
        backend.idle();
        // selected without asking for its sub-categories and shops
        assertNull(find(tab, "刹车片"));
        assertNull(find(tab, "机油"));
        tab.findViewById(R.id.item_fast_enquiry_img).performClick();
        assertEquals("我们专供维修厂哦~", toast());
        tab.findViewById(R.id.accessory_title_carType).performClick();
        assertEquals("我们专供配件商和维修厂哦~", toast());
        // Neither refusal starts another screen.
        assertNull(next(main));
    }

    /**
     * Builds the car type the list receives from the EventBus.
     */
    static CarTypeItemData carType(String brand, String id, String title) {
        CarTypeItemData item = new CarTypeItemData();
        item.parenTid = brand;
        item.id = id;
        item.title = title;
        return item;
    }

    @Test
    public void P5_accessoryShopRow() {
        View tab = tab("1");
        // Clicking the first shop row's follow button twice toggles the follow in the backend's
        // state: added after the first click, removed after the second.
        backend.click(tab, R.id.item_accessory_shop_attention_layout);
        assertEquals("关注成功", toast());
        assertTrue(backend.server.state.member("1").collect_shops.contains("102"));
        backend.click(tab, R.id.item_accessory_shop_attention_layout);
        assertEquals("取消关注成功", toast());
        assertFalse(backend.server.state.member("1").collect_shops.contains("102"));

        tab.findViewById(R.id.item_accessory_shop_consulting_layout).performClick();
        // Consulting starts an intent whose data URI carries the shop's member id, 102, as
        // targetId.
        assertEquals("102", next(main).getData().getQueryParameter("targetId"));
        tab.findViewById(R.id.item_accessory_shop_layout).performClick();
        Intent shop = next(main);
        assertEquals(AccessoriesShopInfoActivity.class.getName(), screen(shop));
        assertEquals("102", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);
    }

    @Test
    public void P6_partsSubCategoryToShops() {
        View tab = tab("1");
        tap(tab, "机油");
        Intent list = next(main);
        assertEquals(AccessoryShopListActivity.class.getName(), screen(list));
        // The sub-category's id and name travel as extras; isAccessory is read with default true,
        // so the check proves it is explicitly false.
        assertEquals("3", list.getStringExtra("business_id"));
        assertEquals("机油", list.getStringExtra("business_name"));
        assertFalse(list.getBooleanExtra("isAccessory", true));
    }

    @Test
    public void P7_accessoryShopList() {
        backend.login();
        // A second shop with 100 browses; it comes after shop 102 by default and first once
        // checkbox3's order is chosen.
        State.Shop other = new State.Shop();
        other.member_id = "106";
        other.title = "南岗配件行";
        other.shop_address = "哈尔滨市南岗区西大直街3号";
        other.latitude = "45.750000";
        other.longitude = "126.650000";
        other.area_id = "230103";
        other.shop_type = "2";
        other.business_id = "1";
        backend.server.state.shops.add(other);
        backend.server.state.shopPage("106").browse_number = 100;
        AccessoryShopListActivity list = backend.open(AccessoryShopListActivity.class, new Intent()
                .putExtra("business_id", "3").putExtra("business_name", "机油").putExtra("isAccessory", false));
        RecyclerView rows = list.findViewById(R.id.accessory_shoplist_recyclerview);
        assertEquals("选择车型", text(list, R.id.base_search_type_tv));
        assertEquals("道里汽配城", rowText(rows, 0, R.id.item_ashop_title_tv));
        assertEquals("主营: 发动机配件", rowText(rows, 0, R.id.item_ashop_content_tv));
        assertEquals("涉及品牌: 奥迪、大众", rowText(rows, 0, R.id.item_ashop_car_type_tv));
        backend.click(list, R.id.ashoplist_checkbox3);
        assertEquals("南岗配件行", rowText(rows, 0, R.id.item_ashop_title_tv));

        // Searching for 汽配城 keeps only shop 102, so no second row exists.
        backend.search(list.findViewById(R.id.base_search_et), "汽配城");
        assertEquals("道里汽配城", rowText(rows, 0, R.id.item_ashop_title_tv));
        assertNull(row(rows, 1, R.id.item_ashop_title_tv));

        list.findViewById(R.id.base_search_type_tv).performClick();
        Intent chooser = next(list);
        assertEquals(CarTypeChooseActivity.class.getName(), screen(chooser));
        assertTrue(chooser.getBooleanExtra("rightClick", false));
        // Tapping the row by its title opens the shop page carrying that row's data.
        tap(rows, "道里汽配城");
        Intent shop = next(list);
        assertEquals(AccessoriesShopInfoActivity.class.getName(), screen(shop));
        assertEquals("102", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);
    }

    @Test
    public void P8_accessoryShopPage() {
        backend.login();
        ShopItemData item = new ShopItemData();
        item.member_id = "102";
        item.title = "道里汽配城";
        item.logo = "http://www.shop-api.example/uploads/shop/102.png";
        // The passed item holds only id, title and logo; address, brands, business and counts on
        // the page come from the backend's data for shop 102.
        AccessoriesShopInfoActivity page = backend.open(AccessoriesShopInfoActivity.class, new Intent().putExtra("shopItemData", item));
        assertEquals("道里汽配城", text(page, R.id.base_title_name));
        assertEquals(View.VISIBLE, page.findViewById(R.id.visitors_layout).getVisibility());
        assertEquals("哈尔滨市道里区友谊路8号", text(page, R.id.item_accessory_shopinfo_address_tv));
        assertEquals("奥迪、大众", text(page, R.id.itemt_shop_brand_tv));
        assertEquals("发动机配件", text(page, R.id.itemt_shop_business_tv));
        assertEquals("21", text(page, R.id.item_browse_number_tv));

        // Calling the shop starts a dial intent with its phone number, and afterwards the page
        // shows a dial count of 6.
        backend.click(page, R.id.item_accessory_shop_phone_layout);
        assertEquals("tel:0451-84440102", next(page).getDataString());
        assertEquals("6", text(page, R.id.item_dial_number_tv));
        page.findViewById(R.id.item_accessory_contact_iv).performClick();
        assertEquals("102", next(page).getData().getQueryParameter("targetId"));
        // Entering the shop opens ShopListActivity with the member id as shop_id.
        page.findViewById(R.id.accessory_shop_in_layout).performClick();
        Intent shop = next(page);
        assertEquals(ShopListActivity.class.getName(), screen(shop));
        assertEquals("102", shop.getStringExtra("shop_id"));
    }
}
