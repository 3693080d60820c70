/*
 * Drives the commission, distributor and distribution-order screens under Robolectric and checks
 * both the text they render and the intents their taps start. The @Before hook logs in before
 * every test body, so each screen opens as the seeded member whose three levels of recruits the
 * class comment lists. Screens are opened through backend.open and read through WalletTest.shown.
 * The assertions match its output as '|'-separated runs, so each one also checks the order in
 * which labels and values appear. tap clicks a view and returns the Intent it started, while
 * toggle clicks the title bar's right-hand button through the backend.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.type;
import static com.lc.maihang.WalletTest.row;
import static com.lc.maihang.WalletTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lc.maihang.activity.mine.AddEditAddressActivity;
import com.lc.maihang.activity.mine.ChildDistributionOrderActivity;
import com.lc.maihang.activity.mine.CommisionActivity;
import com.lc.maihang.activity.mine.CommisionDetailsActivity;
import com.lc.maihang.activity.mine.DepositActivity;
import com.lc.maihang.activity.mine.DepositBalanceActivity;
import com.lc.maihang.activity.mine.DistributionOrderActivity;
import com.lc.maihang.activity.mine.DistributionOrderOrderActivity;
import com.lc.maihang.activity.mine.DistributorActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.mine.MyDistributionOrderActivity;
import com.lc.maihang.activity.mine.MyQRcodeActivity;
import com.lc.maihang.dialog.ShareDialog;
import com.lc.maihang.view.CheckView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The commission and distribution jobs D1-D8, logged in as the seeded member, who brought in 小李 and
 * 小陈 (level one), 小张 through 小李 (two) and 小赵 through 小张 (three).
 */
