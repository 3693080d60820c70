/*
 * Drives the home tab of the main screen and every screen it opens under Robolectric, against the
 * fake backend held by the ServerRule field, whose state tests both read and change directly. A
 * test logs in when it needs a member, opens the main screen through the rule, taps views found by
 * id or by text, and then checks the Intent started next, the last toast, the image shown or the
 * server's stored state. Screens reached through an Intent are started with backend.open, so their
 * own requests reach the same server. backend.idle lets queued work finish before the checks run.
 * The popup and find helpers reach views inside popup windows and inside list rows that repeat one
 * id.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.image;
import static com.lc.maihang.Views.locate;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.tap;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.texts;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lc.maihang.activity.CarTypeChooseActivity;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.CarInformationListActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.home.ClassifyListActivity;
import com.lc.maihang.activity.home.HomeCityListActivity;
import com.lc.maihang.activity.home.MaintenShopListActivity;
import com.lc.maihang.activity.home.MallGoodsListActivity;
import com.lc.maihang.activity.home.Maintenance4SActivity;
import com.lc.maihang.activity.home.MarketGoodsListActivity;
import com.lc.maihang.activity.home.PromotionActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.NearbyActivity;
import com.lc.maihang.activity.home.PromotionDetailsActivity;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.model.ShopItemData;
import com.lc.maihang.server.State;

import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home jobs H1-H20, started as the app starts them; a tall screen shows every row of a list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {
    /**
     * The rule's server keeps the state the assertions read, such as messages, followed shops, car
     * owner applications and uploaded files. Some tests edit that state before acting, to set up
     * the case they check.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /** The content of the popup shown last, laid out at the screen's width. */
    static View popup() {
        // Only the popup window shown last is read, so it must be opened just before this call; a
        // call after another popup opens returns the newer one.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The content is measured at exactly 720 pixels wide and at most 3000 high, then laid out
        // at its measured size, so its children have sizes when the test looks them up by text and
        // taps them.
        content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** The first view with the id whose texts hold the text (any with the id when text is null). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, int id, String text) {
        // A view matches when its id equals the one asked for and, if a text is given, the list of
        // texts gathered under it holds that exact string. For rows that share
        // R.id.item_home_shop_layout, passing a shop title picks that shop's row rather than the
        // first row.
        if (view.getId() == id && (text == null || texts(view).contains(text))) {
            return (T) view;
        }
        // The search is depth first and visits children in order. The instanceof test sits in the
        // loop condition, so views that are not groups skip the loop. Returns null when nothing
        // matches, and callers use the result at once, so a missing row ends in a
        // NullPointerException.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Shop rows on the home feed and on the category list share one row layout id, so the title is
     * what tells them apart.
     */
    private View shopRow(Activity screen, String title) {
        return find(root(screen), R.id.item_home_shop_layout, title);
    }

    @Test
    public void H1_homeFeed() {
        // The login matters for the heart icons, which show the logged-in member's followed shops.
        backend.login();
        NavigationActivity main = backend.home();
        List<String> texts = texts(root(main));
        // Loading the feed sets both the title and the global BaseApplication.city_id from the
        // backend's city.
        assertEquals("哈尔滨市", text(main, R.id.home_title_city_tv));
        assertEquals("230100", BaseApplication.city_id);
        assertTrue(texts.containsAll(Arrays.asList("保养", "商城", "春季保养季 机油八折", "车主精选", "猜你喜欢", "精选商品")));
        // shops of the city, best rated first; the member follows 南岗汽车维修中心
        int shops = texts.indexOf("好评店铺");
        assertEquals(Arrays.asList("南岗汽车维修中心", "道里汽配城", "南岗二手车行", "南岗4S保养店"), Arrays.asList(
                texts.get(shops + 1), texts.get(shops + 6), texts.get(shops + 11), texts.get(shops + 16)));
        // At the start the member follows shop 101 and not 102, which is what H7 relies on when it
        // follows one and unfollows the other.
        assertEquals(R.mipmap.icon_red_heart_select, image(shopRow(main, "南岗汽车维修中心").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_attention_heart_iv)));
        // the icon pages' dots are 8 design units, scaled once
        ViewGroup dots = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_icon_view)).getChildAt(1);
        assertEquals(ScaleScreenHelperFactory.getInstance().getWidthHeight(8), dots.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void H2_unreadMessageDot() {
        backend.login();
        NavigationActivity main = backend.home();
        // Switching to the third tab and back to the first makes the home tab load the badge
        // again. backend.click lets that request finish.
        main.findViewById(R.id.main_radio3).performClick();
        backend.click(main, R.id.main_radio1);
        assertEquals(R.mipmap.my_message_unread, image(main.findViewById(R.id.home_title_message_iv)));

        // The stored message is marked read and the friend requests and conversations are emptied,
        // so after the same switch the badge shows the plain icon.
        backend.server.state.messages.get(0).read = true;
        backend.server.state.friend_requests.clear();
        backend.server.state.conversations.clear();
        main.findViewById(R.id.main_radio3).performClick();
        backend.click(main, R.id.main_radio1);
        assertEquals(R.mipmap.my_message, image(main.findViewById(R.id.home_title_message_iv)));
    }

    @Test
    public void H3_bannerTap() {
        backend.login();
        NavigationActivity main = backend.home();
        // The ViewPager is the first child of the banner view. The first slide opens a web page,
        // the second a shop (member 101) and the third a goods item (id 1).
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_banner_advert)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("http://www.shop-api.example/index.php/interfaces/config/promotion_view.html?id=1", web.getStringExtra("url"));
        assertEquals("详情介绍", web.getStringExtra("title"));

        pager.getChildAt(1).performClick();
        Intent shop = next(main);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        assertEquals("101", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);

        // The pager jumps to the third page without animation, and idle lets that page be built.
        // The last child is the one tapped, because after the jump the child order need not follow
        // page order.
        pager.setCurrentItem(2, false);
        backend.idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("1", goods.getStringExtra("goods_id"));
    }

    @Test
    public void H4_categoryIconTap() {
        // No login here, so 积分商城 leads to the login screen instead of its own screen.
        NavigationActivity main = backend.home();
        String[] titles = {"保养", "4S店", "二手车", "积分商城", "充电桩", "加油站", "商城"};
        Class<?>[] screens = {ClassifyListActivity.class, Maintenance4SActivity.class, MarketGoodsListActivity.class,
                LoginRegisterActivity.class, NearbyActivity.class, NearbyActivity.class, MallGoodsListActivity.class};
        List<Intent> started = new ArrayList<>();
        // The icons are tapped one after another on the same screen, and next returns the Intent
        // each tap started. The assertion message names the icon that failed.
        for (int i = 0; i < titles.length; i++) {
            tap(root(main), titles[i]);
            started.add(next(main));
            assertEquals(titles[i], screens[i].getName(), screen(started.get(i)));
        }
        // Beyond the target screen, the extras carry what each screen needs: icon id 1 for 保养,
        // type_id 4 for 二手车, and a name for each map entry. The charging entry passes "电桩", not
        // its label.
        assertEquals(1, ((com.lc.maihang.model.HomeIcon) started.get(0).getSerializableExtra("homeIcon")).id);
        assertEquals(4, started.get(2).getIntExtra("type_id", 0));
        assertEquals("电桩", started.get(4).getStringExtra("name"));
        assertEquals("加油站", started.get(5).getStringExtra("name"));
    }

    @Test
    public void H5_notices() {
        NavigationActivity main = backend.home();
        // The scrolling notice opens the web page with the title 公告详情.
        main.findViewById(R.id.home_hot_vertical_text).performClick();
        Intent notice = next(main);
        assertEquals("http://www.shop.example/index.php/interfaces/config/promotion_view.html?id=1", notice.getStringExtra("url"));
        assertEquals("公告详情", notice.getStringExtra("title"));

        main.findViewById(R.id.hot_layout).performClick();
        // The notice list is its own screen, opened with backend.open so that it loads from the
        // server.
        PromotionActivity notices = backend.open(next(main));
        List<String> texts = texts(root(notices));
        assertTrue(texts.indexOf("道里汽配城开业 到店有礼") < texts.indexOf("春季保养季 机油八折"));
        // Each notice opens the promotion page with its own id, here 2.
        tap(root(notices), "道里汽配城开业 到店有礼");
        Intent web = next(notices);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("http://www.store.example/index.php/interfaces/config/promotion_view.html?id=2", web.getStringExtra("url"));
    }

    @Test
    public void H6_carOwnerPicks() {
        backend.login();
        NavigationActivity main = backend.home();
        // Each tile maps to a fixed screen. Only the third, the web page, carries a url and a
        // title, so only index 2 checks extras.
        int[] tiles = {R.id.item_choiceness_iv1, R.id.item_choiceness_iv2, R.id.item_choiceness_iv3, R.id.item_choiceness_iv4};
        Class<?>[] screens = {CarOwnerActivity.class, Maintenance4SActivity.class, WebActivity.class, CarInformationListActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            Intent started = next(main);
            assertEquals(screens[i].getName(), screen(started));
            if (i == 2) {
                assertEquals("http://www.weizhang8.cn/", started.getStringExtra("url"));
                assertEquals("查违章", started.getStringExtra("title"));
            }
        }
    }

    @Test
    public void H7_followAndUnfollowShop() {
        backend.login();
        NavigationActivity main = backend.home();
        // Shop 102 is not followed at first, so the tap follows it. The toast, the filled heart
        // and the member's collect_shops on the server all show the change.
        backend.click(shopRow(main, "道里汽配城"), R.id.item_home_shop_attention_layout);
        assertEquals("关注成功", toast());
        assertEquals(R.mipmap.icon_red_heart_select, image(shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertTrue(backend.server.state.member("1").collect_shops.contains("102"));

        // Shop 101 is followed at first, so the same control unfollows it and removes "101" from
        // the server's list.
        backend.click(shopRow(main, "南岗汽车维修中心"), R.id.item_home_shop_attention_layout);
        assertEquals("取消关注成功", toast());
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "南岗汽车维修中心").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertFalse(backend.server.state.member("1").collect_shops.contains("101"));
    }

    @Test
    public void H7_followRefusedShowsMessage() {
        backend.login();
        NavigationActivity main = backend.home();
        // followed meanwhile from elsewhere: the row still shows the empty heart
        backend.server.state.member("1").collect_shops.add("103");
        backend.click(shopRow(main, "南岗4S保养店"), R.id.item_home_shop_attention_layout);
        assertEquals("您已关注该店铺", toast());
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "南岗4S保养店").findViewById(R.id.item_home_shop_attention_heart_iv)));
    }

    @Test
    public void H8_chatWithShop() {
        backend.login();
        NavigationActivity main = backend.home();
        // The consult control starts an ACTION_VIEW Intent with a conversation uri that carries
        // shop id 102 and the title. The uri is decoded before comparing because the title is
        // percent-encoded in it.
        backend.click(shopRow(main, "道里汽配城"), R.id.item_home_shop_consulting_layout);
        Intent chat = next(main);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("rong://com.lc.maihang/conversation/private?targetId=102&title=道里汽配城",
                android.net.Uri.decode(chat.getData().toString()));
    }

    @Test
    public void H9_enterShop() {
        backend.login();
        NavigationActivity main = backend.home();
        // Tapping the row itself passes the whole ShopItemData as a serializable extra, with the
        // id and the title.
        shopRow(main, "南岗4S保养店").performClick();
        Intent shop = next(main);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        ShopItemData data = (ShopItemData) shop.getSerializableExtra("shopItemData");
        assertEquals("103", data.member_id);
        assertEquals("南岗4S保养店", data.title);
    }

    @Test
    public void H10_openGoods() {
        NavigationActivity main = backend.home();
        // Goods rows open the detail screen without a login, passing the goods id as a string.
        tap(root(main), "陶瓷刹车片");
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void H11_sectionMore() {
        NavigationActivity main = backend.home();
        // The arrow in the 好评店铺 header only shows a toast. The 猜你喜欢 header hides its arrow as
        // INVISIBLE, which keeps its space.
        find(root(main), R.id.item_title_layout, "好评店铺").findViewById(R.id.item_title_arrowc_iv).performClick();
        assertEquals("更多好评店铺", toast());
        assertEquals(View.INVISIBLE, find(root(main), R.id.item_title_layout, "猜你喜欢").findViewById(R.id.item_title_arrowc_iv).getVisibility());
    }

    @Test
    public void H1_firstLaunchLocatesTheCity() {
        // no city saved yet: the title shows the city saved with the first fix (none here, as the
        // test device's geocoder knows no address), not the server's
        NavigationActivity main = backend.home();
        // locate feeds a location fix, and idle lets its callback run and save.
        locate(41.8, 123.43);
        backend.idle();
        // The latitude is saved as the string "41.8".
        assertEquals("41.8", BaseApplication.BasePreferences.readLat());
        // The expected title is read back from the saved preference rather than written out, since
        // here no city name comes from the fix.
        assertEquals(BaseApplication.BasePreferences.readCity(), text(main, R.id.home_title_city_tv));
    }

    @Test
    public void H12_switchCity() {
        NavigationActivity main = backend.home();
        main.findViewById(R.id.home_title_city_tv).performClick();
        // The city list shows the current city before 沈阳市.
        HomeCityListActivity cities = backend.open(next(main));
        List<String> texts = texts(root(cities));
        assertTrue(texts.indexOf("哈尔滨市") < texts.indexOf("沈阳市"));
        // Tapping a city finishes the list, sets city_id to 210100 and reloads the home feed with
        // that city's shops, so the Harbin shop is gone.
        tap(root(cities), "沈阳市");
        backend.idle();
        assertTrue(cities.isFinishing());
        assertEquals("210100", BaseApplication.city_id);
        assertEquals("沈阳市", text(main, R.id.home_title_city_tv));
        texts = texts(root(main));
        assertTrue(texts.contains("和平汽修"));
        assertFalse(texts.contains("南岗汽车维修中心"));
    }

    @Test
    public void H13_serviceCategoryShopList() {
        backend.login();
        // The coordinates are saved before the main screen opens, so the list has a position when
        // it sorts by distance.
        BaseApplication.BasePreferences.saveLat("45.745");
        BaseApplication.BasePreferences.saveLng("126.678");
        NavigationActivity main = backend.home();
        // The category list opens with its first filter labelled 保养 and shows the two shops in the
        // home feed's order.
        tap(root(main), "保养");
        ClassifyListActivity list = backend.open(next(main));
        assertEquals("保养", text(list, R.id.classify_checkbox1));
        assertEquals(Arrays.asList("南岗汽车维修中心", "南岗4S保养店"), texts(root(list), R.id.item_home_shop_title_tv));

        // The third filter opens a sort popup, and 距离优先 swaps the two shops.
        list.findViewById(R.id.classify_checkbox3).performClick();
        tap(popup(), "距离优先");
        backend.idle();
        assertEquals(Arrays.asList("南岗4S保养店", "南岗汽车维修中心"), texts(root(list), R.id.item_home_shop_title_tv));

        // The first filter's popup changes the category. 维修 leaves only shop 101.
        list.findViewById(R.id.classify_checkbox1).performClick();
        tap(popup(), "维修");
        backend.idle();
        assertEquals(Arrays.asList("南岗汽车维修中心"), texts(root(list), R.id.item_home_shop_title_tv));

        EditText keyword = list.findViewById(R.id.base_search_et);
        // The keyword 4S, under the 维修 filter, matches nothing, so the list shows its empty text.
        backend.search(keyword, "4S");
        assertTrue(texts(root(list), R.id.item_home_shop_title_tv).isEmpty());
        assertTrue(texts(root(list)).contains("空空如也~"));
        // Clearing the keyword reloads the list, and a row tap then passes member 101.
        keyword.setText("");
        backend.idle();
        shopRow(list, "南岗汽车维修中心").performClick();
        assertEquals("101", ((ShopItemData) next(list).getSerializableExtra("shopItemData")).member_id);

        // a popup left open closes with the screen
        list.findViewById(R.id.classify_checkbox2).performClick();
        assertTrue(texts(popup()).containsAll(Arrays.asList("4S店", "二手车", "商城")));
        android.widget.PopupWindow other = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        backend.closeAll();
        assertFalse(other.isShowing());
    }

    @Test
    public void H14_maintenance4SCategories() {
        NavigationActivity main = backend.home();
        // The second car owner tile opens the brand screen with 奥迪 selected and its one model.
        main.findViewById(R.id.item_choiceness_iv2).performClick();
        Maintenance4SActivity brands = backend.open(next(main));
        assertEquals("奥迪", text(brands, R.id.classily_type_tv));
        assertEquals(Arrays.asList("奥迪A4L"), texts(root(brands), R.id.item_classily_right_classily_name));
        // Tapping a brand reloads the models. Tapping a model opens the 4S shop list with that
        // model's id as label_id, 4 for 迈腾, the same id stored as car_two_id for 迈腾 below.
        tap(root(brands), "大众");
        backend.idle();
        assertEquals(Arrays.asList("迈腾"), texts(root(brands), R.id.item_classily_right_classily_name));
        tap(root(brands), "迈腾");
        Intent shops = next(brands);
        assertEquals(MaintenShopListActivity.class.getName(), screen(shops));
        assertEquals("4", shops.getStringExtra("label_id"));
    }

    @Test
    public void H15_fourSShopList() {
        backend.login();
        // This screen is opened directly, so the city globals the home feed would set are set by
        // hand. label_id 3 is the model id stored for 奥迪A4L below.
        BaseApplication.city_id = "230100";
        BaseApplication.city_name = "哈尔滨市";
        MaintenShopListActivity shops = backend.open(new Intent(RuntimeEnvironment.getApplication(), MaintenShopListActivity.class)
                .putExtra("label_id", "3"));
        assertEquals(Arrays.asList("南岗4S保养店"), texts(root(shops), R.id.item_mainten_shop_title_tv));
        assertEquals("哈尔滨市", text(shops, R.id.shoplist_city_tv));

        // 汽配 matches no 4S shop, so the list shows its empty text.
        EditText keyword = shops.findViewById(R.id.shoplist_search_et);
        backend.search(keyword, "汽配");
        assertTrue(texts(root(shops)).contains("亲，没找到4s店铺哟~"));
        keyword.setText("");
        backend.idle();

        // The city popup is picked in two steps, province then city. 沈阳市 has no 4S shop, and 全国
        // drops the city filter so the Harbin shop comes back.
        backend.click(shops, R.id.shoplist_city_layout);
        tap(popup(), "辽宁省");
        backend.idle();
        tap(popup(), "沈阳市");
        backend.idle();
        assertTrue(texts(root(shops), R.id.item_mainten_shop_title_tv).isEmpty());
        shops.findViewById(R.id.shoplist_city_layout).performClick();
        tap(popup(), "全国");
        backend.idle();
        tap(root(shops), "南岗4S保养店");
        ShopItemData shop = (ShopItemData) next(shops).getSerializableExtra("shopItemData");
        assertEquals("103", shop.member_id);
        // The shop data passed from this list is flagged as a 4S shop.
        assertTrue(shop.is4S);
    }

    @Test
    public void H16_marketGoodsList() {
        NavigationActivity main = backend.home();
        tap(root(main), "二手车");
        MarketGoodsListActivity market = backend.open(next(main));
        // Each row's message joins city, mileage and first registration with slashes.
        assertEquals(Arrays.asList("2019款 奥迪A4L 40TFSI"), texts(root(market), R.id.item_market_goods_title_tv));
        assertEquals(Arrays.asList("哈尔滨市/3.2万公里/2019-06上牌"), texts(root(market), R.id.item_market_message_tv));
        tap(root(market), "2019款 奥迪A4L 40TFSI");
        assertEquals("6", next(market).getStringExtra("goods_id"));

        // The type button opens the chooser with rightClick set. Picking a brand and a model
        // finishes the chooser, shows the model on the button and filters the list, which is empty
        // for 迈腾.
        market.findViewById(R.id.base_search_type_tv).performClick();
        Intent choose = next(market);
        assertTrue(choose.getBooleanExtra("rightClick", false));
        CarTypeChooseActivity chooser = backend.open(choose);
        tap(root(chooser), "大众");
        backend.idle();
        tap(root(chooser), "迈腾");
        backend.idle();
        assertTrue(chooser.isFinishing());
        assertEquals("迈腾", text(market, R.id.base_search_type_tv));
        assertTrue(texts(root(market), R.id.item_market_goods_title_tv).isEmpty());
        assertTrue(texts(root(market)).contains("暂无商品哟~"));
    }

    @Test
    public void H17_mallGoodsList() {
        NavigationActivity main = backend.home();
        // 商城 lists four goods in a default order, and the second filter reorders them.
        tap(root(main), "商城");
        MallGoodsListActivity mall = backend.open(next(main));
        assertEquals(Arrays.asList("全合成机油 5W-30", "空气滤清器", "陶瓷刹车片", "铱金火花塞 4支装"),
                texts(root(mall), R.id.item_mall_goods_title_tv));
        backend.click(mall, R.id.malllist_checkbox2);
        assertEquals(Arrays.asList("全合成机油 5W-30", "陶瓷刹车片", "空气滤清器", "铱金火花塞 4支装"),
                texts(root(mall), R.id.item_mall_goods_title_tv));
        // Tapping malllist_checkText3 sorts prices from high to low, and tapping
        // malllist_checkbox3 after it sorts them from low to high.
        backend.click(mall, R.id.malllist_checkText3);
        assertEquals(Arrays.asList("¥298.00", "¥260.00", "¥120.00", "¥45.00"), texts(root(mall), R.id.item_mall_goods_price_tv));
        backend.click(mall, R.id.malllist_checkbox3);
        assertEquals(Arrays.asList("¥45.00", "¥120.00", "¥260.00", "¥298.00"), texts(root(mall), R.id.item_mall_goods_price_tv));
        EditText keyword = mall.findViewById(R.id.base_search_et);
        // The keyword filters titles, so 刹车 leaves only the brake pads.
        backend.search(keyword, "刹车");
        assertEquals(Arrays.asList("陶瓷刹车片"), texts(root(mall), R.id.item_mall_goods_title_tv));
    }

    @Test
    public void H18_carEncyclopedia() {
        NavigationActivity main = backend.home();
        main.findViewById(R.id.item_choiceness_iv4).performClick();
        CarInformationListActivity articles = backend.open(next(main));
        assertEquals(Arrays.asList("多久换一次机油", "刹车异响怎么办"), texts(root(articles), R.id.item_car_infor_title_tv));
        // The type popup filters articles, and 保养 leaves one. Searching 刹车 within that type finds
        // nothing, and clearing the keyword brings the list back.
        articles.findViewById(R.id.car_infor_type_layout).performClick();
        tap(popup(), "保养");
        backend.idle();
        assertEquals(Arrays.asList("多久换一次机油"), texts(root(articles), R.id.item_car_infor_title_tv));
        EditText keyword = articles.findViewById(R.id.car_infor_search_et);
        backend.search(keyword, "刹车");
        assertTrue(texts(root(articles)).contains("暂无百科文章"));
        keyword.setText("");
        backend.idle();
        // An article opens the web screen with the details url for its id and its title as the
        // page title. The left control finishes the screen.
        tap(root(articles), "多久换一次机油");
        Intent web = next(articles);
        assertEquals("http://www.carparts.example/index.php/interfaces/information/details?id=1", web.getStringExtra("url"));
        assertEquals("多久换一次机油", web.getStringExtra("title"));
        articles.findViewById(R.id.car_infor_left_click).performClick();
        assertTrue(articles.isFinishing());
    }

    /** Picks the car type in the chooser the screen opened. */
    private void chooseCar(Activity screen, String brand, String model) {
        CarTypeChooseActivity chooser = backend.open(next(screen));
        tap(root(chooser), brand);
        backend.idle();
        tap(root(chooser), model);
        backend.idle();
    }

    /** Taps 发布 and returns the toast it shows. */
    private String publish(Activity screen) {
        // backend.click lets the submit request finish, so toast() returns the toast this tap
        // produced.
        backend.click(screen, R.id.base_right_name);
        return toast();
    }

    @Test
    public void H19_carOwnerCertification() throws IOException {
        backend.login();
        NavigationActivity main = backend.home();
        main.findViewById(R.id.item_choiceness_iv1).performClick();
        CarOwnerActivity owner = backend.open(next(main));
        assertEquals("发布", text(owner, R.id.base_right_name));
        // each field is asked for in turn
        assertEquals("请输入姓名", publish(owner));
        type(owner, R.id.car_owner_name_et, "王小明");
        assertEquals("请输入身份证号", publish(owner));
        type(owner, R.id.car_owner_idnumber_et, "230103199001011234");
        assertEquals("请输入联系电话", publish(owner));
        type(owner, R.id.car_owner_phone_et, "13800000000");
        assertEquals("请选择车型", publish(owner));
        owner.findViewById(R.id.car_owner_cartype_layout).performClick();
        chooseCar(owner, "奥迪", "奥迪A4L");
        assertEquals("奥迪A4L", text(owner, R.id.car_owner_cartype_tv));
        assertEquals("请上传驾驶证主页", publish(owner));
        owner.findViewById(R.id.car_owner_driving_license_iv1).performClick();
        // backend.pick hands the screen a file whose bytes are its own name, which is what the
        // stored files are compared with after the submit.
        backend.pick(owner, "front.png");
        assertEquals("请上传驾驶证副页", publish(owner));
        owner.findViewById(R.id.car_owner_driving_license_iv2).performClick();
        backend.pick(owner, "back.png");

        assertEquals("提交成功，请等待审核", publish(owner));
        assertTrue(owner.isFinishing());
        State.CarOwner application = backend.server.state.car_owners.get(0);
        // The car type is stored as ids: 1 for the brand 奥迪 and 3 for the model 奥迪A4L.
        assertEquals(Arrays.asList("1", "王小明", "230103199001011234", "13800000000", "1", "3"), Arrays.asList(application.user_id,
                application.name, application.ID_card, application.phone, application.car_id, application.car_two_id));
        assertArrayEquals("front.png".getBytes(StandardCharsets.UTF_8), backend.server.state.files.get(application.front_driving_license));
        assertArrayEquals("back.png".getBytes(StandardCharsets.UTF_8), backend.server.state.files.get(application.contrary_driving_license));

        // opened again: the application, read-only, under review
        main.findViewById(R.id.item_choiceness_iv1).performClick();
        owner = backend.open(next(main));
        assertEquals(R.mipmap.icon_owner_authentication, image(owner.findViewById(R.id.car_owner_state_iv)));
        assertEquals("奥迪 奥迪A4L", text(owner, R.id.car_owner_cartype_tv));
        assertFalse(owner.findViewById(R.id.car_owner_name_et).isFocusable());
        assertEquals(View.GONE, owner.findViewById(R.id.base_right_name).getVisibility());
    }

    @Test
    public void H19_rejectedCertificationCanBeRedone() {
        backend.login();
        State.CarOwner rejected = new State.CarOwner();
        rejected.user_id = "1";
        rejected.name = "王小明";
        rejected.car_id = "2";
        rejected.car_two_id = "4";
        // Status 403 with a reason is what the screen shows as rejected. The car ids 2 and 4 are
        // shown as 大众 迈腾.
        rejected.status = 403;
        rejected.reason = "照片不清晰";
        backend.server.state.car_owners.add(rejected);
        CarOwnerActivity owner = backend.open(new Intent(RuntimeEnvironment.getApplication(), CarOwnerActivity.class));
        assertEquals(R.mipmap.icon_owner_failure, image(owner.findViewById(R.id.car_owner_state_iv)));
        assertEquals("大众 迈腾", text(owner, R.id.car_owner_cartype_tv));
        // The again button clears the form, resets the car type label and shows the submit control
        // again in place of itself.
        owner.findViewById(R.id.again_confirm_btn).performClick();
        assertEquals("", text(owner, R.id.car_owner_name_et));
        assertEquals("选择车型", text(owner, R.id.car_owner_cartype_tv));
        assertEquals(View.VISIBLE, owner.findViewById(R.id.base_right_name).getVisibility());
        assertEquals(View.GONE, owner.findViewById(R.id.again_confirm_btn).getVisibility());
    }

    @Test
    public void H20_promotionDetails() {
        // The details screen is opened directly with a notice. Its title comes from the notice,
        // and id 1 selects the goods of that promotion.
        HomeModel.NoticeItem hotItem = new HomeModel.NoticeItem();
        hotItem.id = 1;
        hotItem.title = "春季保养季 机油八折";
        PromotionDetailsActivity details = backend.open(new Intent(RuntimeEnvironment.getApplication(), PromotionDetailsActivity.class)
                .putExtra("hotItem", hotItem));
        assertEquals("春季保养季 机油八折", text(details, R.id.base_title_name));
        assertEquals(Arrays.asList("全合成机油 5W-30", "空气滤清器"), texts(root(details), R.id.item_gridview_goods_title_tv));
        tap(root(details), "空气滤清器");
        assertEquals("2", next(details).getStringExtra("goods_id"));
    }
}
