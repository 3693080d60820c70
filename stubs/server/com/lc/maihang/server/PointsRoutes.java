package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.now;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Points: the daily sign-in, the points details, the points goods and exchanging them, the exchange records
 * and confirming their receipt; the platform shipping an exchange is a route a test calls.
 */
class PointsRoutes {
    private final State state;

    PointsRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_sign/index", this::signInfo);
        routes.put("member_sign/create", this::signIn);
        routes.put("integral_goods/integral_detail", this::details);
        routes.put("integral_goods/integral_list", this::goodsList);
        routes.put("integral_goods/goods_detail", this::goodsDetail);
        routes.put("integral_goods/integral_conversion", this::exchange);
        routes.put("integral_goods/goods_list", this::exchanges);
        routes.put("integral_goods/ship", this::ship);
        routes.put("integral_goods/confirm_order", this::confirm);
    }

    private boolean signedToday(String userId) {
        return state.sign_ins.contains(userId + " " + LocalDate.now());
    }

    /** member_sign/index (user_id): status 1 when signed in today, the points a sign-in gives, the ways to earn. */
    private JsonObject signInfo(ApiServer.Request r) {
        JsonObject answer = ok();
        answer.addProperty("status", signedToday(r.get("user_id")) ? 1 : 0);
        answer.addProperty("integral", state.sign_integral);
        answer.addProperty("sign_integral", String.valueOf(state.sign_integral));
        answer.add("rule", json(state.sign_rules));
        return answer;
    }

    /** member_sign/create (user_id): once a day, adds the sign-in's points; sign_price is how many. */
    private JsonObject signIn(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        if (signedToday(m.id)) {
            return fail(400, "今天已经签到过了");
        }
        state.sign_ins.add(m.id + " " + LocalDate.now());
        move(m, state.sign_integral, "每日签到");
        JsonObject answer = ok();
        answer.addProperty("message", "签到成功");
        answer.addProperty("sign_price", state.sign_integral);
        return answer;
    }

    /** Adds points to the member (taken off when negative) and to the points log. */
    private void move(State.Member m, int points, String title) {
        m.integral += points;
        State.Move p = new State.Move();
        p.id = String.valueOf(state.integral_log.size() + 1);
        p.user_id = m.id;
        p.type_id = points < 0 ? "2" : "1";
        p.amount = Math.abs(points);
        p.title = title;
        p.create_time = now();
        state.integral_log.add(p);
    }

    /** integral_goods/integral_detail (user_id, type "0" all / "1" earned / "2" spent, page): the points log, newest first. */
    private JsonObject details(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Move p : state.integral_log) {
            if (p.user_id.equals(r.get("user_id")) && (r.get("type").matches("0?") || p.type_id.equals(r.get("type")))) {
                rows.add(0, obj("id", p.id, "integral", String.valueOf((int) p.amount), "type_id", p.type_id,
                        "title", p.title, "create_time", p.create_time));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** IntergalBeanData. */
    private static JsonObject item(State.IntegralGoods g) {
        return obj("id", g.id, "sort", g.id, "title", g.title, "market_price", g.market_price, "thumb_img", g.picUrl,
                "price", String.valueOf(g.price), "number", g.number, "surplus", String.valueOf(g.number),
                "create_time", "", "type_id", "1", "coupon_id", "", "content", g.content, "picUrl", g.picUrl);
    }

    /**
     * integral_goods/integral_list (user_id, page): the member's points, default address (empty fields
     * without one) and the points goods.
     */
    private JsonObject goodsList(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        JsonObject address = obj("name", "", "phone", "", "area_info", "", "address", "");
        for (State.Address a : state.addresses) {
            if (a.user_id.equals(m.id) && a.status.equals("1")) {
                StringBuilder area = new StringBuilder();
                for (State.Area at = state.area(a.area_id); at != null; at = state.area(at.parent_id)) {
                    area.insert(0, at.area_name);
                }
                address = obj("name", a.name, "phone", a.phone, "area_info", area.toString(), "address", a.address);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.IntegralGoods g : state.integral_goods) {
            rows.add(item(g));
        }
        JsonObject answer = ok(page(rows, r.get("page")));
        answer.addProperty("integral", String.valueOf(m.integral));
        answer.add("address", address);
        return answer;
    }

    private State.IntegralGoods goods(String id) {
        return state.integral_goods.stream().filter(g -> g.id.equals(id)).findFirst().orElse(null);
    }

    /** integral_goods/goods_detail (good_id): the goods as item. */
    private JsonObject goodsDetail(ApiServer.Request r) {
        State.IntegralGoods g = goods(r.get("good_id"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        JsonObject answer = ok();
        answer.add("item", item(g));
        return answer;
    }

    /**
     * integral_goods/integral_conversion (user_id, name, phone, area_info, address, goods_id, title, number,
     * picUrl): pays the goods' points for that many and records the exchange, not shipped yet.
     */
    private JsonObject exchange(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        State.IntegralGoods g = goods(r.get("goods_id"));
        int number = r.get("number").isEmpty() ? 1 : Integer.parseInt(r.get("number"));
        if (m == null || g == null) {
            return fail(400, "商品不存在");
        }
        if (r.get("name").isEmpty() || r.get("phone").isEmpty() || r.get("address").isEmpty()) {
            return fail(400, "请添加收货人和收货地址");
        }
        if (g.number < number) {
            return fail(400, "商品数量不足,无法兑换");
        }
        if (m.integral < g.price * number) {
            return fail(400, "积分不足,无法兑换");
        }
        g.number -= number;
        move(m, -g.price * number, "兑换" + g.title);
        State.Exchange e = new State.Exchange();
        e.id = String.valueOf(state.integral_exchanges.size() + 1);
        e.user_id = m.id;
        e.goods_id = g.id;
        e.title = g.title;
        e.picUrl = g.picUrl;
        e.number = number;
        e.integral = g.price * number;
        e.name = r.get("name");
        e.phone = r.get("phone");
        e.area_info = r.get("area_info");
        e.address = r.get("address");
        e.status = "1";
        e.express_value = "";
        e.tracking_number = "";
        e.create_time = now();
        state.integral_exchanges.add(e);
        return ok();
    }

    /** integral_goods/goods_list (user_id): the member's exchanges, newest first. */
    private JsonObject exchanges(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Exchange e : state.integral_exchanges) {
            if (e.user_id.equals(r.get("user_id"))) {
                rows.add(0, obj("id", e.id, "number", String.valueOf(e.number), "title", e.title,
                        "integral", String.valueOf(e.integral), "picUrl", e.picUrl, "create_time", e.create_time,
                        "status", e.status, "tracking_number", e.tracking_number, "express_value", e.express_value));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    private State.Exchange exchange(String id) {
        return state.integral_exchanges.stream().filter(e -> e.id.equals(id)).findFirst().orElse(null);
    }

    /** integral_goods/ship (id, express_value, tracking_number): the platform ships an exchange (a stand-in for its staff). */
    private JsonObject ship(ApiServer.Request r) {
        State.Exchange e = exchange(r.get("id"));
        if (e == null || !e.status.equals("1")) {
            return fail(400, "该兑换不能发货");
        }
        e.status = "2";
        e.express_value = r.get("express_value");
        e.tracking_number = r.get("tracking_number");
        return ok();
    }

    /** integral_goods/confirm_order (user_id, id): the member received a shipped exchange. */
    private JsonObject confirm(ApiServer.Request r) {
        State.Exchange e = exchange(r.get("id"));
        if (e == null || !e.user_id.equals(r.get("user_id")) || !e.status.equals("2")) {
            return fail(400, "该商品还未发货");
        }
        e.status = "3";
        JsonObject answer = ok();
        answer.addProperty("message", "确认收货成功");
        return answer;
    }
}
