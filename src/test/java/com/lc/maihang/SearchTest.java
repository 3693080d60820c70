/*
 * Covers the search screen and the results screen: keywords are trimmed, their type follows the
 * goods or shops radio, and each search starts SearchListActivity with a SearchModel extra.
 * History is read from and written to BaseApplication.BasePreferences as JSON, so each test sees
 * the history that earlier steps saved.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.tap;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.texts;
import static com.lc.maihang.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.SearchActivity;
import com.lc.maihang.activity.SearchListActivity;
import com.lc.maihang.activity.ShopInfoActivity;
import com.lc.maihang.model.SearchModel;
import com.lc.maihang.model.ShopItemData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The search jobs S1-S3: the keyword and its history, clearing it, the results for goods and shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /**
     * The home screen's search title starts the search screen, and that intent is then opened as a
     * live activity.
     */
    private SearchActivity searchFromHome() {
        NavigationActivity main = backend.home();
        main.findViewById(R.id.home_title_search).performClick();
        return backend.open(next(main));
    }

    @Test
    public void S1_searchFromKeywordAndHistory() {
        SearchActivity search = searchFromHome();
        EditText keyword = search.findViewById(R.id.base_search_et);
        assertEquals(View.GONE, search.findViewById(R.id.search_history_tv).getVisibility());
        // The spaces around the keyword are trimmed away, and goods searches carry type 1.
        backend.search(keyword, " 机油 ");
        SearchModel goods = (SearchModel) next(search).getSerializableExtra("searchModel");
        assertEquals("机油", goods.title);
        assertEquals(1, goods.type);

        // Switching to shops clears the keyword and makes later searches carry type 2.
        search.findViewById(R.id.search_radio2).performClick();
        assertEquals("", keyword.getText().toString());
        backend.search(keyword, "汽配");
        next(search);
        // Searching 汽配 twice stores it only once, and an empty search still starts the results
        // screen but is not saved, which leaves two entries, oldest first.
        backend.search(keyword, "汽配");
        next(search);
        backend.search(keyword, "");
        assertEquals("", ((SearchModel) next(search).getSerializableExtra("searchModel")).title);
        assertEquals("[{\"isEmptyKey\":false,\"title\":\"机油\",\"type\":1},{\"isEmptyKey\":false,\"title\":\"汽配\",\"type\":2}]",
                BaseApplication.BasePreferences.readSearchs());

        // the history as a later visit shows it
        search = backend.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        assertEquals(Arrays.asList("机油", "汽配"), texts(root(search), R.id.search_history_name));
        tap(root(search), "汽配");
        SearchModel shops = (SearchModel) next(search).getSerializableExtra("searchModel");
        assertEquals("汽配", shops.title);
        assertEquals(2, shops.type);
    }

    @Test
    public void S2_clearSearchHistory() {
        // A saved entry may leave out isEmptyKey; it still shows as history.
        BaseApplication.BasePreferences.saveSearch("[{\"title\":\"机油\",\"type\":1}]");
        SearchActivity search = searchFromHome();
        assertTrue(texts(root(search)).contains("机油"));
        search.findViewById(R.id.search_clear_layout).performClick();
        assertEquals("清空搜索历史", toast());
        // Clearing leaves an empty preference string, hides the history title and shows the empty
        // text.
        assertEquals("", BaseApplication.BasePreferences.readSearchs());
        assertFalse(texts(root(search)).contains("机油"));
        assertEquals(View.GONE, search.findViewById(R.id.search_history_tv).getVisibility());
        assertTrue(texts(root(search)).contains("暂无搜索记录"));
    }

    @Test
    public void S3_searchResults() {
        backend.login();
        SearchModel model = new SearchModel();
        model.title = "刹车";
        model.type = 1;
        SearchListActivity results = backend.open(
                new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("searchModel", model));
        assertEquals(Arrays.asList("陶瓷刹车片"), texts(root(results), R.id.item_search_goods_title_tv));
        EditText keyword = results.findViewById(R.id.base_search_et);
        // A new keyword on the results screen reloads the list in place, without starting another
        // activity.
        backend.search(keyword, "雨刮");
        assertEquals(Arrays.asList("无骨雨刮器"), texts(root(results), R.id.item_search_goods_title_tv));
        tap(root(results), "无骨雨刮器");
        // Tapping a result starts the detail screen and finishes the results screen.
        Intent goods = next(results);
        assertEquals(NormalGoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("5", goods.getStringExtra("goods_id"));
        assertTrue(results.isFinishing());

        results = backend.open(
                new Intent(RuntimeEnvironment.getApplication(), SearchListActivity.class).putExtra("searchModel", model));
        // Switching to shops clears the keyword, and with an empty keyword all five shops are
        // listed.
        backend.click(results, R.id.search_list_radio2);
        assertEquals("", text(results, R.id.base_search_et));
        assertEquals(5, texts(root(results), R.id.item_search_shop_title_tv).size());
        backend.search(results.findViewById(R.id.base_search_et), "二手车");
        assertEquals(Arrays.asList("南岗二手车行"), texts(root(results), R.id.item_search_shop_title_tv));
        tap(root(results), "南岗二手车行");
        Intent shop = next(results);
        assertEquals(ShopInfoActivity.class.getName(), screen(shop));
        // The shop result passes its whole ShopItemData; member_id identifies the shop, here 105.
        assertEquals("105", ((ShopItemData) shop.getSerializableExtra("shopItemData")).member_id);
        assertTrue(results.isFinishing());
    }
}
