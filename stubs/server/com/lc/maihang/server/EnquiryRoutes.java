package com.lc.maihang.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Enquiries: a repair shop asks parts shops for prices, they quote. Each enquiry and each quote reaches the
 * other side as an IM card (LC:ASK).
 */
class EnquiryRoutes {
    private static final Gson GSON = new Gson();
    private static final Type ROWS = new TypeToken<List<State.Demand>>() {}.getType();
    private final State state;

    EnquiryRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("shop/enquiry", this::send);
        routes.put("shop/getenquiryindex", this::list);
        routes.put("shop/getenquiry", this::sheet);
        routes.put("shop/setenquiry", this::quote);
        routes.put("shop/getenquirydelet", this::delete);
    }

    /**
     * shop/enquiry (city_id, member_id, shop_id, car_id, car_two_id, VIN, vin_img, demand, img, voice, explain):
     * the enquiry goes to the parts shop shop_id, or without one to every parts shop of the city ("0" all).
     */
    private JsonObject send(ApiServer.Request r) {
        State.Member member = state.member(r.get("member_id"));
        State.CarType car = state.carType(r.get("car_two_id"));
        if (member == null || car == null) {
            return fail(400, member == null ? "用户不存在" : "请选择车型");
        }
        State.Enquiry e = new State.Enquiry();
        e.enquiry_id = state.enquiries.isEmpty() ? "1"
                : String.valueOf(Integer.parseInt(state.enquiries.get(state.enquiries.size() - 1).enquiry_id) + 1);
        e.member_id = member.id;
        e.car_two_id = car.id;
        e.title = car.title;
        e.VIN = r.get("VIN");
        e.vin_img = r.get("vin_img");
        e.demand = GSON.fromJson(r.get("demand"), ROWS);
        e.type = "1";
        for (State.Demand d : e.demand) {
            if (d.parts.isEmpty()) {
                e.type = "2";
            }
        }
        e.img = r.get("img");
        e.voice = r.get("voice");
        e.explain = r.get("explain");
        e.create_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        State.Area city = state.area(r.get("city_id"));
        for (State.Member m : state.members) {
            State.Shop shop = state.shop(m.id);
            boolean chosen = r.get("shop_id").isEmpty() ? m.identity_id.equals("2") && shop != null
                    && (city == null || state.cityOf(shop.area_id) == city) : m.id.equals(r.get("shop_id"));
            if (chosen && !m.id.equals(member.id)) {
                State.Quote q = new State.Quote();
                q.member_id = m.id;
                q.demand = copy(e.demand);
                e.quotes.add(q);
                card(member.id, m.id, e, "[询价]");
            }
        }
        state.enquiries.add(e);
        JsonObject answer = ok();
        answer.addProperty("message", "发布成功");
        return answer;
    }

    /**
     * shop/getEnquiryIndex (member_id, type, page): the enquiries sent to the member, newest first, each with
     * the sender's name and avatar.
     */
    private JsonObject list(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Enquiry e : state.enquiries) {
            if (quote(e, r.get("member_id")) != null) {
                State.Member sender = state.member(e.member_id);
                rows.add(0, obj("member_id", e.member_id, "enquiry_id", e.enquiry_id, "avatar", sender.avatar,
                        "create_time", e.create_time, "nickname", sender.nickname));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /**
     * shop/getEnquiry (receive_id, enquiry_id): the sheet as the viewer sees it: a shop it was sent to its own
     * rows (with its prices once quoted), the sender the rows of the shop that quoted last.
     */
    private JsonObject sheet(ApiServer.Request r) {
        State.Enquiry e = enquiry(r.get("enquiry_id"));
        if (e == null) {
            return fail(400, "询价单不存在");
        }
        State.Quote q = quote(e, e.member_id.equals(r.get("receive_id")) ? e.quoted_by : r.get("receive_id"));
        if (q == null && !e.member_id.equals(r.get("receive_id"))) {
            return fail(400, "无权查看此询价单");
        }
        return ok(obj("title", e.title, "VIN", e.VIN, "vin_img", e.vin_img, "explain", e.explain, "img", e.img,
                "voice", e.voice, "demand", q == null ? e.demand : q.demand, "is_reply", q == null ? 0 : q.is_reply,
                "member_id", e.member_id, "type", e.type));
    }

    /** shop/setEnquiry (receive_id, enquiry_id, demand): a shop's quote, its rows with prices; sent to the sender. */
    private JsonObject quote(ApiServer.Request r) {
        State.Enquiry e = enquiry(r.get("enquiry_id"));
        State.Quote q = e == null ? null : quote(e, r.get("receive_id"));
        if (q == null) {
            return fail(400, "无权报价此询价单");
        }
        q.demand = GSON.fromJson(r.get("demand"), ROWS);
        q.is_reply = 1;
        e.quoted_by = q.member_id;
        card(q.member_id, e.member_id, e, "[报价]");
        JsonObject answer = ok();
        answer.addProperty("message", "报价成功");
        return answer;
    }

    /** shop/getEnquiryDelet (enquiry_id): deletes the enquiry. */
    private JsonObject delete(ApiServer.Request r) {
        State.Enquiry e = enquiry(r.get("enquiry_id"));
        if (e == null) {
            return fail(400, "询价单不存在");
        }
        state.enquiries.remove(e);
        JsonObject answer = ok();
        answer.addProperty("message", "删除成功");
        return answer;
    }

    /** An enquiry card from one member to another: the enquiry's id, its car and VIN. */
    private void card(String from, String to, State.Enquiry e, String summary) {
        FriendRoutes.card(state, from, to, "LC:ASK", obj("id", e.enquiry_id, "car_type", e.title, "vin", e.VIN).toString(), summary);
    }

    private static List<State.Demand> copy(List<State.Demand> rows) {
        return GSON.fromJson(GSON.toJson(rows), ROWS);
    }

    private State.Enquiry enquiry(String id) {
        for (State.Enquiry e : state.enquiries) {
            if (e.enquiry_id.equals(id)) {
                return e;
            }
        }
        return null;
    }

    private static State.Quote quote(State.Enquiry e, String memberId) {
        for (State.Quote q : e.quotes) {
            if (q.member_id.equals(memberId)) {
                return q;
            }
        }
        return null;
    }
}
