package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Distribution: the members a member brought in, on three levels, and the orders that earn the member
 * commission, the member's own (level 0) and those of the levels below.
 */
class DistributionRoutes {
    private final State state;

    DistributionRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_distribution/distribution_member", r -> distributors(r, r.get("type")));
        routes.put("member_distribution/distribution_member_list", r -> distributors(r, ""));
        routes.put("member_distribution/distribution_order",
                r -> orders(r.get("user_id"), null, r.get("status"), r.get("type"), r.get("page")));
        routes.put("member_distribution/distribution_order_list",
                r -> orders(r.get("user_id"), null, r.get("status"), "", r.get("page")));
        routes.put("member_distribution/distribution_order_view",
                r -> orders(r.get("member_id"), r.get("user_id"), "1", r.get("type"), r.get("page")));
    }

    /** The referrals of the members that many levels below the member, oldest first. */
    static List<State.Referral> downline(State state, String memberId, int level) {
        List<String> above = Collections.singletonList(memberId);
        List<State.Referral> found = new ArrayList<>();
        for (int i = 0; i < level; i++) {
            found = new ArrayList<>();
            for (State.Referral referral : state.referrals) {
                if (above.contains(referral.referrer_id)) {
                    found.add(referral);
                }
            }
            above = new ArrayList<>();
            for (State.Referral referral : found) {
                above.add(referral.member_id);
            }
        }
        return found;
    }

    /**
     * member_distribution/distribution_member (user_id, level, page, type "1" those whose orders earned the
     * member commission / "0" the others) and distribution_member_list (the same without type: all): the
     * members on that level with the commission they brought, and how many are on each level.
     */
    private JsonObject distributors(ApiServer.Request r, String type) {
        String me = r.get("user_id");
        List<JsonObject> rows = new ArrayList<>();
        for (State.Referral referral : downline(state, me, Integer.parseInt(r.get("level")))) {
            double brokerage = 0;
            boolean earned = false;
            for (State.DistOrder d : state.distribution_orders) {
                if (d.referrals_id.equals(me) && d.member_id.equals(referral.member_id)) {
                    brokerage += d.brokerage;
                    earned = true;
                }
            }
            State.Member m = state.member(referral.member_id);
            if (type.isEmpty() || type.equals(earned ? "1" : "0")) {
                rows.add(obj("id", m.id, "avatar", m.avatar, "type", earned ? "1" : "0", "referrals_id", me,
                        "create_time", referral.create_time, "nickname", m.nickname, "username", m.username,
                        "brokerage", money(brokerage)));
            }
        }
        JsonObject answer = ok(page(rows, r.get("page")));
        answer.add("level", obj("one_level", String.valueOf(downline(state, me, 1).size()),
                "two_level", String.valueOf(downline(state, me, 2).size()),
                "three_level", String.valueOf(downline(state, me, 3).size())));
        return answer;
    }

    /**
     * The orders that earn the earner commission, newest first: the earner's own (status "0") or those of the
     * levels below ("1"), of one buyer when given; in progress (type "0"), completed ("1") or all ("").
     * distribution_order (user_id, type, status, page), distribution_order_list (user_id, status, page),
     * distribution_order_view (member_id the earner, user_id the buyer, type, page).
     */
    private JsonObject orders(String earner, String buyer, String status, String type, String page) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.DistOrder d : state.distribution_orders) {
            if (d.referrals_id.equals(earner) && (buyer == null || d.member_id.equals(buyer))
                    && d.level.equals("0") == status.equals("0") && (type.isEmpty() || d.status.equals(type))) {
                State.Member m = state.member(d.member_id);
                rows.add(0, obj("distribution_id", d.id, "avatar", m.avatar, "brokerage", money(d.brokerage),
                        "create_time", d.create_time, "id", d.id, "level", d.level, "member_id", d.member_id,
                        "nickname", m.nickname, "order_number", d.order_number, "pay_time", d.pay_time,
                        "price", money(d.price), "referrals_id", d.referrals_id, "shop_order_number", d.shop_order_number,
                        "status", d.status));
            }
        }
        return ok(page(rows, page));
    }
}
