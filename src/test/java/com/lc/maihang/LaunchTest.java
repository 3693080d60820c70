/*
 * Checks app startup under Robolectric: the application's globals, saving a background location
 * fix, the splash screen's agreement dialogs, the guide pages, the main screen's tabs, and exit on
 * a second back press. Screens are started through the ServerRule field. The dialogs are read
 * through ShadowDialog, and next gives the Intent each step started. The preferences are read
 * after each choice to show what was saved. The splash flow depends on the agreement and guide
 * flags: with neither saved the agreement dialog opens, and with both saved the splash moves on to
 * the main screen by itself after a delay.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.locate;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.lc.maihang.activity.WebActivity;
import com.lc.maihang.activity.login.LoginRegisterActivity;
import com.lc.maihang.activity.map.SosActivity;
import com.lc.maihang.dialog.AgreementDialog;
import com.lc.maihang.dialog.AgreementRemindDialog;
import com.lc.maihang.fragment.CarFragment;
import com.lc.maihang.fragment.HomeFragment;
import com.lc.maihang.fragment.MyFragment;
import com.lc.maihang.view.viewpager.JazzyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The launch jobs L1-L9, started as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The rule supplies the backend and the start and home helpers. L3 also relies on no agreement
     * being saved when a test begins.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    private WelcomeActivity launch() {
        // The splash is started with no Intent.
        return backend.start(WelcomeActivity.class, null);
    }

    @Test
    public void L1_appStartUp() {
        // The application registers itself as INSTANCE and fills its ranking and type lists at
        // startup, with the first type preselected. No user id is saved before login, and the
        // application's provider is registered for the GoodViewMessage template.
        assertSame(RuntimeEnvironment.getApplication(), BaseApplication.INSTANCE);
        assertEquals("综合排序", BaseApplication.getRankingList().get(0).title);
        assertEquals(4, BaseApplication.getRankingList().get(3).id);
        assertTrue(BaseApplication.getTypeList().get(0).isSelect);
        assertEquals("5", BaseApplication.getTypeList().get(2).id);
        assertEquals("", BaseApplication.BasePreferences.readUid());
        assertTrue(io.rong.imkit.RongContext.getInstance().getMessageTemplate(
                com.lc.maihang.RongYunView.GoodViewMessage.class) == BaseApplication.provider);
    }

    @Test
    public void L2_backgroundLocationFix() {
        // The fix comes with no activity open, and idle lets it be saved. Both coordinates are
        // stored as strings.
        locate(45.75, 126.63);
        backend.idle();
        assertEquals("45.75", BaseApplication.BasePreferences.readLat());
        assertEquals("126.63", BaseApplication.BasePreferences.readLng());
    }

    @Test
    public void L3_firstLaunchAgreementDialog() {
        WelcomeActivity welcome = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());
        // Agreeing saves the flag, starts the guide and finishes the splash.
        dialog.findViewById(R.id.agreement_agreement).performClick();
        assertTrue(BaseApplication.BasePreferences.readIsAgreement());
        assertEquals(GuideActivity.class.getName(), screen(next(welcome)));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void L4_agreementReminderAfterDecline() {
        WelcomeActivity welcome = launch();
        // Declining the first dialog opens the reminder. Agreeing in the reminder has the same
        // effect as agreeing at first.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_cancel).performClick();
        Dialog remind = ShadowDialog.getLatestDialog();
        assertTrue(remind instanceof AgreementRemindDialog);
        remind.findViewById(R.id.agreement_remind_agreement).performClick();
        assertTrue(BaseApplication.BasePreferences.readIsAgreement());
        assertEquals(GuideActivity.class.getName(), screen(next(welcome)));
    }

    @Test
    public void L4_declineTwiceEntersWithoutSaving() {
        WelcomeActivity welcome = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_cancel).performClick();
        // Declining both dialogs still enters the guide and finishes the splash, but leaves the
        // agreement flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_remind_cancel).performClick();
        assertFalse(BaseApplication.BasePreferences.readIsAgreement());
        assertEquals(GuideActivity.class.getName(), screen(next(welcome)));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void L5_readUserAgreement() {
        // The splash is built through Robolectric instead of the rule so the controller can pause
        // and resume it.
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This link opens the privacy policy page and leaves the dialog showing.
        dialog.findViewById(R.id.agreement_tv2).performClick();
        Intent web = next(welcome);
        assertEquals(WebActivity.class.getName(), screen(web));
        assertTrue(dialog.isShowing());

        // The web screen's title and the url its WebView loaded come from the extras of the Intent
        // the link started.
        WebActivity page = backend.start(WebActivity.class, web);
        assertEquals("隐私权政策", text(page, R.id.title_name));
        assertEquals("http://www.app.example/index.php/interfaces/information/to_pol_sta_ment",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.regulation_webview)).getLastLoadedUrl());
        // back on the splash, the dialog is not opened a second time
        controller.pause().resume();
        int agreements = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AgreementDialog) agreements++;
        }
        assertEquals(1, agreements);
    }

    @Test
    public void L6_returningLaunch() {
        BaseApplication.BasePreferences.saveIsAgreement(true);
        BaseApplication.BasePreferences.saveIsGuide(true);
        WelcomeActivity welcome = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // With both flags saved there is no dialog, and the splash starts the main screen only
        // after a timer. Nothing has started at 2900 ms and the main screen has started by 3000
        // ms, so the delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(welcome));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(NavigationActivity.class.getName(), screen(next(welcome)));
    }

    @Test
    public void L7_guidePages() {
        GuideActivity guide = backend.start(GuideActivity.class, null);
        JazzyViewPager pager = guide.findViewById(R.id.jazzy_pager);
        View button = guide.findViewById(R.id.help_btn);
        // There are three guide pages, and the button is shown only on the last, index 2. Tapping
        // it saves the guide flag, starts the main screen and finishes the guide.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(BaseApplication.BasePreferences.readIsGuide());
        assertEquals(NavigationActivity.class.getName(), screen(next(guide)));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void L8_mainShellTabsAndSos() {
        // The home tab's fragment is shown first and is found by its class name as the tag.
        NavigationActivity main = backend.home();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        assertTrue(home.isVisible());

        // Without a login, the fourth tab starts the login screen and its fragment stays hidden.
        main.findViewById(R.id.main_radio4).performClick();
        assertEquals(LoginRegisterActivity.class.getName(), screen(next(main)));
        MyFragment my = (MyFragment) main.getSupportFragmentManager().findFragmentByTag(MyFragment.class.getName());
        assertFalse(my.isVisible());

        // Saving a user id and a token is enough for the third tab to show its fragment and hide
        // home.
        BaseApplication.BasePreferences.saveUid("1");
        BaseApplication.BasePreferences.saveToken("token-1");
        main.findViewById(R.id.main_radio3).performClick();
        CarFragment car = (CarFragment) main.getSupportFragmentManager().findFragmentByTag(CarFragment.class.getName());
        assertTrue(car.isVisible());
        assertFalse(home.isVisible());

        main.findViewById(R.id.main_tab_sos).performClick();
        assertEquals(SosActivity.class.getName(), screen(next(main)));
    }

    @Test
    public void L9_exitOnSecondBack() {
        // The second back press comes with no time advanced, so it falls within the window the
        // first press opened. The first press only shows the toast, and the second finishes the
        // screen.
        NavigationActivity main = backend.start(NavigationActivity.class, null);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出MaiHang", toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
