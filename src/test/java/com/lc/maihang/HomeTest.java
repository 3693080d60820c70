package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.CarInformationListActivity;
import com.lc.maihang.activity.home.CarOwnerActivity;
import com.lc.maihang.activity.home.ClassifyListActivity;
import com.lc.maihang.activity.home.HomeCityListActivity;
import com.lc.maihang.activity.home.MallGoodsListActivity;
import com.lc.maihang.activity.home.Maintenance4SActivity;
import com.lc.maihang.activity.home.MarketGoodsListActivity;
import com.lc.maihang.activity.home.PromotionActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.NearbyActivity;
import com.lc.maihang.model.ShopItemData;
import com.fenrilio.helper.scale.ScaleScreenHelperFactory;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home jobs H1-H20, started as the app starts them; a tall screen shows every row of a list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** The city chosen last lives on in the app's static state: start each test with none. */
    @Before
    public void noCity() {
        BaseApplication.city_id = "0";
        BaseApplication.city_name = "全国";
    }

    private NavigationActivity home() {
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        backend.idle();
        return main;
    }

    /** Starts the screen an intent names, with its extras, and waits for its requests. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(ServerRule backend, Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            backend.idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private <T extends Activity> T open(Intent intent) {
        return open(backend, intent);
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The visible texts under the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The first view with the id whose texts hold the text (any with the id when text is null). */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View view, int id, String text) {
        if (view.getId() == id && (text == null || texts(view).contains(text))) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown text: the nearest clickable view around it, or the row of the list it is in. */
    static void tap(View root, String text) {
        View view = textView(root, text);
        assertNotNull(text, view);
        for (; ; view = (View) view.getParent()) {
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    private static View textView(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = textView(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    static int image(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private View shopRow(Activity screen, String title) {
        return find(root(screen), R.id.item_home_shop_layout, title);
    }

    @Test
    public void H1_homeFeed() {
        backend.login();
        NavigationActivity main = home();
        List<String> texts = texts(root(main));
        assertEquals("哈尔滨市", ((TextView) main.findViewById(R.id.home_title_city_tv)).getText().toString());
        assertEquals("230100", BaseApplication.city_id);
        assertTrue(texts.containsAll(Arrays.asList("保养", "商城", "春季保养季 机油八折", "车主精选", "猜你喜欢", "精选商品")));
        // shops of the city, best rated first; the member follows 南岗汽车维修中心
        int shops = texts.indexOf("好评店铺");
        assertEquals(Arrays.asList("南岗汽车维修中心", "道里汽配城", "南岗二手车行", "南岗4S保养店"), Arrays.asList(
                texts.get(shops + 1), texts.get(shops + 6), texts.get(shops + 11), texts.get(shops + 16)));
        assertEquals(R.mipmap.icon_red_heart_select, image(shopRow(main, "南岗汽车维修中心").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_attention_heart_iv)));
        // the icon pages' dots are 8 design units, scaled once
        ViewGroup dots = (ViewGroup) ((ViewGroup) main.findViewById(R.id.home_icon_view)).getChildAt(1);
        assertEquals(ScaleScreenHelperFactory.getInstance().getWidthHeight(8), dots.getChildAt(0).getLayoutParams().width);
    }

    @Test
    public void H2_unreadMessageDot() {
        backend.login();
        NavigationActivity main = home();
        main.findViewById(R.id.main_radio3).performClick();
        main.findViewById(R.id.main_radio1).performClick();
        backend.idle();
        assertEquals(R.mipmap.my_message_unread, image(main.findViewById(R.id.home_title_message_iv)));

        backend.server.state.messages.get(0).read = true;
        main.findViewById(R.id.main_radio3).performClick();
        main.findViewById(R.id.main_radio1).performClick();
        backend.idle();
        assertEquals(R.mipmap.my_message, image(main.findViewById(R.id.home_title_message_iv)));
    }

    @Test
    public void H3_bannerTap() {
        backend.login();
        NavigationActivity main = home();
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

        pager.setCurrentItem(2, false);
        backend.idle();
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("1", goods.getStringExtra("goods_id"));
    }

    @Test
    public void H4_categoryIconTap() {
        NavigationActivity main = home();
        String[] titles = {"保养", "4S店", "二手车", "积分商城", "充电桩", "加油站", "商城"};
        Class<?>[] screens = {ClassifyListActivity.class, Maintenance4SActivity.class, MarketGoodsListActivity.class,
                LoginRegisterActivity.class, NearbyActivity.class, NearbyActivity.class, MallGoodsListActivity.class};
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            tap(root(main), titles[i]);
            started.add(next(main));
            assertEquals(titles[i], screens[i].getName(), screen(started.get(i)));
        }
        assertEquals(1, ((com.lc.maihang.model.HomeIcon) started.get(0).getSerializableExtra("homeIcon")).id);
        assertEquals(4, started.get(2).getIntExtra("type_id", 0));
        assertEquals("电桩", started.get(4).getStringExtra("name"));
        assertEquals("加油站", started.get(5).getStringExtra("name"));
    }

    @Test
    public void H5_notices() {
        NavigationActivity main = home();
        main.findViewById(R.id.home_hot_vertical_text).performClick();
        Intent notice = next(main);
        assertEquals("http://www.shop.example/index.php/interfaces/config/promotion_view.html?id=1", notice.getStringExtra("url"));
        assertEquals("公告详情", notice.getStringExtra("title"));

        main.findViewById(R.id.hot_layout).performClick();
        PromotionActivity notices = open(next(main));
        List<String> texts = texts(root(notices));
        assertTrue(texts.indexOf("道里汽配城开业 到店有礼") < texts.indexOf("春季保养季 机油八折"));
        tap(root(notices), "道里汽配城开业 到店有礼");
        Intent web = next(notices);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertEquals("http://www.store.example/index.php/interfaces/config/promotion_view.html?id=2", web.getStringExtra("url"));
    }

    @Test
    public void H6_carOwnerPicks() {
        backend.login();
        NavigationActivity main = home();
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
        NavigationActivity main = home();
        shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_attention_layout).performClick();
        backend.idle();
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_red_heart_select, image(shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertTrue(backend.server.state.member("1").collect_shops.contains("102"));

        shopRow(main, "南岗汽车维修中心").findViewById(R.id.item_home_shop_attention_layout).performClick();
        backend.idle();
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "南岗汽车维修中心").findViewById(R.id.item_home_shop_attention_heart_iv)));
        assertFalse(backend.server.state.member("1").collect_shops.contains("101"));
    }

    @Test
    public void H7_followRefusedShowsMessage() {
        backend.login();
        NavigationActivity main = home();
        // followed meanwhile from elsewhere: the row still shows the empty heart
        backend.server.state.member("1").collect_shops.add("103");
        shopRow(main, "南岗4S保养店").findViewById(R.id.item_home_shop_attention_layout).performClick();
        backend.idle();
        assertEquals("您已关注该店铺", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_red_heart, image(shopRow(main, "南岗4S保养店").findViewById(R.id.item_home_shop_attention_heart_iv)));
    }

    @Test
    public void H8_chatWithShop() {
        backend.login();
        NavigationActivity main = home();
        shopRow(main, "道里汽配城").findViewById(R.id.item_home_shop_consulting_layout).performClick();
        backend.idle();
        Intent chat = next(main);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("rong://com.lc.maihang/conversation/private?targetId=102&title=道里汽配城",
                android.net.Uri.decode(chat.getData().toString()));
    }

    @Test
    public void H9_enterShop() {
        backend.login();
        NavigationActivity main = home();
        shopRow(main, "南岗4S保养店").performClick();
        Intent shop = next(main);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        ShopItemData data = (ShopItemData) shop.getSerializableExtra("shopItemData");
        assertEquals("103", data.member_id);
        assertEquals("南岗4S保养店", data.title);
    }

    @Test
    public void H10_openGoods() {
        NavigationActivity main = home();
        tap(root(main), "陶瓷刹车片");
        Intent goods = next(main);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("3", goods.getStringExtra("goods_id"));
    }

    @Test
    public void H11_sectionMore() {
        NavigationActivity main = home();
        find(root(main), R.id.item_title_layout, "好评店铺").findViewById(R.id.item_title_arrowc_iv).performClick();
        assertEquals("更多好评店铺", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, find(root(main), R.id.item_title_layout, "猜你喜欢").findViewById(R.id.item_title_arrowc_iv).getVisibility());
    }

    @Test
    public void H12_switchCity() {
        NavigationActivity main = home();
        main.findViewById(R.id.home_title_city_tv).performClick();
        HomeCityListActivity cities = open(next(main));
        List<String> texts = texts(root(cities));
        assertTrue(texts.indexOf("哈尔滨市") < texts.indexOf("沈阳市"));
        tap(root(cities), "沈阳市");
        backend.idle();
        assertTrue(cities.isFinishing());
        assertEquals("210100", BaseApplication.city_id);
        assertEquals("沈阳市", ((TextView) main.findViewById(R.id.home_title_city_tv)).getText().toString());
        texts = texts(root(main));
        assertTrue(texts.contains("和平汽修"));
        assertFalse(texts.contains("南岗汽车维修中心"));
    }
}
