package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/**
 * My shop: its status, certifying and renewing it with a merchant plan, memberships, and paying their orders
 * from the balance.
 */
class MerchantRoutes {
    private static final String[] LEVELS = {"", "金牌会员", "银牌会员"};
    private final State state;

    MerchantRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("shop/shop_memb_index", this::status);
        routes.put("member_message/authen_app", this::platform);
        routes.put("member_message/shop_grade", this::grades);
        routes.put("member_message/merchants_app", this::apply);
        routes.put("member_message/merchants_renew", this::renew);
        routes.put("shop_grade/index", this::memberPlans);
        routes.put("payment/parts_index", this::memberOrder);
        routes.put("payment/payment_order", this::payFromBalance);
    }

    /**
     * shop/shop_memb_index (member_id): shop_stats.status "0" not applied (or not paid), "1" approved and in
     * time, "2" rejected, "3" under review, "4" awaiting the offline transfer, "5" approved but expired; with the
     * texts of that status, the expiry, the platform's payee, the level's badge and the shop's logo.
     */
    private JsonObject status(ApiServer.Request r) {
        State.Merchant m = merchant(r.get("member_id"));
        String status = m == null ? "0" : m.status.equals("1") && expired(m.expire) ? "5" : m.status;
        String[] texts = {
                "您还没有认证店铺", "认证店铺后即可在平台开店",
                "店铺已认证", m == null ? "" : m.title,
                "认证未通过", "请核对资料后重新申请",
                "认证审核中", "平台将在1-3个工作日内完成审核",
                "等待线下打款", "请向以下账户转账，到账后平台开始审核",
                "店铺已到期", "续费后即可恢复店铺服务"};
        int i = Integer.parseInt(status);
        State.Shop shop = state.shop(r.get("member_id"));
        JsonObject answer = ok(obj("message", texts[2 * i], "comtent", texts[2 * i + 1],
                "tiemdat", m == null ? "" : m.expire, "platform", platform()));
        answer.addProperty("picUrl", m == null ? "" : UploadRoutes.BASE + "grade/" + m.type_id + ".png");
        answer.add("shop_stats", obj("status", status, "logo", shop == null ? "" : shop.logo));
        return answer;
    }

    /** member_message/authen_app: the platform's notes and its payee for offline transfers. */
    private JsonObject platform(ApiServer.Request r) {
        JsonObject data = platform();
        data.addProperty("platform_in_that", state.platform.notes);
        return ok(data);
    }

    private JsonObject platform() {
        return obj("platform_but_the", state.platform.payee, "platform_colle_bank", state.platform.bank,
                "platform_credit_num", state.platform.card_number);
    }

    /** member_message/shop_grade (type_id): the plans of that merchant level. */
    private JsonObject grades(ApiServer.Request r) {
        JsonArray list = new JsonArray();
        for (State.Grade g : state.shop_grades) {
            if (String.valueOf(g.type_id).equals(r.get("type_id"))) {
                list.add(obj("id", g.id, "times_name", g.times_name, "price", g.price));
            }
        }
        return ok(list);
    }

    /**
     * member_message/merchants_app (member_id, shop_grade_id, payment, type_id, type, name, title, number_id,
     * company_img, picUrl): the application, replacing an earlier one, and the order of its plan. Paying online
     * ("1") it waits for the order to be paid; offline ("2") for the transfer.
     */
    private JsonObject apply(ApiServer.Request r) {
        State.Grade grade = chosenGrade(r);
        if (state.member(r.get("member_id")) == null || grade == null) {
            return fail(400, grade == null ? "请选择商家时限" : "用户不存在");
        }
        State.Merchant m = merchant(r.get("member_id"));
        if (m == null) {
            m = new State.Merchant();
            m.member_id = r.get("member_id");
            state.merchants.add(m);
        }
        m.type = r.get("type");
        m.type_id = grade.type_id;
        m.name = r.get("name");
        m.title = r.get("title");
        m.number_id = r.get("number_id");
        m.company_img = r.get("company_img");
        m.picUrl = r.get("picUrl");
        m.status = r.get("payment").equals("2") ? "4" : "0";
        return order(r, "apply", grade);
    }

    /**
     * member_message/merchants_renew (member_id, shop_grade_id, payment, type_id): an order for another plan of
     * an approved shop; paying offline it waits for the transfer.
     */
    private JsonObject renew(ApiServer.Request r) {
        State.Merchant m = merchant(r.get("member_id"));
        State.Grade grade = chosenGrade(r);
        if (m == null || !m.status.equals("1") || grade == null) {
            return fail(400, grade == null ? "请选择商家时限" : "店铺尚未认证");
        }
        if (r.get("payment").equals("2")) {
            m.status = "4";
        }
        return order(r, "renew", grade);
    }

    /** The plan of shop_grade_id, if it belongs to the merchant level type_id. */
    private State.Grade chosenGrade(ApiServer.Request r) {
        for (State.Grade g : state.shop_grades) {
            if (g.id.equals(r.get("shop_grade_id")) && String.valueOf(g.type_id).equals(r.get("type_id"))) {
                return g;
            }
        }
        return null;
    }

    private JsonObject order(ApiServer.Request r, String kind, State.Grade grade) {
        State.CardOrder o = newOrder(r.get("member_id"), kind, grade.id, Double.parseDouble(grade.price));
        JsonObject answer = ok(obj("order_number", o.order_number, "payment", r.get("payment"), "price", grade.price));
        answer.addProperty("message", "提交成功");
        return answer;
    }

    /**
     * shop_grade/index (user_id, type_id): the membership plans of the shop type type_id, gold and silver, and
     * the member's membership: identity its name, stop_stats "1" while it runs, stop_time its last day.
     */
    private JsonObject memberPlans(ApiServer.Request r) {
        JsonArray gold = new JsonArray();
        JsonArray silver = new JsonArray();
        for (State.MemberPlan p : state.member_plans) {
            if (p.type_id.equals(r.get("type_id"))) {
                (p.level.equals("1") ? gold : silver).add(obj("id", p.id, "times", p.times, "times_name", p.times_name,
                        "level", p.level, "price", p.price, "old_price", p.old_price));
            }
        }
        State.Merchant m = merchant(r.get("user_id"));
        boolean running = m != null && !m.member_level.isEmpty() && !expired(m.member_expire);
        return ok(obj("grade", obj("gold_medal", gold, "silver_medal", silver),
                "info", obj("identity", running ? LEVELS[Integer.parseInt(m.member_level)] : "普通商家",
                        "stop_stats", running ? "1" : "0", "stop_time", running ? m.member_expire : "")));
    }

    /**
     * payment/parts_index (user_id, card_type, level, price, shop_type_id): the order for the membership plan of
     * that shop type, level and duration, at the plan's price; data is its number. Memberships are for
     * certified shops.
     */
    private JsonObject memberOrder(ApiServer.Request r) {
        if (merchant(r.get("user_id")) == null) {
            return fail(400, "请先认证店铺");
        }
        for (State.MemberPlan p : state.member_plans) {
            if (p.type_id.equals(r.get("shop_type_id")) && p.level.equals(r.get("level")) && p.times.equals(r.get("card_type"))) {
                return ok(json(newOrder(r.get("user_id"), "member", p.id, Double.parseDouble(p.price)).order_number));
            }
        }
        return fail(400, "会员套餐不存在");
    }

    private State.CardOrder newOrder(String memberId, String kind, String planId, double price) {
        State.CardOrder o = new State.CardOrder();
        o.order_number = "C" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)
                + String.format(Locale.ROOT, "%04d", state.card_orders.size() + 1);
        o.member_id = memberId;
        o.kind = kind;
        o.plan_id = planId;
        o.price = price;
        state.card_orders.add(o);
        return o;
    }

    /**
     * payment/payment_order (user_id, order_number): pays the member's unpaid plan or membership order from the
     * balance. A paid application goes to review; a renewal adds its days to the plan; a membership to the
     * membership of that level.
     */
    private JsonObject payFromBalance(ApiServer.Request r) {
        State.Member member = state.member(r.get("user_id"));
        State.CardOrder o = null;
        for (State.CardOrder c : state.card_orders) {
            if (c.order_number.equals(r.get("order_number")) && member != null && c.member_id.equals(member.id)) {
                o = c;
            }
        }
        if (o == null || o.paid) {
            return fail(400, o == null ? "订单不存在" : "订单已支付");
        }
        if (member.balance < o.price) {
            return fail(400, "余额不足");
        }
        member.balance -= o.price;
        State.WalletLog log = new State.WalletLog();
        log.id = String.valueOf(state.wallet_log.size() + 1);
        log.user_id = member.id;
        log.type_id = "3";
        log.price = o.price;
        log.balance = member.balance;
        log.create_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        state.wallet_log.add(log);
        o.paid = true;
        State.Merchant m = merchant(member.id);
        if (o.kind.equals("apply")) {
            m.status = "3";
        } else if (o.kind.equals("renew")) {
            m.type_id = grade(o.plan_id).type_id;
            m.expire = extend(m.expire, grade(o.plan_id).days);
        } else {
            State.MemberPlan plan = memberPlan(o.plan_id);
            if (!m.member_level.equals(plan.level)) {
                m.member_expire = "";
            }
            m.member_level = plan.level;
            m.member_expire = extend(m.member_expire, plan.days);
        }
        JsonObject answer = ok();
        answer.addProperty("message", "支付成功");
        return answer;
    }

    /** The day `days` after the later of today and `last`. */
    private static String extend(String last, int days) {
        LocalDate from = last.isEmpty() || expired(last) ? LocalDate.now() : LocalDate.parse(last);
        return from.plusDays(days).toString();
    }

    private static boolean expired(String last) {
        return last.isEmpty() || LocalDate.parse(last).isBefore(LocalDate.now());
    }

    private State.Merchant merchant(String memberId) {
        for (State.Merchant m : state.merchants) {
            if (m.member_id.equals(memberId)) {
                return m;
            }
        }
        return null;
    }

    private State.Grade grade(String id) {
        for (State.Grade g : state.shop_grades) {
            if (g.id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    private State.MemberPlan memberPlan(String id) {
        for (State.MemberPlan p : state.member_plans) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }
}