@RunWith(RobolectricTestRunner.class)
public class DistributionTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own ServerRule object.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void logIn() {
        // Runs before every test, so none of the screens below are ever opened logged out.
        backend.login();
    }

    /** Taps the view and returns the screen it started. */
    private static Intent tap(Activity screen, int view) {
        // Clicks the view directly rather than through backend.click and then reads the started
        // Intent with next. Callers can therefore check only the target class and extras, not a
        // live screen.
        screen.findViewById(view).performClick();
        return next(screen);
    }

    private void toggle(Activity screen) {
        // In the list screens below this switches between two lists, such as income and expenses
        // or trading and completed orders. A second call switches back, which D3 relies on before
        // changing level.
        backend.click(screen, R.id.base_right_name);
    }

    @Test
    public void D1_commissionOverview() {
        CommisionActivity commission = backend.open(CommisionActivity.class);
        // The message argument prints the whole rendered text when the first fragment is missing,
        // which makes a mismatch readable.
        assertTrue(shown(commission), shown(commission).contains("可提现佣金(元)|80.00|待审核(元)|0.00|"));
        assertTrue(shown(commission).contains("累计收益(元)|80.00|待收益(元)|35.65|"));
        assertTrue(shown(commission).contains("分销累计收益(元)|80.00|分销待收益(元)|33.40|4|我的分销商|4|分销订单|"));
        assertTrue(shown(commission).contains("累计收益(元)|0|待收益(元)|2.25|1|我的分销订单|"));
        Intent withdraw = tap(commission, R.id.commision_deposit);
        assertEquals(DepositActivity.class.getName(), screen(withdraw));
        // The withdraw screen is handed the withdrawable 80.00 as a string, together with type
        // "1".
        assertEquals("80.00 1", withdraw.getStringExtra("money") + " " + withdraw.getStringExtra("type"));
        assertEquals(CommisionDetailsActivity.class.getName(), screen(tap(commission, R.id.commision_details)));
        assertEquals(DistributorActivity.class.getName(), screen(tap(commission, R.id.commision_fxs)));
        // The same order screen is reached from two rows: status "1" for the distributors' orders
        // and "0" for the member's own, as D5 shows.
        assertEquals("1", tap(commission, R.id.commision_ll_fxdd).getStringExtra("status"));
        assertEquals("0", tap(commission, R.id.commision_ll_mefxdd).getStringExtra("status"));
        assertEquals("http://www.shop.example/index.php/mobile/user_info/app_commission_rule?app=android",
                tap(commission, R.id.base_right_name).getStringExtra("url"));
        // moving commission to the balance reloads the page
        commission.findViewById(R.id.commision_depositbalance).performClick();
        DepositBalanceActivity transfer = backend.follow(commission, DepositBalanceActivity.class);
        // Moving 20 out of 80.00 leaves the 60.00 that is asserted on the commission screen after
        // the transfer screen is clicked through.
        type(transfer, R.id.deposit_balance_money, "20");
        backend.click(transfer, R.id.deposit_balance_deposit);
        assertTrue(shown(commission).contains("可提现佣金(元)|60.00|"));
    }

    @Test
    public void D2_commissionDetails() {
        // Opened directly with the balance extra rather than from the commission screen, only to
        // create the 20.00 expense that the details list should show.
        DepositBalanceActivity transfer = backend.open(DepositBalanceActivity.class, new Intent().putExtra("balance", "80.00"));
        type(transfer, R.id.deposit_balance_money, "20");
        backend.click(transfer, R.id.deposit_balance_deposit);
        CommisionDetailsActivity details = backend.open(CommisionDetailsActivity.class);
        assertTrue(shown(details), shown(details).contains("收入|分销佣金 D20240502001|+30.00|2024-05-09 10:00:00|分销佣金 D20240501001|"));
        assertFalse(shown(details).contains("转入余额"));
        // After the toggle only expenses are listed, so the income rows checked above must
        // disappear.
        toggle(details);
        assertTrue(shown(details), shown(details).contains("支出|转入余额|"));
        assertTrue(shown(details).contains("|-20.00|"));
        assertFalse(shown(details).contains("分销佣金"));
    }

    @Test
    public void D3_distributorsOnThreeLevels() {
        DistributorActivity distributors = backend.open(DistributorActivity.class);
        // The tab labels carry per-level counts, here 2, 1 and 1 for levels one to three.
        assertTrue(shown(distributors), shown(distributors).contains("一级(2)|二级(1)|三级(1)|"));
        assertTrue(shown(distributors).contains("小李|手机 : 13800000011|时间 : 2024-04-01 10:00:00|佣金 : 79.80元|"));
        // The first list holds only recruits who have earned commission, so the one without any is
        // absent until the toggle.
        assertFalse(shown(distributors).contains("小陈"));
        toggle(distributors);
        assertTrue(shown(distributors).contains("未产生佣金|"));
        assertTrue(shown(distributors).contains("小陈|手机 : 13800000014|时间 : 2024-04-04 10:00:00|佣金 : 无|"));
        assertFalse(shown(distributors).contains("小李"));
        // Toggles back to the earning list before changing level, so level two is shown in its
        // default mode.
        toggle(distributors);
        backend.click(distributors, R.id.distribution_level_two);
        assertTrue(shown(distributors).contains("小张|手机 : 13800000012|时间 : 2024-04-02 10:00:00|佣金 : 30.00元|"));
        row(distributors, R.id.distribution_recyclerview, "小张").performClick();
        Intent orders = next(distributors);
        assertEquals(ChildDistributionOrderActivity.class.getName(), screen(orders));
        // The row passes its member's id to the child order screen, which D4 opens with another
        // id.
        assertEquals("12", orders.getStringExtra("user_id"));
    }

    @Test
    public void D3_myDistributorsFromMine() {
        // With isType set, both level-one recruits appear in one list without toggling, and a
        // recruit without commission shows 0.00元 instead of 无.
        DistributorActivity distributors = backend.open(DistributorActivity.class, new Intent().putExtra("isType", true));
        assertTrue(shown(distributors), shown(distributors).contains("小李|手机 : 13800000011|时间 : 2024-04-01 10:00:00|79.80元|"));
        assertTrue(shown(distributors).contains("小陈|手机 : 13800000014|时间 : 2024-04-04 10:00:00|0.00元|"));
    }

    @Test
    public void D4_aMembersDistributionOrders() {
        ChildDistributionOrderActivity orders = backend.open(ChildDistributionOrderActivity.class, new Intent().putExtra("user_id", "11"));
        assertTrue(shown(orders), shown(orders).contains("小李|订单时间 : 2024-06-03 09:00:00|付款时间 : 未付款|金额 : 298.00元|佣金 : 29.80元|级别 : 一级会员|"));
        // Only the unpaid order of member 11 is listed; that member's completed 500.00 order is
        // kept off this screen.
        assertFalse(shown(orders).contains("500.00"));
    }

    @Test
    public void D5_distributionOrders() {
        // Status "1" lists the orders of the levels below, split by toggle into trading and
        // completed orders.
        DistributionOrderActivity orders = backend.open(DistributionOrderActivity.class, new Intent().putExtra("status", "1"));
        assertTrue(shown(orders), shown(orders).contains("交易中订单|小李|订单时间 : 2024-06-03 09:00:00|"));
        assertTrue(shown(orders).contains("小赵|订单时间 : 2024-06-01 09:00:00|付款时间 : 2024-06-01 09:05:00|金额 : 120.00元|佣金 : 3.60元|"));
        assertFalse(shown(orders).contains("小张"));
        toggle(orders);
        assertTrue(shown(orders), shown(orders).contains("已完成订单|小张|订单时间 : 2024-05-02 09:00:00|"));
        assertTrue(shown(orders).contains("小李|订单时间 : 2024-05-01 09:00:00|付款时间 : 2024-05-01 09:05:00|金额 : 500.00元|佣金 : 50.00元|级别 : 一级会员|"));
        assertFalse(shown(orders).contains("小赵"));

        // Status "0" lists only the member's own orders, marked 本人, so none from recruits appear.
        DistributionOrderActivity mine = backend.open(DistributionOrderActivity.class, new Intent().putExtra("status", "0"));
        assertTrue(shown(mine), shown(mine).contains("车主小王|订单时间 : 2024-06-02 09:00:00|付款时间 : 2024-06-02 09:05:00|金额 : 45.00元|佣金 : 2.25元|级别 : 本人|"));
        assertFalse(shown(mine).contains("小李"));
    }

    @Test
    public void D6_myDistributionOrders() {
        MyDistributionOrderActivity orders = backend.open(MyDistributionOrderActivity.class);
        String shown = shown(orders);
        assertTrue(shown, shown.contains("小李|订单时间 : 2024-06-03 09:00:00|"));
        assertTrue(shown.contains("小赵|订单时间 : 2024-06-01 09:00:00|"));
        // all four orders of the levels below, not the member's own
        assertEquals(4, ((RecyclerView) orders.findViewById(R.id.my_distributionorder_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void D6_myDistributionOrdersLeaveTheAddressesAlone() {
        // a member with no address yet: the first one added is the default one
        backend.server.state.addresses.clear();
        MemberAddressListActivity addresses = backend.open(MemberAddressListActivity.class);
        // The order list is opened between the address list and its add button, so the test checks
        // that it leaves the empty address state unchanged.
        backend.open(MyDistributionOrderActivity.class);
        addresses.findViewById(R.id.base_right_name).performClick();
        AddEditAddressActivity add = backend.follow(addresses, AddEditAddressActivity.class);
        assertTrue(((CheckView) add.findViewById(R.id.add_edit_address_default)).isCheck());
    }

    @Test
    public void D7_distributionOrdersByMember() {
        DistributionOrderOrderActivity orders = backend.open(DistributionOrderOrderActivity.class, new Intent().putExtra("user_id", "11"));
        assertTrue(shown(orders), shown(orders).contains("交易中订单|小李|订单时间 : 2024-06-03 09:00:00|"));
        toggle(orders);
        assertTrue(shown(orders), shown(orders).contains("已完成订单|小李|订单时间 : 2024-05-01 09:00:00|"));
        // The unpaid 298.00 order belongs to the trading list, so it must not show once the toggle
        // switches to completed orders.
        assertFalse(shown(orders).contains("298.00"));
    }

    @Test
    public void D8_myQrCode() {
        CommisionActivity commission = backend.open(CommisionActivity.class);
        commission.findViewById(R.id.commision_secure_commissions).performClick();
        MyQRcodeActivity qr = backend.follow(commission, MyQRcodeActivity.class);
        WebView page = qr.findViewById(R.id.myqrcode_webview);
        // The QR page is loaded for uid=1, the logged-in member.
        assertEquals("http://www.shop.example/index.php/mobile/scan_code/qrcode.html?uid=1&act=share", shadowOf(page).getLastLoadedUrl());
        qr.findViewById(R.id.base_right_name).performClick();
        // The title bar button on the QR screen shows the share dialog rather than starting a
        // screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
