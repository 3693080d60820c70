/*
 * Drives the in-app web page screen under Robolectric and checks that each way of reaching it
 * gives the page the right title and address. Each test starts screens through the ServerRule and
 * triggers a caller: a home banner, the notice ticker, a toolbar button or a hand-built intent. It
 * then reads what the WebView was told to load from its shadow, since no page is really fetched.
 * Page events that would come from the network, such as a finished load or a progress tick, are
 * fired by calling the shadow's clients directly.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.find;
import static com.lc.maihang.Views.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrilio.helper.http.Http;
import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.home.PromotionDetailsActivity;
import com.lc.maihang.activity.mine.CouponListActivity;
import com.lc.maihang.dialog.LoadingDialog;
import com.lc.maihang.model.HomeModel;
import com.lc.maihang.view.HomeAdvertView;
import com.paradoxie.autoscrolltextview.VerticalTextview;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The web pages Wb1-Wb3: the page a screen loads is the one its caller names, read off the WebView. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * backend.server.state holds the data that the expected banner link and promotion id are read
     * from, so those assertions follow whatever that state holds rather than fixed text.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    /** Opens the page the caller started and returns its title and the URL its WebView loaded. */
    private String open(Activity caller) {
        // open is called straight after the click that opens the page, and next(caller) supplies
        // the intent that WebActivity is started with.
        WebActivity page = backend.start(WebActivity.class, next(caller));
        WebView web = page.findViewById(R.id.regulation_webview);
        // The title and the URL are joined by a single space, so one assertEquals in each test
        // checks both at once.
        return ((TextView) page.findViewById(R.id.title_name)).getText() + " " + shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void Wb1_webPageFromEachKindOfCaller() {
        NavigationActivity main = backend.home();
        ViewPager banners = find(find(root(main), HomeAdvertView.class), ViewPager.class);
        // Clicks the first ImageView found inside the banner pager, which the expected value pairs
        // with banners.get(0).
        find(banners, ImageView.class).performClick();
        assertEquals("详情介绍 " + backend.server.state.banners.get(0).linkUrl, open(main));

        find(root(main), VerticalTextview.class).performClick();
        assertEquals("公告详情 http://www.shop.example/index.php/interfaces/config/promotion_view.html?id="
                + backend.server.state.promotions.get(0).id, open(main));

        // Started with no intent; only the right-hand toolbar text is used, and the rules page it
        // opens has a URL taken from nothing in the server state.
        CouponListActivity coupons = backend.start(CouponListActivity.class, null);
        coupons.findViewById(R.id.base_right_name).performClick();
        assertEquals("优惠券使用说明 http://www.shop.example/index.php/mobile/user_info/app_coupon_rule?app=android", open(coupons));
    }

    @Test
    public void Wb2_spinnerUntilThePageFinishesAndBack() {
        // a page an earlier test opened never finishes here, and keeps the one spinner
        Http.getInstance().dismiss();
        Intent licence = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://www.shop.example/index.php/interfaces/ad/license_two").putExtra("title", "证照信息");
        WebActivity page = backend.start(WebActivity.class, licence);
        WebView web = page.findViewById(R.id.regulation_webview);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // getLatestDialog is the most recently created dialog, so a spinner left over from another
        // test would be picked up here unless it was dismissed first, as done above.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner instanceof LoadingDialog && spinner.isShowing());

        // Robolectric loads nothing, so onPageFinished is called by hand with the last loaded URL,
        // and only after that must the spinner be closed.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(spinner.isShowing());
        ((ViewGroup) page.findViewById(R.id.title_name).getParent()).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void Wb3_pageInsideAListFollowsItsLinksAndProgress() {
        HomeModel.NoticeItem notice = new HomeModel.NoticeItem();
        notice.id = 2;
        notice.title = "道里汽配城开业 到店有礼";
        // The notice goes in under the "hotItem" extra, and its id 2 must come out as the id query
        // parameter of the loaded URL.
        PromotionDetailsActivity details = backend.open(PromotionDetailsActivity.class, new Intent().putExtra("hotItem", notice));
        WebView web = details.findViewById(R.id.nestedscrollwebview);
        assertEquals("http://www.store.example/index.php/interfaces/config/promotion_view?id=2", shadowOf(web).getLastLoadedUrl());

        View progress = details.findViewById(R.id.web_progressBar);
        // A value of 40 stands for a page still loading and must keep the bar visible; 100 must
        // hide it.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
        // true means the page code takes the link itself, and the new last loaded URL shows that
        // it loads the link into the same WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.store.example/goods?id=1"));
        assertEquals("http://www.store.example/goods?id=1", shadowOf(web).getLastLoadedUrl());
    }
}
