/*
 * Serves a member's refund, return and review calls from the shared in-memory State, and the
 * shop's decision on them. An application moves its order to status 6. The shop's decide call
 * moves it on to 7, 8 or 9, and then to 10 or 11 once returned goods come back. sendBack is only
 * accepted at 9, before any tracking code is set. Application and review ids are the list size
 * plus one. Amounts paid back go to the member's balance with a wallet entry. A review marks one
 * order goods as done, and the order becomes 4 once every goods is.
 */
package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.forMember;
import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.now;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Refunds, returns and reviews of a member's shop orders: applying for a refund or a return (with photos), the
 * applications and one in detail, sending returned goods back, reviewing received goods (with photos); and,
 * called by a test where the shop would act, the shop's decision on an application.
 */
class RefundRoutes {
    private final State state;
    private final UploadRoutes uploads;

    RefundRoutes(State state) {
        this.state = state;
        this.uploads = new UploadRoutes(state);
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_order/order_refund", forMember(state, this::apply));
        routes.put("member_order/order_refund_record", this::records);
        routes.put("member_order/order_refund_view", this::view);
        routes.put("member_order/order_refund_number", this::sendBack);
        routes.put("seller/refund_order", this::decide);
        routes.put("shop_goods_evaluate/goods_evaluate", forMember(state, this::review));
    }

    /**
     * member_order/order_refund (user_id, order_number = shop order number, type "1" refund / "2" return, amount,
     * tracking_number, cause, explain, photos as parts "0", "1", ...): an application on a paid, shipped or
     * received order, under review; the order waits for the shop (6).
     */
    private JsonObject apply(ApiServer.Request r, State.Member m) {
        State.Order o = OrderRoutes.order(state, r.get("order_number"), m.id);
        if (o == null || o.status < 1 || o.status > 3 || !r.get("type").matches("[12]")) {
            return fail(400, "该订单不能申请退款");
        }
        State.Refund f = new State.Refund();
        f.id = String.valueOf(state.refunds.size() + 1);
        f.user_id = m.id;
        f.shop_order_number = o.shop_order_number;
        f.type = r.get("type");
        f.amount = number(r.get("amount"));
        f.cause = r.get("cause");
        f.explain = r.get("explain");
        f.images = uploads.storeAll(r, "refund/");
        f.create_time = now();
        state.refunds.add(f);
        o.status = 6;
        return ok();
    }

