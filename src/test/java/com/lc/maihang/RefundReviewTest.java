/*
 * Drives the refund, return and review flows from the my orders screen, after seeding State with
 * orders through CartOrderTest.order and with refund applications through applied. The shop's side
 * is played by the seller/refund_order call in decide, the same call for accepting an application
 * and, later, the goods sent back. details, refundForm, toReview and reviewForm each tap the
 * button the app shows and follow the activity it starts, so they depend on the order having the
 * status that shows that button. The tall screen qualifier makes every row of a list render, so
 * texts() sees all of them.
 */
package com.lc.maihang;

import static com.lc.maihang.ServerRule.call;
import static com.lc.maihang.ServerRule.next;
import static com.lc.maihang.Views.root;
import static com.lc.maihang.Views.tap;
import static com.lc.maihang.Views.text;
import static com.lc.maihang.Views.texts;
import static com.lc.maihang.Views.toast;
import static com.lc.maihang.Views.type;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lc.maihang.activity.ExpressListActivity;
import com.lc.maihang.activity.NormalGoodsDetailActivity;
import com.lc.maihang.activity.RefundActivity;
import com.lc.maihang.activity.mine.ChangRefundActivity;
import com.lc.maihang.activity.order.GoodEvaluateActivity;
import com.lc.maihang.activity.order.LogisticsInfoActivity;
import com.lc.maihang.activity.order.MyOrderActivity;
import com.lc.maihang.activity.order.OrderEvaluateListActivity;
import com.lc.maihang.activity.order.OrderRefundDetailsActivity;
import com.lc.maihang.server.State;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The refund, return and review jobs R1-R6, started as the app starts them (on a tall screen: every row shows). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class RefundReviewTest {
    @Rule
    public ServerRule backend = new ServerRule();

    /** Member 1's application of that type on a new order, which waits for the shop (6). */
    private State.Refund applied(String type) {
        // The order status 6 is the one under which my orders' tab 5 lists the order with a 退款详情
        // button, as R1 shows after a real application.
        State.Order o = CartOrderTest.order(backend.server.state, 6);
        State.Refund f = new State.Refund();
        // Ids follow the list's size, so applications added only through applied are numbered 1, 2
        // and so on in the order they are made.
        f.id = String.valueOf(backend.server.state.refunds.size() + 1);
        f.user_id = "1";
        f.shop_order_number = o.shop_order_number;
        f.type = type;
        f.amount = 298;
        f.cause = "不想要了";
        f.explain = "拍错规格";
        f.create_time = "2024-05-02 10:00:00";
        backend.server.state.refunds.add(f);
        return f;
    }

    /** The shop agrees to the application (or to the goods sent back), or refuses it for that reason. */
    private static void decide(State.Refund f, boolean agree, String reason) throws Exception {
        // agree goes over the wire as "1" or "0", and the reason is sent even when empty.
        call("seller/refund_order", "shop_id", "101", "id", f.id, "agree", agree ? "1" : "0", "message", reason);
    }

    /** The refund details screen of the order, from 退款详情 on my orders' 退换货 tab. */
    private OrderRefundDetailsActivity details() {
        // Tab 5 is the 退换货 tab, where an order waiting on a refund shows 退款详情.
        MyOrderActivity orders = CartOrderTest.myOrders(backend, 5);
        tap(root(orders), "退款详情");
        return backend.follow(orders, OrderRefundDetailsActivity.class);
    }

    /** The value of the detail row with that title. */
    private static String detail(Activity details, String title) {
        // The details list is flattened to its texts in screen order, so each row's value is the
        // text right after its title.
        List<String> texts = texts(details.findViewById(R.id.refund_details_recyclerview));
        return texts.get(texts.indexOf(title) + 1);
    }

    /** Taps the first cell of the picture list, its add button, and picks a new picture of that name. */
    private void addPhoto(Activity screen, int list, String name) throws Exception {
        ((RecyclerView) screen.findViewById(list)).getChildAt(0).performClick();
        backend.pick(screen, name);
    }

    /** The refund form, from that button of the order's row in my orders (退款 on tab 3, 退/换货 on tab 4). */
    private ChangRefundActivity refundForm(int tab, String button) {
        // The tab decides which button is shown: an order of status 1 shows 退款 on tab 3, and one
        // of status 3 shows 退/换货 on tab 4.
        MyOrderActivity orders = CartOrderTest.myOrders(backend, tab);
        tap(root(orders), button);
        return backend.follow(orders, ChangRefundActivity.class);
    }

    @Test
    public void R1_applyRefund() throws Exception {
        // Status 1 puts the order on tab 3 with a 退款 button; the form opens on the refund type,
        // with the amount fixed at the order's 298.0 and not editable.
        State.Order o = CartOrderTest.order(backend.server.state, 1);
        MyOrderActivity orders = CartOrderTest.myOrders(backend, 3);
        tap(root(orders), "退款");
        ChangRefundActivity form = backend.follow(orders, ChangRefundActivity.class);
        assertTrue(((RadioButton) form.findViewById(R.id.chang_refund_apply_radio1)).isChecked());
        assertEquals("298.0", text(form, R.id.chang_refund_apply_amountc));
        assertFalse(form.findViewById(R.id.chang_refund_apply_amountc).isEnabled());
        type(form, R.id.chang_refund_apply_cause, "不想要了");
        type(form, R.id.chang_refund_apply_explain, "拍错规格");
        addPhoto(form, R.id.chang_refund_apply_recycler_view, "proof.png");
        backend.click(form, R.id.chang_refund_apply_submit);

        assertEquals("申请提交成功", toast());
        assertTrue(form.isFinishing());
        // The application stores type "1" and status "3", and the uploaded proof under its first
        // image path; the order moves to status 6.
        State.Refund f = backend.server.state.refunds.get(0);
        assertEquals(Arrays.asList(o.shop_order_number, "1", "不想要了", "拍错规格", "3"),
                Arrays.asList(f.shop_order_number, f.type, f.cause, f.explain, f.status));
        assertEquals(298, f.amount, 0);
        assertArrayEquals("proof.png".getBytes(UTF_8), backend.server.state.files.get(f.images.get(0)));
        assertEquals(6, o.status);
        // After a successful application, my orders switches to tab 5, where the order shows only
        // 退款详情.
        assertTrue(((RadioButton) orders.findViewById(R.id.my_order_radio5)).isChecked());
        assertEquals(Arrays.asList("退款详情"), texts(orders.findViewById(R.id.my_order_recyclerview), R.id.item_order_btn1));
    }

    @Test
    public void R2_refundRecords() throws Exception {
        // The first application (a refund, agreed) becomes 退款成功; the second (a return, undecided)
        // stays 审核中.
        decide(applied("1"), true, "");
        applied("2");
        // An order of status 1 gives tab 3 a 退款 button for opening the form; its record tab lists
        // both applications, newest first.
        CartOrderTest.order(backend.server.state, 1);
        ChangRefundActivity form = refundForm(3, "退款");
        backend.click(form, R.id.chang_refund_radio2);
        View list = form.findViewById(R.id.chang_refund_record_recycler_view);
        assertEquals(Arrays.asList("审核中", "退款成功"), texts(list, R.id.order_recoder_status_tv));
        assertEquals(Arrays.asList("南岗汽车维修中心", "南岗汽车维修中心"), texts(list, R.id.order_recoder_title_tv));
        assertEquals("全合成机油 5W-30", texts(list, R.id.item_order_goods_name_tv).get(0));
        assertEquals("实付:¥298.00 退款金额:", texts(list, R.id.chang_refund_order_bottom_total).get(1));
        assertEquals("¥298.00", texts(list, R.id.chang_refund_order_bottom_refund).get(1));
    }

    @Test
    public void R3_refundDetail() throws Exception {
        State.Refund f = applied("1");
        // A refusal adds a 失败原因 row with the shop's reason, shows no 实际退款 row and hides the return
        // button.
        decide(f, false, "商品已发出");
        OrderRefundDetailsActivity details = details();
        assertEquals("退款详情", text(details, R.id.base_title_name));
        assertEquals(f.shop_order_number, detail(details, "退款编号"));
        assertEquals("南岗汽车维修中心", detail(details, "店铺名称"));
        assertEquals("退款", detail(details, "退款类型"));
        assertEquals("退款审核失败", detail(details, "订单状态"));
        assertEquals("¥298.00", detail(details, "退款金额"));
        assertEquals("不想要了", detail(details, "退款原因"));
        assertEquals("商品已发出", detail(details, "失败原因"));
        assertFalse(texts(root(details)).contains("实际退款"));
        assertEquals(View.INVISIBLE, details.findViewById(R.id.button_return).getVisibility());
    }

    @Test
    public void R4_shipReturnToSeller() throws Exception {
        State.Refund f = applied("2");
        // Agreeing to a return application gives 退货中 and the button for shipping the goods back.
        decide(f, true, "");
        OrderRefundDetailsActivity details = details();
        assertEquals("退货中", detail(details, "订单状态"));
        details.findViewById(R.id.button_return).performClick();
        RefundActivity back = backend.follow(details, RefundActivity.class);
        back.findViewById(R.id.refund_commit_btn).performClick();
        // Shipping back checks the express company first, then the tracking number.
        assertEquals("请选择快递公司", toast());
        back.findViewById(R.id.refund_choose_express_layout).performClick();
        ExpressListActivity companies = backend.follow(back, ExpressListActivity.class);
        tap(root(companies), "圆通");
        assertTrue(companies.isFinishing());
        assertEquals("圆通", text(back, R.id.refund_choose_express_tv));
        back.findViewById(R.id.refund_commit_btn).performClick();
        assertEquals("请输入快递单号", toast());
        type(back, R.id.refund_express_number_tv, "YT2001");
        backend.click(back, R.id.refund_commit_btn);
        assertTrue(back.isFinishing());
        // After shipping, the screen finishes and starts the next screen with an int extra type of
        // 5.
        assertEquals(5, next(back).getIntExtra("type", 0));
        // The chosen company is stored by its code, not by the name shown in the list.
        assertEquals(Arrays.asList("yuantong", "YT2001"), Arrays.asList(f.tracking, f.tracking_number));

        // the shop gets the goods back and refunds
        decide(f, true, "");
        assertEquals(798, backend.server.state.member("1").balance, 0);
        details = details();
        assertEquals("退货成功", detail(details, "订单状态"));
        assertEquals("¥298.00", detail(details, "实际退款"));
        // The title bar's right button opens the logistics screen for the tracking number that was
        // just sent.
        details.findViewById(R.id.base_right_name).performClick();
        LogisticsInfoActivity logistics = backend.follow(details, LogisticsInfoActivity.class);
        assertTrue(texts(root(logistics)).contains("运单编号 :YT2001"));
    }

    /** The review list of member 1's received order, from 去评价 on my orders' 待评价 tab. */
    private OrderEvaluateListActivity toReview() {
        MyOrderActivity orders = CartOrderTest.myOrders(backend, 4);
        tap(root(orders), "去评价");
        return backend.follow(orders, OrderEvaluateListActivity.class);
    }

    /** The review screen, from the first goods' 评价 in the review list. */
    private GoodEvaluateActivity reviewForm(OrderEvaluateListActivity list) {
        tap(list.findViewById(R.id.order_evaluate_recyclerview), "评价");
        return backend.follow(list, GoodEvaluateActivity.class);
    }

    /** Member 1's received order of goods 1 (4L) and 2, both to review. */
    private State.Order received() {
        // Status 3 is the order status that my orders' 待评价 tab lists with 去评价.
        State.Order o = CartOrderTest.order(backend.server.state, 3);
        // The chained assignment adds goods 2 and sets both its line and goods 1's line to status
        // "2", meaning not yet reviewed.
        o.goods.get(0).status = CartOrderTest.addGoods(backend.server.state, o, "2", "").status = "2";
        return o;
    }

    @Test
    public void R5_goodsToReview() {
        State.Order o = received();
        // Setting a line to "1" marks it as reviewed: its button reads 已评价, so reviewForm's tap on
        // 评价 reaches goods 2.
        o.goods.get(0).status = "1";
        OrderEvaluateListActivity list = toReview();
        View rows = list.findViewById(R.id.order_evaluate_recyclerview);
        assertEquals(Arrays.asList("全合成机油 5W-30", "空气滤清器"), texts(rows, R.id.item_order_goods_name_tv));
        assertEquals(Arrays.asList("已评价", "评价"), texts(rows, R.id.item_order_evaluate_btn));
        GoodEvaluateActivity review = reviewForm(list);
        assertEquals("101", review.getIntent().getStringExtra("shop_id"));
        assertEquals("空气滤清器", text(review, R.id.good_title_tv));
    }

    @Test
    public void R6_writeReview() throws Exception {
        State.Order o = received();
        OrderEvaluateListActivity list = toReview();
        GoodEvaluateActivity review = reviewForm(list);
        ((LinearLayout) review.findViewById(R.id.good_evaluate_start)).getChildAt(3).performClick();
        type(review, R.id.good_evaluate_content, "换油方便，动力顺畅");
        addPhoto(review, R.id.good_evaluate_phones_recyclerview, "oil.png");
        backend.click(review, R.id.base_right_name);

        assertEquals("评价成功", toast());
        assertTrue(review.isFinishing());
        assertEquals(Arrays.asList("已评价", "评价"),
                texts(list.findViewById(R.id.order_evaluate_recyclerview), R.id.item_order_evaluate_btn));
        // Two reviews exist before this one (reviewChecks finds the count at 2), so the new one is
        // at index 2.
        State.Review v = backend.server.state.reviews.get(2);
        assertEquals(Arrays.asList("1", "4L", "换油方便，动力顺畅"), Arrays.asList(v.goods_id, v.attr, v.content));
        assertEquals(4, v.grade);
        assertArrayEquals("oil.png".getBytes(UTF_8), backend.server.state.files.get(v.images.get(0)));
        // The reviewed line turns "1" while goods 2 stays "2", and the order keeps status 3.
        assertEquals(Arrays.asList("1", "2"), Arrays.asList(o.goods.get(0).status, o.goods.get(1).status));
        assertEquals(3, o.status);
        // The goods page reflects the new review: 好评 2, with the new text as the first comment.
        NormalGoodsDetailActivity page = ShopsGoodsTest.goods(backend, "1");
        assertEquals("好评 2", text(page, R.id.evaluate_more_fine_tv));
        assertEquals("换油方便，动力顺畅", texts(page.findViewById(R.id.good_comment_rec), R.id.good_details_evaluate_content).get(0));
    }

    @Test
    public void refundApplyChecks() throws Exception {
        State.Order o = CartOrderTest.order(backend.server.state, 3);
        ChangRefundActivity form = refundForm(4, "退/换货");
        // Opening from 退/换货 checks the second type radio, which is stored as type "2" (asserted at
        // the end).
        assertTrue(((RadioButton) form.findViewById(R.id.chang_refund_apply_radio2)).isChecked());
        form.findViewById(R.id.chang_refund_apply_submit).performClick();
        // Each check stops at the first empty field: the reason first, then the explanation.
        assertEquals("请输入原因", toast());
        type(form, R.id.chang_refund_apply_cause, "尺寸不对");
        form.findViewById(R.id.chang_refund_apply_submit).performClick();
        assertEquals("请输入说明", toast());
        type(form, R.id.chang_refund_apply_explain, "想换1L装");
        o.status = 4; // finished meanwhile: refused (OrderRefundApplyPost's parser keeps no message, so no toast)
        // The server refuses the order once it is in status 4: the form stays open and nothing is
        // added to refunds.
        backend.click(form, R.id.chang_refund_apply_submit);
        assertFalse(form.isFinishing());
        assertTrue(backend.server.state.refunds.isEmpty());
        // The record tab of an order with no applications shows the empty text.
        backend.click(form, R.id.chang_refund_radio2);
        assertEquals("退换记录空空如也~", text(form, R.id.empty_tv));
        o.status = 3;
        // Going back to the apply tab keeps both the inputs and the type chosen earlier, so the
        // resubmit on an order back in status 3 stores type "2".
        form.findViewById(R.id.chang_refund_radio1).performClick();
        backend.click(form, R.id.chang_refund_apply_submit);
        assertEquals("2", backend.server.state.refunds.get(0).type);
    }

    @Test
    public void reviewChecks() {
        received();
        GoodEvaluateActivity review = reviewForm(toReview());
        // The review checks its content before the grade, and a refused review leaves the review
        // count at its starting 2.
        review.findViewById(R.id.base_right_name).performClick();
        assertEquals("请输入评价内容", toast());
        type(review, R.id.good_evaluate_content, "还行");
        backend.click(review, R.id.base_right_name);
        assertEquals("请选择评分", toast());
        assertFalse(review.isFinishing());
        assertEquals(2, backend.server.state.reviews.size());
    }
}
