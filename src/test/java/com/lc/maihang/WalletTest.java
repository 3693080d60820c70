/*
 * Tests the wallet, coupon, red packet and points screens against the backend that ServerRule
 * runs, always as the seeded member. The rule's before() starts the server ahead of logIn, and
 * logIn then signs in through the login screen and keeps the server's State and member "1" in
 * fields. Most tests either seed that State directly or read it after acting. They open screens,
 * tap and type as a user would, and check visible texts, the Intent each tap starts, toasts and
 * the State afterwards. The shown helpers flatten the visible texts into one "|"-joined string,
 * and row uses that string to find a list row.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.call;
import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.all;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lc.maihang.activity.order.LogisticsInfoActivity;
import com.lc.maihang.activity.mine.CommisionActivity;
import com.lc.maihang.activity.mine.CouponListActivity;
import com.lc.maihang.activity.mine.CreditsExChangeActivity;
import com.lc.maihang.activity.mine.MemberAddressListActivity;
import com.lc.maihang.activity.mine.DepositActivity;
import com.lc.maihang.activity.mine.DepositBalanceActivity;
import com.lc.maihang.activity.mine.DepositSuccessActivity;
import com.lc.maihang.activity.mine.EarnIntegralActivity;
import com.lc.maihang.activity.mine.IntegraActivity;
import com.lc.maihang.activity.mine.IntegraGoodActivity;
import com.lc.maihang.activity.mine.IntergalDetailsActivity;
import com.lc.maihang.activity.mine.MyWalletDetailActivity;
import com.lc.maihang.activity.mine.NewMyWalletActivity;
import com.lc.maihang.activity.mine.RechargeActivity;
import com.lc.maihang.activity.mine.RechargeSuccessActivity;
import com.lc.maihang.activity.mine.RecordHistoryActivity;
import com.lc.maihang.activity.mine.RedPacketListActivity;
import com.lc.maihang.dialog.DepositDialog;
import com.lc.maihang.dialog.KeyboardDialog;
import com.lc.maihang.server.State;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet, coupon, red packet and points jobs W1-W16, logged in as the seeded member. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * The server's live data. Tests add rows to it before opening a screen and read it after an
     * action to see what the requests changed.
     */
    private State state;
    /**
     * Member "1". Tests read its balance, brokerage and points after actions, so they rely on it
     * showing the server's later changes.
     */
    private State.Member me;

    @Before
    public void logIn() {
        // Uses the seeded username and password and waits for the login requests, so each test
        // starts logged in.
        backend.login();
        state = backend.server.state;
        me = state.member("1");
    }

    /** The texts the screen shows, in order, each followed by "|". */
    static String shown(View root) {
        // Runs only the tasks already posted to the main looper, so that updates posted by a list
        // adapter are laid out before reading. It does not wait for running requests the way
        // backend.idle() does.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder texts = new StringBuilder();
        // The walk is depth-first in layout order. A visible TextView adds its text even when that
        // text is empty: visible "a", empty "" and hidden "b" give "a||".
        collect(root, texts);
        return texts.toString();
    }

    static String shown(Activity screen) {
        return shown(root(screen));
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is INVISIBLE or GONE drops its whole subtree, even children that are
        // themselves VISIBLE.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and EditTexts extend TextView, so their texts are collected too.
        if (view instanceof TextView) texts.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void W1_walletOverview() {
        NewMyWalletActivity wallet = backend.open(NewMyWalletActivity.class);
        // The shown text doubles as the failure message. contains() matches one contiguous run, so
        // the expected order of neighbouring texts matters.
        assertTrue(shown(wallet), shown(wallet).contains("佣金|80.00|优惠券|1张|红包|1个|积分|120|"));
        ViewPager cards = wallet.findViewById(R.id.new_mywallet_viewpager);
        // The pager holds two cards. W5 takes child 1 as the commission card.
        assertEquals(2, cards.getAdapter().getCount());
        assertTrue(shown(cards).contains("当前余额 (元)|500.00|"));
        // findViewById returns the first match in layout order, so this taps the background of the
        // card laid out first.
        cards.findViewById(R.id.card_rl_bg).performClick();
        // next() pops the started Intent from Robolectric's queue, so each check sees only the
        // screen started since the previous one.
        assertEquals(RechargeActivity.class.getName(), screen(next(wallet)));
        wallet.findViewById(R.id.new_mywallet_ll_commision).performClick();
        assertEquals(CommisionActivity.class.getName(), screen(next(wallet)));
        wallet.findViewById(R.id.base_right_name).performClick();
        assertEquals(MyWalletDetailActivity.class.getName(), screen(next(wallet)));
    }

    /** The row of the list that shows that text. */
    static View row(Activity screen, int list, String text) {
        // Only the list's direct children are checked as rows. A text that is a substring of an
        // earlier row's text matches that earlier row.
        ViewGroup rows = screen.findViewById(list);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Rows are compared by their whole shown text, so any label inside the row can be used
            // as the key.
            if (shown(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        // The failure message includes every row's text.
        throw new AssertionError(text + " not in " + shown(rows));
    }

    /**
     * Adds a statement entry straight into the server's state without any request. The server then
     * lists it the next time a screen asks.
     */
    private State.WalletLog walletLog(String type, double price, double balance) {
        State.WalletLog w = new State.WalletLog();
        // The id is the list size plus one, so the first entry added gets "1" and the second gets
        // "2".
        w.id = String.valueOf(state.wallet_log.size() + 1);
        w.user_id = "1";
        w.type_id = type;
        w.price = price;
        w.balance = balance;
        // The id becomes the last digit of the day, so only ids 1 to 9 give a well-formed time.
        w.create_time = "2024-06-0" + w.id + " 10:00:00";
        state.wallet_log.add(w);
        return w;
    }

    @Test
    public void W2_walletStatement() {
        // An entry of type "1" adding 100 (balance 600), then one of type "3" taking 50 (balance
        // 550).
        walletLog("1", 100, 600);
        walletLog("3", 50, 550);
        MyWalletDetailActivity statement = backend.open(MyWalletDetailActivity.class);
        // The newer entry of type "3" comes first and carries a minus sign, which shows the list
        // runs newest first.
        assertTrue(shown(statement), shown(statement).contains("消费|2024-06-02 10:00:00|-50.00|余额: 550.00|充值|"));
        // The second tab reloads with only type "1" entries, so the -50 row must disappear. The
        // third tab has none and shows the empty text.
        backend.click(statement, R.id.my_wallet_radio2);
        assertTrue(shown(statement), shown(statement).contains("充值|2024-06-01 10:00:00|+100.00|"));
        assertFalse(shown(statement).contains("-50.00"));
        backend.click(statement, R.id.my_wallet_radio3);
        assertTrue(shown(statement).contains("暂无明细数据哦~"));
    }

    @Test
    public void W3_rechargeThroughAlipay() throws Exception {
        RechargeActivity recharge = backend.open(RechargeActivity.class);
        type(recharge, R.id.recharge_money, "100");
        // Set before the tap so that the pay step the tap triggers finds it.
        PayTask.setPaid(true);
        backend.click(recharge, R.id.recharge_recharge);
        assertEquals(RechargeSuccessActivity.class.getName(), screen(next(recharge)));
        // After the pay step the amount field is emptied.
        assertEquals("", text(recharge, R.id.recharge_money));
        // Alipay tells the server of the payment
        call("alipay/recharge", "out_trade_no", state.recharges.get(0).order_number, "total_amount", "100",
                "body", "recharge|1", "trade_status", "TRADE_SUCCESS");
        // The balance only rises after the payment service's notice arrives: the seeded 500 plus
        // 100 gives 600.
        assertEquals(600, me.balance, 0.001);
        // The first statement entry is checked to be this recharge, with type "1" and balance 600.
        assertEquals("1", state.wallet_log.get(0).type_id);
        assertEquals(600, state.wallet_log.get(0).balance, 0.001);
    }

    @Test
    public void W3_rechargeChecksAndUnpaidPayments() {
        RechargeActivity recharge = backend.open(RechargeActivity.class);
        View button = recharge.findViewById(R.id.recharge_recharge);
        // No idle follows any of these taps, so each toast is checked to be raised during the tap
        // itself, before any request.
        button.performClick();
        assertEquals("请输入金额", toast());
        type(recharge, R.id.recharge_money, "0");
        button.performClick();
        assertEquals("充值金额不能为0", toast());
        // A trailing dot and a lone dot are both refused as malformed amounts.
        type(recharge, R.id.recharge_money, "5.");
        button.performClick();
        assertEquals("充值金额有误", toast());
        type(recharge, R.id.recharge_money, ".");
        button.performClick();
        assertEquals("充值金额有误", toast());
        // A valid amount through the default pay way, then again after choosing the WeChat way.
        // PayTask.setPaid is not called in this test.
        type(recharge, R.id.recharge_money, "50");
        button.performClick();
        backend.idle();
        recharge.findViewById(R.id.recharge_ll_wx).performClick();
        button.performClick();
        backend.idle();
        assertNull(next(recharge));
        // Each attempt creates a recharge order, but neither is marked paid, no success screen
        // starts and the balance stays at 500.
        assertEquals(2, state.recharges.size());
        assertFalse(state.recharges.get(0).paid || state.recharges.get(1).paid);
        assertEquals(500, me.balance, 0.001);
    }

    @Test
    public void W4_rechargeSuccess() {
        RechargeSuccessActivity success = backend.open(RechargeSuccessActivity.class);
        // The seeded balance is shown with two decimals.
        assertEquals("钱包余额: 500.00元", text(success, R.id.recharge_success_mymoney));
        success.findViewById(R.id.recharge_success_mywallet).performClick();
        // The wallet button finishes this screen and starts the wallet. The continue button on a
        // second copy only finishes and starts nothing.
        assertTrue(success.isFinishing());
        assertEquals(NewMyWalletActivity.class.getName(), screen(next(success)));
        RechargeSuccessActivity again = backend.open(RechargeSuccessActivity.class);
        again.findViewById(R.id.recharge_success_continue).performClick();
        assertTrue(again.isFinishing());
        assertNull(next(again));
    }

    @Test
    public void W5_withdrawChooser() {
        NewMyWalletActivity wallet = backend.open(NewMyWalletActivity.class);
        ViewPager cards = wallet.findViewById(R.id.new_mywallet_viewpager);
        // Child 1 of the pager is the commission card, whose withdraw entry opens the chooser
        // dialog.
        View commission = cards.getChildAt(1);
        assertTrue(shown(commission).contains("佣金余额 (元)|80.00|提现|"));
        commission.performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof DepositDialog);
        // Confirming with the default choice starts the withdrawal screen with type "0" and
        // dismisses the dialog.
        chooser.findViewById(R.id.deposit_dia_confim).performClick();
        Intent withdraw = next(wallet);
        assertEquals(DepositActivity.class.getName(), screen(withdraw));
        assertEquals("0", withdraw.getStringExtra("type"));
        assertFalse(chooser.isShowing());

        commission.performClick();
        chooser = ShadowDialog.getLatestDialog();
        // Choosing the balance option first sends the user to the transfer screen instead, passing
        // the shown commission "80.00".
        chooser.findViewById(R.id.deposit_dia_yue).performClick();
        chooser.findViewById(R.id.deposit_dia_confim).performClick();
        Intent transfer = next(wallet);
        assertEquals(DepositBalanceActivity.class.getName(), screen(transfer));
        assertEquals("80.00", transfer.getStringExtra("balance"));
    }

    /** Opens the withdrawal screen as the commission page does. */
    private DepositActivity withdrawal() {
        // The withdrawal screen takes its available figure from the "money" extra.
        return backend.open(DepositActivity.class, new Intent().putExtra("money", "80.00").putExtra("type", "1"));
    }

    @Test
    public void W6_withdrawCommissionToAlipay() {
        DepositActivity withdraw = withdrawal();
        assertEquals("可用余额 80.00元", text(withdraw, R.id.deposit_canuse_number));
        type(withdraw, R.id.deposit_zh, "wang@example.com");
        type(withdraw, R.id.deposit_truename, "王小明");
        type(withdraw, R.id.deposit_money, "30");
        withdraw.findViewById(R.id.deposit_deposit).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof KeyboardDialog);
        // "666666" is accepted as the pay password. W6_withdrawChecks shows that the login
        // password is refused here.
        backend.typePassword("666666");
        Intent success = next(withdraw);
        assertEquals(DepositSuccessActivity.class.getName(), screen(success));
        assertEquals("30", success.getStringExtra("money"));
        // 80 of commission minus 30 withdrawn leaves 50.
        assertEquals(50, me.brokerage, 0.001);
        State.Withdrawal w = state.withdrawals.get(0);
        // price is a double, so 30 prints as "30.0".
        assertEquals("支付宝 wang@example.com 王小明 30.0", w.way + " " + w.account + " " + w.real_name + " " + w.price);
        assertEquals("提现到支付宝", state.brokerage_log.get(state.brokerage_log.size() - 1).title);
    }

    @Test
    public void W6_withdrawChecks() {
        DepositActivity withdraw = withdrawal();
        View button = withdraw.findViewById(R.id.deposit_deposit);
        EditText amount = withdraw.findViewById(R.id.deposit_money);
        // The all button fills in the whole available amount.
        withdraw.findViewById(R.id.deposit_canuse_alldeposit).performClick();
        assertEquals("80.00", amount.getText().toString());
        // Typing 200, more than is available, is turned back into 80.00 at once.
        type(withdraw, R.id.deposit_money, "200");
        assertEquals("80.00", amount.getText().toString());
        button.performClick();
        // The account is checked before the name, and both before the amount.
        assertEquals("请输入支付宝", toast());
        type(withdraw, R.id.deposit_zh, "wang@example.com");
        button.performClick();
        assertEquals("请输入真实姓名", toast());
        type(withdraw, R.id.deposit_truename, "王小明");
        type(withdraw, R.id.deposit_money, "0");
        button.performClick();
        assertEquals("提现金额不能为0", toast());
        type(withdraw, R.id.deposit_money, "5.");
        button.performClick();
        assertEquals("提现金额错误", toast());
        type(withdraw, R.id.deposit_money, ".");
        button.performClick();
        assertEquals("提现金额错误", toast());
        type(withdraw, R.id.deposit_money, "30");
        button.performClick();
        // A wrong pay password raises a toast, starts no screen and leaves the commission at 80.
        backend.typePassword("123456");
        assertEquals("支付密码错误", toast());
        assertNull(next(withdraw));
        assertEquals(80, me.brokerage, 0.001);
        // WeChat is not bound yet, and there is no WeChat app to bind it with
        withdraw.findViewById(R.id.deposit_ll_wx).performClick();
        // The confirm dialog is tapped without waiting, and the toast comes straight from that
        // tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm_affirm).performClick();
        assertEquals("请先安装微信", toast());
        // None of the attempts above produced a withdrawal record.
        assertTrue(state.withdrawals.isEmpty());
    }

    @Test
    public void W7_withdrawSuccess() {
        Intent intent = new Intent().putExtra("money", "30");
        DepositSuccessActivity success = backend.open(DepositSuccessActivity.class, intent);
        // The amount comes from the "money" extra exactly as given, with no added decimals.
        assertEquals("提现金额: 30元", text(success, R.id.deposit_success_money));
        success.findViewById(R.id.deposit_success_continue).performClick();
        assertTrue(success.isFinishing());
        assertNull(next(success));
        // The same Intent is reused to open a fresh copy for the other button.
        success = backend.open(DepositSuccessActivity.class, intent);
        success.findViewById(R.id.deposit_success_mywallet).performClick();
        assertTrue(success.isFinishing());
        assertEquals(NewMyWalletActivity.class.getName(), screen(next(success)));
    }

    @Test
    public void W8_commissionToBalance() {
        DepositBalanceActivity transfer = backend.open(DepositBalanceActivity.class, new Intent().putExtra("balance", "80.00"));
        assertEquals("可转入余额 80.00元", text(transfer, R.id.deposit_balance_canuse_number));
        // Moving 20 from commission to balance: commission 80 to 60, balance 500 to 520.
        type(transfer, R.id.deposit_balance_money, "20");
        backend.click(transfer, R.id.deposit_balance_deposit);
        assertTrue(transfer.isFinishing());
        assertEquals(60, me.brokerage, 0.001);
        assertEquals(520, me.balance, 0.001);
        // The statement's first entry is checked to carry the new balance of 520.
        assertEquals(520, state.wallet_log.get(0).balance, 0.001);
        assertEquals("转入余额", state.brokerage_log.get(state.brokerage_log.size() - 1).title);
    }

    @Test
    public void W8_transferChecks() {
        DepositBalanceActivity transfer = backend.open(DepositBalanceActivity.class, new Intent().putExtra("balance", "80.00"));
        View button = transfer.findViewById(R.id.deposit_balance_deposit);
        type(transfer, R.id.deposit_balance_money, "0");
        button.performClick();
        assertEquals("转入金额不能为0", toast());
        type(transfer, R.id.deposit_balance_money, "5.");
        button.performClick();
        assertEquals("转入金额错误", toast());
        type(transfer, R.id.deposit_balance_money, ".");
        button.performClick();
        assertEquals("转入金额错误", toast());
        // 90 is more than the 80.00 available, so the screen refuses it before sending anything.
        type(transfer, R.id.deposit_balance_money, "90");
        button.performClick();
        assertEquals("可用余额不足", toast());
        // The all button fills in 80.00 but does not submit. The idle that follows confirms that
        // no request changed the commission and that the screen stays open.
        transfer.findViewById(R.id.deposit_balance_canuse_alldeposit).performClick();
        assertEquals("80.00", text(transfer, R.id.deposit_balance_money));
        backend.idle();
        assertEquals(80, me.brokerage, 0.001);
        assertFalse(transfer.isFinishing());
    }

    @Test
    public void W9_myCoupons() {
        // A used holding (status "1") of coupon "1" is added to the seeded member's coupons.
        State.Held used = new State.Held();
        used.id = "2";
        used.user_id = "1";
        used.coupon_id = "1";
        used.status = "1";
        state.member_coupons.add(used);
        CouponListActivity coupons = backend.open(CouponListActivity.class);
        // The tab counts include the seeded unused coupon and the one added here.
        assertTrue(shown(coupons), shown(coupons).contains("未使用( 1 )|已使用( 1 )|已过期( 0 )|"));
        assertTrue(shown(coupons), shown(coupons).contains("¥10.00|消费满 ¥100.00元使用|满100减10|"));
        // Each tab click reloads from the server. The used tab shows coupon "1" and not the unused
        // coupon's texts.
        backend.click(coupons, R.id.coupon_list_radio2);
        assertTrue(shown(coupons).contains("¥20.00|消费满 ¥200.00元使用|满200减20|"));
        assertFalse(shown(coupons).contains("满100减10"));
        backend.click(coupons, R.id.coupon_list_radio3);
        assertTrue(shown(coupons).contains("暂无优惠券哦~"));
    }

    @Test
    public void W10_myRedPackets() {
        RedPacketListActivity packets = backend.open(RedPacketListActivity.class);
        assertTrue(shown(packets), shown(packets).contains("¥5.00|消费满 ¥100.00元使用|新人红包|2024-01-01 至 2030-12-31|"));
        // The status is changed in the state after the screen has loaded, so only the next tab
        // click's reload picks it up.
        state.member_red_packets.get(0).status = "1";
        backend.click(packets, R.id.packet_list_radio2);
        assertTrue(shown(packets).contains("新人红包"));
        // Back on the first tab, the packet is no longer unused and the empty text shows.
        backend.click(packets, R.id.packet_list_radio1);
        assertTrue(shown(packets).contains("暂无红包哦~"));
    }

    @Test
    public void W11_pointsHome() {
        IntegraActivity points = backend.open(IntegraActivity.class);
        // The seeded 120 points decide which goods can be exchanged in the next test.
        assertTrue(shown(points), shown(points).contains("可用积分|120|"));
        assertTrue(shown(points).contains("玻璃水 2L|积分 : 100|"));
        assertTrue(shown(points).contains("行车记录仪|积分 : 1000|"));
        points.findViewById(R.id.item_integral_points).performClick();
        assertEquals(EarnIntegralActivity.class.getName(), screen(next(points)));
        points.findViewById(R.id.item_integral_record).performClick();
        assertEquals(RecordHistoryActivity.class.getName(), screen(next(points)));
        points.findViewById(R.id.item_integral_integraldetails).performClick();
        assertEquals(IntergalDetailsActivity.class.getName(), screen(next(points)));
        // 100 points is within the 120 available, so the row's exchange button starts the exchange
        // screen.
        row(points, R.id.integral_xrecycler, "玻璃水 2L").findViewById(R.id.item_integral_exchange).performClick();
        assertEquals(CreditsExChangeActivity.class.getName(), screen(next(points)));
    }

    @Test
    public void W11_exchangeRefusedForPointsOrStock() {
        IntegraActivity points = backend.open(IntegraActivity.class);
        // The row's button refuses because 1000 is more than 120, and another row's button refuses
        // for lack of stock. Both toasts come without a request.
        row(points, R.id.integral_xrecycler, "行车记录仪").findViewById(R.id.item_integral_exchange).performClick();
        assertEquals("您的积分不足,无法兑换", toast());
        row(points, R.id.integral_xrecycler, "车载香薰").findViewById(R.id.item_integral_exchange).performClick();
        assertEquals("商品数量不足,无法兑换", toast());
        assertNull(next(points));
        row(points, R.id.integral_xrecycler, "行车记录仪").performClick();
        // follow asserts that the row tap started the goods detail screen, then opens it with that
        // Intent.
        IntegraGoodActivity recorder = backend.follow(points, IntegraGoodActivity.class);
        // The detail screen refuses the same two cases with toasts worded differently from the
        // list's.
        recorder.findViewById(R.id.integral_good_duihuan).performClick();
        assertEquals("您的积分不足", toast());
        row(points, R.id.integral_xrecycler, "车载香薰").performClick();
        IntegraGoodActivity aroma = backend.follow(points, IntegraGoodActivity.class);
        aroma.findViewById(R.id.integral_good_duihuan).performClick();
        assertEquals("该商品数量不足", toast());
        assertNull(next(aroma));
    }

    @Test
    public void W12_dailySignIn() {
        EarnIntegralActivity earn = backend.open(EarnIntegralActivity.class);
        // Before signing in, the screen shows the sign-in offer and the earning rules.
        assertTrue(shown(earn), shown(earn).contains("签到领积分|+5|"));
        assertTrue(shown(earn), shown(earn).contains("每日签到|+5|购物每消费1元|+1|"));
        backend.click(earn, R.id.earnintegral_nosign);
        assertEquals("签到成功", toast());
        assertTrue(shown(earn).contains("已签到"));
        assertFalse(shown(earn).contains("签到领积分"));
        // 120 plus the 5 for signing in gives 125, and a points log entry is appended.
        assertEquals(125, me.integral);
        assertEquals("每日签到", state.integral_log.get(state.integral_log.size() - 1).title);
    }

    @Test
    public void W12_secondSignInOnADayRefused() {
        // Both screens load before either signs in, so the second still offers the button. The
        // server must refuse the second sign-in.
        EarnIntegralActivity first = backend.open(EarnIntegralActivity.class);
        EarnIntegralActivity second = backend.open(EarnIntegralActivity.class);
        backend.click(first, R.id.earnintegral_nosign);
        backend.click(second, R.id.earnintegral_nosign);
        assertEquals("今天已经签到过了", toast());
        assertEquals(125, me.integral);
        // A freshly opened copy loads the signed-in state from the server.
        assertTrue(backend.open(EarnIntegralActivity.class).findViewById(R.id.earnintegral_yessign).isShown());
    }

    @Test
    public void W13_pointsDetails() {
        // A points spend of type "2" worth 100 is added next to the seeded entries.
        State.Move spent = new State.Move();
        spent.id = "3";
        spent.user_id = "1";
        spent.type_id = "2";
        spent.amount = 100;
        spent.title = "兑换玻璃水 2L";
        spent.create_time = "2024-06-01 10:00:00";
        state.integral_log.add(spent);
        IntergalDetailsActivity details = backend.open(IntergalDetailsActivity.class);
        assertTrue(shown(details), shown(details).contains("兑换玻璃水 2L"));
        assertTrue(shown(details).contains("购物赠送"));
        // The obtain tab lists only gains and the expend tab only spends.
        backend.click(details, R.id.intergaldetails_tab_obtain);
        assertTrue(shown(details).contains("注册赠送"));
        assertFalse(shown(details).contains("兑换玻璃水 2L"));
        backend.click(details, R.id.intergaldetails_tab_expend);
        assertTrue(shown(details).contains("兑换玻璃水 2L"));
        assertFalse(shown(details).contains("注册赠送"));
    }

    @Test
    public void W14_pointsGoodsDetail() {
        IntegraActivity points = backend.open(IntegraActivity.class);
        row(points, R.id.integral_xrecycler, "玻璃水 2L").performClick();
        // The detail screen is opened from the Intent the row tap started.
        IntegraGoodActivity goods = backend.follow(points, IntegraGoodActivity.class);
        assertTrue(shown(goods), shown(goods).contains("玻璃水 2L"));
        android.webkit.WebView page = goods.findViewById(R.id.nestedscrollwebview);
        // The description page is loaded by URL for goods id 1.
        assertEquals("http://www.shop.example/index.php/interfaces/config/Integral_view?id=1", shadowOf(page).getLastLoadedUrl());
        goods.findViewById(R.id.integral_good_duihuan).performClick();
        Intent exchange = next(goods);
        assertEquals(CreditsExChangeActivity.class.getName(), screen(exchange));
        // The exchange Intent carries the chosen goods as a serializable extra.
        assertEquals("玻璃水 2L", ((com.lc.maihang.model.IntergalBeanData) exchange.getSerializableExtra("IntergalBeanData")).title);
    }

    @Test
    public void W15_exchangePointsGoods() {
        // Adds the address that is picked below as the second row of the address list.
        MineTest.secondAddress(state);
        IntegraActivity points = backend.open(IntegraActivity.class);
        row(points, R.id.integral_xrecycler, "玻璃水 2L").findViewById(R.id.item_integral_exchange).performClick();
        CreditsExChangeActivity exchange = backend.follow(points, CreditsExChangeActivity.class);
        assertTrue(shown(exchange), shown(exchange).contains("王先生|13800000000|黑龙江省哈尔滨市南岗区学府路100号|"));
        exchange.findViewById(R.id.creditsexchange_choose_address_layout).performClick();
        MemberAddressListActivity addresses = backend.follow(exchange, MemberAddressListActivity.class);
        // Tapping the second address row returns it to the exchange screen, which the shown check
        // then reads.
        all(root(addresses), R.id.item_address_layout).get(1).performClick();
        assertTrue(shown(exchange).contains("李女士|13900000000|"));
        // The exchange spends 100 of 120 points, leaving 20. One unit leaves stock, and the record
        // stores the chosen address with status "1".
        backend.click(exchange, R.id.creditsexchange_exchange);
        assertEquals("兑换成功", toast());
        assertEquals(RecordHistoryActivity.class.getName(), screen(next(exchange)));
        assertTrue(exchange.isFinishing());
        assertEquals(20, me.integral);
        assertEquals(4, state.integral_goods.get(0).number);
        State.Exchange made = state.integral_exchanges.get(0);
        assertEquals("玻璃水 2L 李女士 友谊路9号 1", made.title + " " + made.name + " " + made.address + " " + made.status);
        // the points page reloads
        assertTrue(shown(points).contains("可用积分|20|"));
    }

    @Test
    public void W15_exchangeNeedsAnAddress() {
        // With no addresses, the exchange screen shows its empty-address layout.
        state.addresses.clear();
        IntegraActivity points = backend.open(IntegraActivity.class);
        row(points, R.id.integral_xrecycler, "玻璃水 2L").findViewById(R.id.item_integral_exchange).performClick();
        CreditsExChangeActivity exchange = backend.follow(points, CreditsExChangeActivity.class);
        assertTrue(exchange.findViewById(R.id.creditsexchange_address_empty_layout).isShown());
        exchange.findViewById(R.id.creditsexchange_exchange).performClick();
        assertEquals("请添加收货人和收货地址", toast());
        // Waiting after the refusal confirms that no exchange request was made.
        backend.idle();
        assertTrue(state.integral_exchanges.isEmpty());
    }

    @Test
    public void W16_exchangeRecords() throws Exception {
        // This record is added to the server's own list, so the status changes checked below are
        // read through this same object.
        State.Exchange made = new State.Exchange();
        made.id = "1";
        made.user_id = "1";
        made.title = "玻璃水 2L";
        made.number = 1;
        made.integral = 100;
        made.status = "1";
        made.create_time = "2024-06-01 10:00:00";
        state.integral_exchanges.add(made);
        // the platform ships it
        call("integral_goods/ship", "id", "1", "express_value", "shunfeng", "tracking_number", "SF1001");
        // The ship call above must have marked the record as shipped before this screen loads.
        RecordHistoryActivity records = backend.open(RecordHistoryActivity.class);
        assertTrue(shown(records), shown(records).contains("兑换时间 : 2024-06-01 10:00:00|已发货|玻璃水 2L|"));
        records.findViewById(R.id.record_function_bar_logistics).performClick();
        Intent logistics = next(records);
        assertEquals(LogisticsInfoActivity.class.getName(), screen(logistics));
        // The logistics button passes the tracking number set by the ship call.
        assertEquals("SF1001", logistics.getStringExtra("express_number"));
        records.findViewById(R.id.record_function_bar_take).performClick();
        Dialog affirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(root(affirm)).contains("您确定已经收到商品了吗？"));
        // Confirming receipt moves the record to status "3", and the list shows it as received.
        backend.click(root(affirm), R.id.affirm_affirm);
        assertEquals("确认收货成功", toast());
        assertEquals("3", made.status);
        assertTrue(shown(records).contains("已收货"));
    }
}