    /** member_order/order_refund_record (user_id, page): the member's applications, newest first, with the order's goods. */
    private JsonObject records(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Refund f : state.refunds) {
            if (f.user_id.equals(r.get("user_id"))) {
                State.Order o = OrderRoutes.order(state, f.shop_order_number, null);
                JsonArray goods = new JsonArray();
                for (State.OrderGoods g : o.goods) {
                    goods.add(obj("attr", g.attr, "goods_id", g.goods_id, "goods_price", money(g.price),
                            "number", String.valueOf(g.number), "rebate_percentage", "0", "thumb_img", g.thumb_img,
                            "title", g.title));
                }
                rows.add(0, obj("id", f.id, "order_number", o.shop_order_number, "shop_id", o.shop_id,
                        "shop_title", state.shop(o.shop_id).title, "status", f.status, "price", money(f.amount),
                        "goods_price", money(o.price), "create_time", f.create_time, "goodsList", goods));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** member_order/order_refund_view (user_id, order_number): the order's latest application and where it stands. */
    private JsonObject view(ApiServer.Request r) {
        State.Refund f = null;
        for (State.Refund each : state.refunds) {
            if (each.shop_order_number.equals(r.get("order_number")) && each.user_id.equals(r.get("user_id"))) {
                f = each;
            }
        }
        if (f == null) {
            return fail(400, "退款申请不存在");
        }
        State.Order o = OrderRoutes.order(state, f.shop_order_number, null);
        return ok(obj("id", f.id, "order_number", o.shop_order_number, "shop_title", state.shop(o.shop_id).title,
                "type", f.type, "order_status", String.valueOf(o.status), "status", f.status, "amount", money(f.amount),
                "price", f.status.equals("1") ? money(f.amount) : "", "cause", f.cause, "explain", f.explain,
                "create_time", f.create_time, "refund_time", f.refund_time, "message", f.message,
                "tracking", f.tracking, "tracking_number", f.tracking_number));
    }

    /**
     * member_order/order_refund_number (id, tracking = express company name, tracking_number): the goods of a
     * return the shop agreed to, sent back; the express company takes them in at the order's address.
     */
    private JsonObject sendBack(ApiServer.Request r) {
        State.Refund f = refund(r.get("id"));
        State.Order o = f == null ? null : OrderRoutes.order(state, f.shop_order_number, null);
        State.ExpressCompany company = null;
        for (State.ExpressCompany c : state.express_companies) {
            company = c.name.equals(r.get("tracking")) ? c : company;
        }
        if (o == null || o.status != 9 || !f.tracking.isEmpty() || company == null) {
            return fail(400, "该退货不能寄回");
        }
        f.tracking = company.code;
        f.tracking_number = r.get("tracking_number");
        OrderRoutes.collect(state, company, f.tracking_number, o.address_area + o.address_site);
        return ok("提交成功");
    }

    /**
     * seller/refund_order (shop_id, id, agree "1" or "0", message): the shop decides on an application (order 6)
     * or on the goods of a return sent back (9, sent). Agreeing to a refund (7) or to the goods back (10) pays the
     * amount back to the balance (wallet statement "5"); agreeing to a return waits for the goods (9); refusing
     * ends it (8, or 11 for the goods back) with the shop's reason.
     */
    private JsonObject decide(ApiServer.Request r) {
        State.Refund f = refund(r.get("id"));
        State.Order o = f == null ? null : OrderRoutes.order(state, f.shop_order_number, null);
        boolean goodsBack = o != null && o.status == 9 && !f.tracking.isEmpty();
        if (o == null || !o.shop_id.equals(r.get("shop_id")) || o.status != 6 && !goodsBack) {
            return fail(400, "没有待处理的申请");
        }
        if (!r.get("agree").equals("1")) {
            o.status = goodsBack ? 11 : 8;
            f.status = "2";
            f.message = r.get("message");
        } else if (f.type.equals("2") && !goodsBack) {
            o.status = 9;
        } else {
            o.status = goodsBack ? 10 : 7;
            f.status = "1";
            f.refund_time = now();
            State.Member m = state.member(f.user_id);
            m.balance = OrderRoutes.cents(m.balance + f.amount);
            state.walletLog(m, "5", f.amount);
        }
        return ok();
    }

    /**
     * shop_goods_evaluate/goods_evaluate (user_id, order_number = shop order number, goods_id, attr, grade 1-5,
     * content, photos as parts "0", "1", ...; shop_id, title, thumb_img as the order has them): the review of a
     * received goods, shown on its goods page; with every goods reviewed the order is finished (4).
     */
    private JsonObject review(ApiServer.Request r, State.Member m) {
        State.Order o = OrderRoutes.order(state, r.get("order_number"), m.id);
        State.OrderGoods g = null;
        for (State.OrderGoods each : o == null ? List.<State.OrderGoods>of() : o.goods) {
            if (each.goods_id.equals(r.get("goods_id")) && each.attr.equals(r.get("attr")) && each.status.equals("2")) {
                g = each;
            }
        }
        if (g == null || o.status != 3) {
            return fail(400, "该商品不能评价");
        }
        if (!r.get("grade").matches("[1-5]")) {
            return fail(400, "请选择评分");
        }
        State.Review v = new State.Review();
        v.id = String.valueOf(state.reviews.size() + 1);
        v.user_id = m.id;
        v.goods_id = g.goods_id;
        v.attr = g.attr;
        v.grade = Integer.parseInt(r.get("grade"));
        v.content = r.get("content");
        v.images = uploads.storeAll(r, "review/");
        v.reply = "";
        v.create_time = now();
        state.reviews.add(v);
        g.status = "1";
        if (o.goods.stream().allMatch(each -> each.status.equals("1"))) {
            o.status = 4;
        }
        return ok("评价成功");
    }

    private State.Refund refund(String id) {
        for (State.Refund f : state.refunds) {
            if (f.id.equals(id)) {
                return f;
            }
        }
        return null;
    }
}
