/*
 * Exercises the shop certification, shop renewal and membership screens against the backend held
 * by ServerRule, with each test logging in as a given member, driving views, then checking toasts,
 * the next started intent and the server's State. Three accounts are used: the default login has
 * no certified shop, member 101 has a running shop, and member 102's shop has expired with a
 * balance of 1500.00. Instead of running the time limit chooser, the tests post the VipCardItem
 * from plan() on the default EventBus, and the form shows that plan as chosen. renewOnline and
 * openSeasonGold chain the steps that several tests repeat, and tap spaces submits a second apart
 * so that each one reaches its own check.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.all;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.screen;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lc.maihang.activity.mine.MemberActivity;
import com.lc.maihang.activity.mine.MemberBenefitsDetailsActivity;
import com.lc.maihang.activity.mine.MyMemberShouYinActivity;
import com.lc.maihang.activity.mine.MyShopActivity;
import com.lc.maihang.activity.mine.MyShopCertificationActivity;
import com.lc.maihang.activity.mine.MyShopRenewalActivity;
import com.lc.maihang.activity.mine.VipShouYinActivity;
import com.lc.maihang.activity.mine.VipTypeChooseActivity;
import com.lc.maihang.activity.mine.itemview.VipCardItem;
import com.lc.maihang.server.State;

import org.greenrobot.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

/** My shop and membership, B1-B8. */
@RunWith(RobolectricTestRunner.class)
public class MyShopTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** The plan a time limit chooser hands back. */
    private static VipCardItem plan(String id, String timesName, String price) {
        // Only id, times_name and price are filled in: the tests check that forms show times_name
        // and that the cashier receives price in its "price" extra.
        VipCardItem item = new VipCardItem();
        item.id = id;
        item.times_name = timesName;
        item.price = price;
        return item;
    }

    @Test
    public void B1_shopStatus() {
        // The default login has no certified shop, so the screen offers certification and its
        // button leads to MyShopCertificationActivity.
        backend.login();
        // The screen is reached through the fourth main tab's my shop row, so the entry path is
        // checked as well as the screen.
        MyShopActivity shop = backend.open(MyShopActivity.class, backend.fromTab(R.id.main_radio4, R.id.my_my_shop_layout));
        assertEquals("您还没有认证店铺", text(shop, R.id.myshop_message_tv));
        assertEquals("开始认证", text(shop, R.id.myshop_btn));
        shop.findViewById(R.id.myshop_btn).performClick();
        assertEquals(MyShopCertificationActivity.class.getName(), screen(next(shop)));

        // Member 101's shop is running: the expiry line shows and the action button is GONE.
        backend.login("13800000101", ServerRule.PASSWORD);
        shop = backend.open(MyShopActivity.class);
        assertEquals("店铺到期时间:2030-12-31", text(shop, R.id.myshop_time_tv));
        assertEquals(View.GONE, shop.findViewById(R.id.myshop_btn).getVisibility());

        // Member 102's shop has expired, and the same button now leads to renewal instead of
        // certification.
        backend.login("13800000102", ServerRule.PASSWORD);
        shop = backend.open(MyShopActivity.class);
        assertEquals("店铺已到期", text(shop, R.id.myshop_message_tv));
        shop.findViewById(R.id.myshop_btn).performClick();
        assertEquals(MyShopRenewalActivity.class.getName(), screen(next(shop)));
    }

    @Test
    public void B2_certifyShop() throws IOException {
        backend.login();
        MyShopCertificationActivity form = backend.open(MyShopCertificationActivity.class);
        assertEquals("收款方:哈尔滨麦航科技有限公司", text(form, R.id.shop_bank_username_tv));
        form.findViewById(R.id.certification_radio3).performClick();
        // Posting the plan has the same effect as returning from the chooser, which is why
        // time_type_tv shows its times_name right away.
        EventBus.getDefault().post(plan("1", "月卡", "99.00"));
        assertEquals("月卡", text(form, R.id.time_type_tv));
        type(form.findViewById(R.id.myshop_shop_name_et), "新阳汽配");
        type(form.findViewById(R.id.myshop_et_name), "王五");
        type(form.findViewById(R.id.myshop_et_card_num), "230103199001011234");
        // Each picture row must be clicked before backend.pick, which answers the picker that the
        // row opened: row 1 takes the licence and row 2 the ID photo.
        form.findViewById(R.id.myshop_rl_1).performClick();
        backend.pick(form, "licence.png");
        form.findViewById(R.id.myshop_rl_2).performClick();
        backend.pick(form, "id.png");
        // Without this tick, submitting is refused with a toast about the platform agreement (see
        // certificationChecksEachInputThenPaysOnline).
        form.findViewById(R.id.cb).performClick();
        // This is the offline submit: no cashier opens, the form finishes and the new merchant
        // record is stored with status "4".
        backend.click(form, R.id.btn_offline_submit);

        assertEquals("提交成功", toast());
        assertTrue(form.isFinishing());
        // The state holds two merchants before any application, so the new record is at index 2.
        State.Merchant applied = backend.server.state.merchants.get(2);
        assertEquals(Arrays.asList("1", "4", "2", "新阳汽配", "王五"),
                Arrays.asList(applied.member_id, applied.status, applied.type, applied.title, applied.name));
        // The file store maps each uploaded path to its bytes, and pick uploads the file's name as
        // its content, so the bytes read back equal the name.
        assertEquals("licence.png", new String(backend.server.state.files.get(applied.company_img)));
        assertEquals("id.png", new String(backend.server.state.files.get(applied.picUrl)));
        MyShopActivity shop = backend.open(MyShopActivity.class);
        assertEquals("收款卡号:6222 0235 0000 1234 567", text(shop, R.id.myshop_bank_number_tv));
    }

    @Test
    public void B3_renewShop() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyShopRenewalActivity renewal = backend.open(MyShopRenewalActivity.class);
        EventBus.getDefault().post(plan("2", "年卡", "999.00"));
        renewal.findViewById(R.id.cb).performClick();
        // The online submit records a card order and hands its number and the plan's price to the
        // cashier, instead of finishing like the offline submit.
        backend.click(renewal, R.id.renewal_btn_submit);

        Intent cashier = next(renewal);
        assertEquals(VipShouYinActivity.class.getName(), screen(cashier));
        assertEquals("999.00", cashier.getStringExtra("price"));
        State.CardOrder order = backend.server.state.card_orders.get(0);
        // The order belongs to member 102, has kind "renew" and carries the posted plan's id "2".
        assertEquals(Arrays.asList("102", "renew", "2"), Arrays.asList(order.member_id, order.kind, order.plan_id));
        assertEquals(order.order_number, cashier.getStringExtra("order_no"));
    }

    @Test
    public void B4_choosePlanDuration() {
        backend.login();
        MyShopCertificationActivity form = backend.open(MyShopCertificationActivity.class);
        // The shop type and membership type radios are set before opening the chooser, and the
        // chooser offers two plans for this combination.
        form.findViewById(R.id.certification_radio2).performClick();
        form.findViewById(R.id.viptype_radio1).performClick();
        form.findViewById(R.id.time_type_layout).performClick();
        VipTypeChooseActivity chooser = backend.open(VipTypeChooseActivity.class, next(form));
        List<View> prices = all(chooser.findViewById(R.id.vip_recycler_view), R.id.item_vip_price_tv);
        assertEquals(2, prices.size());
        assertEquals("¥999.00", ((TextView) prices.get(1)).getText().toString());
        // Tapping the second row (the ¥999.00 plan) closes the chooser and fills both the plan
        // name and the price on the form.
        all(chooser.findViewById(R.id.vip_recycler_view), R.id.item_vip_layout).get(1).performClick();
        assertTrue(chooser.isFinishing());
        assertEquals("年卡", text(form, R.id.time_type_tv));
        assertEquals("¥999.00", text(form, R.id.vip_price_tv));
    }

    /** Shop 102 renews with the plan chosen and pays online: the cashier it goes to. */
    private VipShouYinActivity renewOnline(MyShopRenewalActivity renewal, VipCardItem plan) {
        // The caller must already have ticked the agreement box; renewOnline does not tick it.
        EventBus.getDefault().post(plan);
        backend.click(renewal, R.id.renewal_btn_submit);
        return backend.open(VipShouYinActivity.class, next(renewal));
    }

    @Test
    public void B5_vipCashier() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyShopActivity shop = backend.open(MyShopActivity.class);
        MyShopRenewalActivity renewal = backend.open(MyShopRenewalActivity.class);
        renewal.findViewById(R.id.cb).performClick();
        VipShouYinActivity cashier = renewOnline(renewal, plan("2", "年卡", "999.00"));
        assertEquals("余额方便快捷   余额：¥1500.00", text(cashier, R.id.syt_blance_tv));
        assertEquals("余额支付999.00元", text(cashier, R.id.syt_bottom_price));
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        // With the right pay password the balance pays 999.00: 1500.00 - 999.00 leaves 501.00, and
        // the annual plan sets the shop's expiry to today plus 365 days.
        backend.typePassword("666666");

        assertTrue(cashier.isFinishing());
        assertTrue(renewal.isFinishing());
        assertEquals(501.0, backend.server.state.member("102").balance, 0.001);
        assertEquals(LocalDate.now().plusDays(365).toString(), backend.server.state.merchants.get(1).expire);
        assertEquals("店铺到期时间:" + LocalDate.now().plusDays(365), text(shop, R.id.myshop_time_tv));
    }

    /** Opens the season's gold membership; the cashier it goes to. */
    private Intent openSeasonGold(MemberActivity member) {
        // Radio 2 of the gold row is the season card; the tests show it priced at ¥799.00.
        member.findViewById(R.id.memner2_gold_radio2).performClick();
        backend.click(member, R.id.member_open_gold_btn2);
        return next(member);
    }

    @Test
    public void B6_openMembership() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MemberActivity member = backend.open(MemberActivity.class);
        assertEquals("会员类型:普通商家", text(member, R.id.member_identity_tv));
        assertEquals("亲，暂未开通会员哦~", text(member, R.id.member_stop_time_tv));
        // The original price line is shown beside the season card's own price.
        assertEquals("季卡 ¥799.00", text(member, R.id.memner2_gold_radio2));
        assertEquals("原价 ¥1197.00", text(member, R.id.season_original_price_gold_tv));
        assertEquals("月卡 ¥149.00", text(member, R.id.memner2_silver_radio1));

        Intent cashier = openSeasonGold(member);
        assertEquals(MyMemberShouYinActivity.class.getName(), screen(cashier));
        // The cashier receives the shop type, level, card type, the member's balance and the price
        // as string extras; the member screen finishes once it has started the cashier.
        assertEquals(Arrays.asList("2", "1", "2", "1500.00", "799.00"), Arrays.asList(cashier.getStringExtra("shop_type_id"),
                cashier.getStringExtra("level"), cashier.getStringExtra("card_type"), cashier.getStringExtra("balance"),
                cashier.getStringExtra("price")));
        assertTrue(member.isFinishing());
    }

    @Test
    public void B7_memberBenefits() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MemberActivity member = backend.open(MemberActivity.class);
        // With no gold card chosen, the benefits row only shows a toast and starts nothing.
        member.findViewById(R.id.member2_gold).performClick();
        assertEquals("请选择金牌会员", toast());
        member.findViewById(R.id.memner2_gold_radio2).performClick();
        member.findViewById(R.id.member2_gold).performClick();
        MemberBenefitsDetailsActivity benefits = backend.open(MemberBenefitsDetailsActivity.class, next(member));
        assertEquals("http://www.shop.example/index.php/interfaces/shop_grade/content?id=4",
                shadowOf((WebView) benefits.findViewById(R.id.member_benefits_webview)).getLastLoadedUrl());
    }

    @Test
    public void B8_membershipCashier() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MemberActivity member = backend.open(MemberActivity.class);
        MyMemberShouYinActivity cashier = backend.open(MyMemberShouYinActivity.class, openSeasonGold(member));
        assertEquals("余额支付799.00元", text(cashier, R.id.syt_bottom_price));
        // Alipay is tried first and cancelled, then the balance pays the same order
        cashier.findViewById(R.id.syt_ll_zfb).performClick();
        backend.click(cashier, R.id.syt_bottom_price);
        // After the cancelled Alipay attempt the balance is chosen and charged once: 1500.00 -
        // 799.00 leaves 701.00, and the season card sets member_expire to today plus 90 days.
        cashier.findViewById(R.id.syt_ll_ye).performClick();
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        backend.typePassword("666666");

        // Success is reported in a dialog rather than a toast, so its title is read from the
        // latest dialog's root view.
        assertEquals("恭喜您开通会员成功", text(root(ShadowDialog.getLatestDialog()), R.id.affirm_title));
        assertEquals(701.0, backend.server.state.member("102").balance, 0.001);
        String until = LocalDate.now().plusDays(90).toString();
        assertEquals(until, backend.server.state.merchants.get(1).member_expire);
        // A fresh member screen reads the new expiry; trying to open gold again is refused with a
        // toast because a membership already runs.
        member = backend.open(MemberActivity.class);
        assertEquals("有效期至:" + until, text(member, R.id.member_stop_time_tv));
        member.findViewById(R.id.member_open_gold_btn2).performClick();
        assertEquals("亲已经开通会员啦~", toast());
    }

    /** Taps the button once the last tap is a second old, and reads the toast it gives. */
    static String tap(ServerRule backend, Activity activity, int button) {
        // Robolectric's clock does not advance by itself, so without this step the submits made in
        // a row would all fall within the same second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        backend.click(activity, button);
        return toast();
    }

    @Test
    public void certificationChecksEachInputThenPaysOnline() throws IOException {
        backend.login();
        MyShopCertificationActivity form = backend.open(MyShopCertificationActivity.class);
        // Radio 1 allows only the ordinary merchant type, so choosing type 2 shows a toast and the
        // check moves back to viptype_radio1.
        form.findViewById(R.id.certification_radio1).performClick();
        form.findViewById(R.id.viptype_radio2).performClick();
        assertEquals("汽车销售只能选择普通商家哦~", toast());
        assertTrue(((RadioButton) form.findViewById(R.id.viptype_radio1)).isChecked());

        // Each submit reports only the first missing input, in this order: plan, shop name, real
        // name, ID number, ID photo, licence, agreement. The ID photo is checked before the
        // licence even though the licence row comes first.
        assertEquals("请选择商家时限", tap(backend, form, R.id.btn_submit));
        EventBus.getDefault().post(plan("1", "月卡", "99.00"));
        assertEquals("请输入店铺名称", tap(backend, form, R.id.btn_submit));
        type(form.findViewById(R.id.myshop_shop_name_et), "新阳汽车");
        assertEquals("请输入真实姓名", tap(backend, form, R.id.btn_submit));
        type(form.findViewById(R.id.myshop_et_name), "王五");
        assertEquals("请输入身份证号", tap(backend, form, R.id.btn_submit));
        type(form.findViewById(R.id.myshop_et_card_num), "230103199001011234");
        assertEquals("请选择身份证正面照", tap(backend, form, R.id.btn_submit));
        form.findViewById(R.id.myshop_rl_2).performClick();
        backend.pick(form, "id.png");
        assertEquals("请选择营业执照", tap(backend, form, R.id.btn_submit));
        form.findViewById(R.id.myshop_rl_1).performClick();
        backend.pick(form, "licence.png");
        assertEquals("尚未同意平台管理协议", tap(backend, form, R.id.btn_submit));
        // None of the refused submits stored anything; the two merchants from the start are still
        // the only ones.
        assertEquals(2, backend.server.state.merchants.size());

        form.findViewById(R.id.cb).performClick();
        // The online submit stores the record with status "0" and opens the cashier; paying by
        // balance moves it to "3" and leaves member 1 with 401.00 after the 99.00 plan.
        tap(backend, form, R.id.btn_submit);
        assertEquals("0", backend.server.state.merchants.get(2).status);
        VipShouYinActivity cashier = backend.open(VipShouYinActivity.class, next(form));
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        backend.typePassword("666666");
        assertEquals("3", backend.server.state.merchants.get(2).status);
        assertEquals(401.0, backend.server.state.member("1").balance, 0.001);
    }

    @Test
    public void renewalChecksPlanAndAgreement() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyShopRenewalActivity renewal = backend.open(MyShopRenewalActivity.class);
        // Renewal checks only the plan and then the agreement; its offline submit sets shop 102's
        // record, at index 1, to status "4".
        assertEquals("请选择商家时限", tap(backend, renewal, R.id.renewal_btn_offline_submit));
        EventBus.getDefault().post(plan("2", "年卡", "999.00"));
        assertEquals("尚未同意平台管理协议", tap(backend, renewal, R.id.renewal_btn_offline_submit));
        renewal.findViewById(R.id.cb).performClick();
        assertEquals("提交成功", tap(backend, renewal, R.id.renewal_btn_offline_submit));
        assertTrue(renewal.isFinishing());
        assertEquals("4", backend.server.state.merchants.get(1).status);
    }

    @Test
    public void cashierRefusesWrongPasswordAndCancels() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyShopRenewalActivity renewal = backend.open(MyShopRenewalActivity.class);
        renewal.findViewById(R.id.cb).performClick();
        VipShouYinActivity cashier = renewOnline(renewal, plan("2", "年卡", "999.00"));
        cashier.findViewById(R.id.syt_bottom_price).performClick();
        // A wrong password shows a toast, leaves the cashier open and keeps the keyboard dialog,
        // which is returned so that its cancel key can be pressed next.
        Dialog keyboard = backend.typePassword("123456");
        assertEquals("支付密码错误", toast());
        assertFalse(cashier.isFinishing());
        keyboard.findViewById(R.id.keyboard_cancel).performClick();
        assertEquals("取消支付", toast());
        assertTrue(cashier.isFinishing());
        // Neither the refused password nor the cancel charged anything, so the balance is still
        // 1500.00.
        assertEquals(1500.0, backend.server.state.member("102").balance, 0.001);
    }

    @Test
    public void cashierShortOfBalancePaysByAlipayOnlyWhenPaid() {
        backend.login("13800000102", ServerRule.PASSWORD);
        MyShopRenewalActivity renewal = backend.open(MyShopRenewalActivity.class);
        // Renewal type 3 with the 2999.00 plan costs more than the 1500.00 balance, so the cashier
        // starts on WeChat and refuses the balance option with a toast.
        renewal.findViewById(R.id.renewal_viptype_radio3).performClick();
        renewal.findViewById(R.id.cb).performClick();
        VipShouYinActivity cashier = renewOnline(renewal, plan("4", "年卡", "2999.00"));
        assertEquals("微信支付2999.00元", text(cashier, R.id.syt_bottom_price));
        cashier.findViewById(R.id.syt_ll_ye).performClick();
        assertEquals("您的余额不足", toast());

        cashier.findViewById(R.id.syt_ll_zfb).performClick();
        // Until PayTask.setPaid(true), the Alipay payment does not go through and the cashier
        // stays open; once it is paid, both the cashier and the renewal screen finish.
        backend.click(cashier, R.id.syt_bottom_price);
        assertFalse(cashier.isFinishing());
        PayTask.setPaid(true);
        backend.click(cashier, R.id.syt_bottom_price);
        assertTrue(cashier.isFinishing());
        assertTrue(renewal.isFinishing());
    }
}
