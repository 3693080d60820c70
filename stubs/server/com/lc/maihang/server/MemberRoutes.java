package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/**
 * Logging in: the password check, the chat token the app asks for right after; the member's own page, the
 * balance and the pay password check the cashiers share.
 */
class MemberRoutes {
    private final State state;

    MemberRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member/login", this::login);
        routes.put("chat/gettoken", this::chatToken);
        routes.put("member/my_list", this::myList);
        routes.put("member/my_balance", this::myBalance);
        routes.put("member/payment_code", this::checkPayPass);
    }

    /** member/login (username, password): the member when the password is the stored one. */
    private JsonObject login(ApiServer.Request r) {
        State.Member m = state.memberByUsername(r.get("username"));
        if (m == null) {
            return fail(400, "该手机号未注册");
        }
        if (!m.password.equals(r.get("password"))) {
            return fail(400, "密码错误");
        }
        return ok(obj("user_id", m.id, "username", m.username, "avatar", m.avatar,
                "vip_identity", m.vip_identity, "identity_id", m.identity_id));
    }

    /**
     * Chat/getToken (user_id, username, portraitUri): the chat service's token, made here from the user id
     * ("token-" + id); answered at the top level, not under data.
     */
    private JsonObject chatToken(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        JsonObject answer = ok();
        answer.addProperty("userId", m.id);
        answer.addProperty("token", "token-" + m.id);
        return answer;
    }

    /**
     * member/my_list (user_id): the member's page with its counts; without a user_id an empty guest page. An
     * unknown user_id fails, which the app takes for a lost session. Coupons and red packets count the unused
     * ones; brokerge is the commission to withdraw, whole yuan. The order badges count the member's shop orders
     * by status: unpaid, paid or shipped, received (to review), in a refund or return.
     */
    private JsonObject myList(ApiServer.Request r) {
        String id = r.get("user_id");
        if (id.isEmpty()) {
            return ok(obj("nickname", "", "avatar", "", "balance", "", "coupon", 0, "red", 0, "pay_pass", "",
                    "integral", 0, "collect_goods", "", "collect_shop", "", "browse_record", "", "suffer", "",
                    "identity_id", "", "obligation", 0, "receiving", 0, "exchange", 0, "evaluate", 0, "level", "",
                    "distribution_status", 0, "brokerge", 0));
        }
        State.Member m = state.member(id);
        if (m == null) {
            return fail(400, "登录已失效，请重新登录");
        }
        return ok(obj("nickname", m.nickname, "avatar", m.avatar, "balance", String.format(Locale.ROOT, "%.2f", m.balance),
                "coupon", unused(state.member_coupons, m.id), "red", unused(state.member_red_packets, m.id),
                "pay_pass", m.pay_pass == null ? "0" : "1", "integral", m.integral,
                "collect_goods", String.valueOf(m.collect_goods.size()), "collect_shop", String.valueOf(m.collect_shops.size()),
                "browse_record", String.valueOf(state.browse.stream().filter(b -> b.user_id.equals(m.id)).count()),
                "suffer", "0", "identity_id", m.identity_id, "level", m.level, "distribution_status", 0,
                "brokerge", (int) m.brokerage, "obligation", orders(m.id, 0, 0), "receiving", orders(m.id, 1, 2),
                "evaluate", orders(m.id, 3, 3), "exchange", orders(m.id, 6, 11)));
    }

    /** member/my_balance (user_id): balance, points, unused coupons and red packets, commission; all as text. */
    private JsonObject myBalance(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        return ok(obj("balance", String.format(Locale.ROOT, "%.2f", m.balance), "integral", String.valueOf(m.integral),
                "coupon_total", String.valueOf(unused(state.member_coupons, m.id)),
                "red_total", String.valueOf(unused(state.member_red_packets, m.id)),
                "pay_pass", m.pay_pass == null ? "0" : "1",
                "actual_amount", String.format(Locale.ROOT, "%.2f", m.brokerage)));
    }

    /** member/payment_code (user_id, pay_pass): 200 when it is the member's pay password. */
    private JsonObject checkPayPass(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        if (m.pay_pass == null) {
            return fail(400, "请先设置支付密码");
        }
        return m.pay_pass.equals(r.get("pay_pass")) ? ok() : fail(400, "支付密码错误");
    }

    private int orders(String userId, int fromStatus, int toStatus) {
        return (int) state.orders.stream()
                .filter(o -> o.user_id.equals(userId) && o.status >= fromStatus && o.status <= toStatus).count();
    }

    private static int unused(java.util.List<State.Held> held, String userId) {
        int n = 0;
        for (State.Held h : held) {
            if (h.user_id.equals(userId) && h.status.equals("0")) {
                n++;
            }
        }
        return n;
    }
}
