package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.now;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * The wallet: its statement, recharging (Alipay's notice of a paid recharge is a route a test calls),
 * the commission (its overview and details, withdrawing it, moving it to the balance, the WeChat account
 * withdrawals go to); the coupons and red packets a member holds.
 */
class WalletRoutes {
    private final State state;

    WalletRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_withdraw/withdraw_list", this::statement);
        routes.put("member_withdraw/createnumber", this::rechargeNumber);
        routes.put("alipay/recharge", this::rechargePaid);
        routes.put("member_withdraw/wei_xin", this::weChatBound);
        routes.put("member_withdraw/binding", this::bindWeChat);
        routes.put("member_brokerage/brokerage_index", this::commission);
        routes.put("member_brokerage/brokerage_detail", this::commissionDetails);
        routes.put("member_brokerage/withdraw", this::withdraw);
        routes.put("member_brokerage/withdraw_balance", this::toBalance);
        routes.put("member_coupon/collect_list", r -> held(r, state.member_coupons, h -> Items.coupon(h, state.coupon(h))));
        routes.put("member_packet/collect_list",
                r -> held(r, state.member_red_packets, h -> Items.redPacket(h, state.redPacket(h))));
    }

    /** member_withdraw/withdraw_list (user_id, type "0" all or a type_id, page): the wallet log, newest first. */
    private JsonObject statement(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.WalletLog w : state.wallet_log) {
            if (w.user_id.equals(r.get("user_id")) && (r.get("type").matches("0?") || w.type_id.equals(r.get("type")))) {
                rows.add(0, obj("id", w.id, "price", money(w.price), "balance", money(w.balance), "type_id", w.type_id,
                        "create_time", w.create_time));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** member_withdraw/createNumber: a new recharge number, which the payment carries to the notice. */
    private JsonObject rechargeNumber(ApiServer.Request r) {
        State.Recharge recharge = new State.Recharge();
        recharge.order_number = "R" + System.currentTimeMillis() + state.recharges.size();
        state.recharges.add(recharge);
        return ok(json(recharge.order_number));
    }

    /**
     * alipay/recharge (out_trade_no, total_amount, body "recharge|user_id", trade_status): Alipay's notice;
     * TRADE_SUCCESS credits the amount to the member's balance, once per number.
     */
    private JsonObject rechargePaid(ApiServer.Request r) {
        State.Recharge recharge = state.recharges.stream()
                .filter(x -> x.order_number.equals(r.get("out_trade_no"))).findFirst().orElse(null);
        State.Member m = state.member(r.get("body").replace("recharge|", ""));
        if (recharge == null || m == null) {
            return fail(400, "充值单不存在");
        }
        if (!recharge.paid && r.get("trade_status").equals("TRADE_SUCCESS")) {
            recharge.paid = true;
            credit(m, number(r.get("total_amount")));
        }
        return ok();
    }

    /** Adds to the member's balance and to the wallet log as money in ("1"). */
    private void credit(State.Member m, double price) {
        m.balance += price;
        state.walletLog(m, "1", price);
    }

    /** member_withdraw/wei_xin (user_id): 200 when the member bound a WeChat account. */
    private JsonObject weChatBound(ApiServer.Request r) {
        return state.wechat_bound.containsKey(r.get("user_id")) ? ok() : fail(400, "未绑定微信");
    }

    /** member_withdraw/binding (unionid, nickname, headimgurl, sex, phone): binds the account to the member of that phone. */
    private JsonObject bindWeChat(ApiServer.Request r) {
        State.Member m = state.memberByUsername(r.get("phone"));
        if (m == null || r.get("unionid").isEmpty()) {
            return fail(400, "绑定失败");
        }
        state.wechat_bound.put(m.id, r.get("unionid"));
        return ok();
    }

    /**
     * member_brokerage/brokerage_index (user_id): the commission that can be withdrawn, what waits for its
     * payout, what the member's distribution orders brought in (completed) and will bring (in progress), all
     * of them and apart those of the levels below and the member's own (level 0), and how many.
     */
    private JsonObject commission(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        double toAudit = 0;
        for (State.Withdrawal w : state.withdrawals) {
            toAudit += w.user_id.equals(m.id) ? w.price : 0;
        }
        // [own, below] x [in progress, completed], and the counts of own and below
        double[][] sums = new double[2][2];
        int[] counts = new int[2];
        for (State.DistOrder d : state.distribution_orders) {
            if (d.referrals_id.equals(m.id)) {
                int below = d.level.equals("0") ? 0 : 1;
                sums[below][Integer.parseInt(d.status)] += d.brokerage;
                counts[below]++;
            }
        }
        int members = 0;
        for (int level = 1; level <= 3; level++) {
            members += DistributionRoutes.downline(state, m.id, level).size();
        }
        return ok(obj("actual_amount", money(m.brokerage), "to_audit", money(toAudit),
                "general_income", money(sums[0][1] + sums[1][1]), "distribution_general_income", money(sums[1][1]),
                "to_yield", money(sums[0][0] + sums[1][0]), "distribution_to_yield", money(sums[1][0]),
                "distribution", String.valueOf(members), "distribution_order", String.valueOf(counts[1]),
                "distribution_order_count", String.valueOf(counts[1]), "self_general_income", (int) sums[0][1],
                "self_to_yield", money(sums[0][0]), "self_distribution_order", String.valueOf(counts[0]),
                "pay_pass", m.pay_pass == null ? "0" : "1"));
    }

    /** member_brokerage/brokerage_detail (user_id, type "1" income / "2" expense, page): the commission log, newest first. */
    private JsonObject commissionDetails(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Move b : state.brokerage_log) {
            if (b.user_id.equals(r.get("user_id")) && b.type_id.equals(r.get("type"))) {
                rows.add(0, obj("brokerage", (b.type_id.equals("1") ? "+" : "-") + money(b.amount),
                        "create_time", b.create_time, "title", b.title));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /**
     * member_brokerage/withdraw (user_id, price, way "支付宝" / "微信", account, real_name): takes the amount off
     * the commission into a withdrawal that waits for its payout. Alipay needs the account and name, WeChat
     * a bound account.
     */
    private JsonObject withdraw(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        String way = r.get("way");
        if (m != null && way.equals("微信") && !state.wechat_bound.containsKey(m.id)) {
            return fail(400, "请先绑定微信");
        }
        if (!way.equals("微信") && (r.get("account").isEmpty() || r.get("real_name").isEmpty())) {
            return fail(400, "请填写支付宝账号和真实姓名");
        }
        JsonObject refused = takeCommission(m, number(r.get("price")));
        if (refused != null) {
            return refused;
        }
        State.Withdrawal w = new State.Withdrawal();
        w.user_id = m.id;
        w.price = number(r.get("price"));
        w.way = way;
        w.account = r.get("account");
        w.real_name = r.get("real_name");
        w.create_time = now();
        state.withdrawals.add(w);
        logCommission(m, w.price, "提现到" + way);
        return ok();
    }

    /** member_brokerage/withdraw_balance (user_id, price): moves commission to the balance. */
    private JsonObject toBalance(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        double price = number(r.get("price"));
        JsonObject refused = takeCommission(m, price);
        if (refused != null) {
            return refused;
        }
        credit(m, price);
        logCommission(m, price, "转入余额");
        return ok();
    }

    /** Takes the amount off the member's commission; the refusal when it can't. */
    private static JsonObject takeCommission(State.Member m, double price) {
        if (m == null) {
            return fail(400, "用户不存在");
        }
        if (price <= 0) {
            return fail(400, "金额有误");
        }
        if (price > m.brokerage + 1e-9) {
            return fail(400, "可用余额不足");
        }
        m.brokerage -= price;
        return null;
    }

    private void logCommission(State.Member m, double price, String title) {
        State.Move b = new State.Move();
        b.id = String.valueOf(state.brokerage_log.size() + 1);
        b.user_id = m.id;
        b.type_id = "2";
        b.amount = price;
        b.title = title;
        b.create_time = now();
        state.brokerage_log.add(b);
    }

    /**
     * member_coupon/collect_list and member_packet/collect_list (user_id, status, time, page): what the member
     * holds on one tab, unused and valid (status "0", time "0"), used ("1", "0") or unused and expired
     * ("0", "1"); stat counts the three tabs.
     */
    private JsonObject held(ApiServer.Request r, List<State.Held> held, Function<State.Held, JsonObject> row) {
        String today = LocalDate.now().toString();
        String tab = r.get("status").equals("1") ? "1" : r.get("time").equals("1") ? "2" : "0";
        int[] counts = new int[3];
        List<JsonObject> rows = new ArrayList<>();
        for (State.Held h : held) {
            if (h.user_id.equals(r.get("user_id"))) {
                JsonObject item = row.apply(h);
                String kind = h.status.equals("1") ? "1" : item.get("end_time").getAsString().compareTo(today) < 0 ? "2" : "0";
                counts[Integer.parseInt(kind)]++;
                if (kind.equals(tab)) {
                    rows.add(item);
                }
            }
        }
        JsonObject answer = ok(page(rows, r.get("page")));
        answer.add("stat", obj("unused", counts[0], "been_used", counts[1], "stale", counts[2]));
        return answer;
    }
}
