package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.now;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Orders: confirming a checkout, the coupons and red packets an order can use, making the shop orders and
 * paying them from the balance, the member's orders and their states, express tracking; and, called by a
 * test where the other side would act, Alipay telling a payment and the seller shipping an order.
 */
class OrderRoutes {
    /** member_order/generating_order sends its fields 3DES-encrypted with the app's key and IV (SecretAESDESede). */
    private static final String KEY = "YOUR_DESEDE_KEY_24_CHARS", IV = "IV_HERE_";
    private final State state;

    OrderRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_order/order_affirm", this::affirm);
        routes.put("member_order/coupon_list", this::coupons);
        routes.put("member_order/red_packet_list", this::redPackets);
        routes.put("member_order/generating_order", this::generate);
        routes.put("member_order/payment_order", this::pay);
        routes.put("alipay/notifyurl", this::alipayPaid);
        routes.put("member_order/my_order", this::myOrders);
        routes.put("member_order/order_view", this::view);
        routes.put("member_order/order_cancel", this::cancel);
        routes.put("member_order/order_confirm", this::confirm);
        routes.put("member_order/logistics", this::companies);
        routes.put("member_order/express_view", this::track);
        routes.put("seller/ship_order", this::ship);
    }

    /**
     * member_order/order_affirm (user_id, cart_id, goods_id, address_id): the chosen cart rows by shop at the
     * member's prices, the balance, the given address or else the default one, and each shop's freight there.
     */
    private JsonObject affirm(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        List<String> ids = Arrays.asList(r.get("cart_id").split(","));
        State.Address a = address(m.id, r.get("address_id"));
        Map<String, JsonObject> shops = new LinkedHashMap<>();
        Map<String, Double> freight = new LinkedHashMap<>();
        for (State.CartItem c : state.cart) {
            if (!c.user_id.equals(m.id) || !ids.contains(String.valueOf(c.cart_id))) {
                continue;
            }
            State.Goods g = state.goods(c.goods_id);
            JsonObject shop = shops.computeIfAbsent(g.member_id, id -> obj("shop_id", id, "title", state.shop(id).title,
                    "list", new JsonArray()));
            double lineFreight = state.freight(g, c.number, a);
            freight.merge(g.member_id, lineFreight, Double::sum);
            shop.getAsJsonArray("list").add(obj("attr", c.attr, "cart_id", c.cart_id, "charges", g.charges,
                    "freight", money(lineFreight), "freight_type", String.valueOf(g.freight_type), "goods_id", g.id,
                    "id", Integer.parseInt(g.id), "member_id", Integer.parseInt(g.member_id), "number", c.number,
                    "price", money(g.sku(c.attr).price(m)), "thumb_img", g.thumb_img, "title", g.title));
        }
        if (shops.isEmpty()) {
            return fail(400, "购物车商品不存在");
        }
        shops.forEach((id, shop) -> shop.addProperty("shop_freight", money(freight.get(id))));
        JsonObject answer = ok(json(shops.values()));
        answer.addProperty("balance", money(m.balance));
        answer.add("address", a == null ? JsonNull.INSTANCE : Items.address(state, a));
        return answer;
    }

    /**
     * member_order/coupon_list (user_id, shop_id, price, page): the member's unused coupons of that shop, valid
     * today, that the goods' price reaches; id is the member's coupon (Held) row.
     */
    private JsonObject coupons(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Held h : state.member_coupons) {
            State.Coupon c = state.coupon(h);
            if (usable(h, r.get("user_id")) && c.shop_id.equals(r.get("shop_id"))
                    && usable(c.virtual_price, c.start_time, c.end_time, number(r.get("price")))) {
                rows.add(Items.coupon(h, c));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** member_order/red_packet_list (user_id, shop_id, price, page): as coupon_list for the member's red packets, any shop. */
    private JsonObject redPackets(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Held h : state.member_red_packets) {
            State.RedPacket p = state.redPacket(h);
            if (usable(h, r.get("user_id")) && usable(p.virtual_price, p.start_time, p.end_time, number(r.get("price")))) {
                rows.add(Items.redPacket(h, p));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /**
     * member_order/generating_order (user_id, Keys; both encrypted): one unpaid order per shop of Keys under a
     * new payment number, answered as order_number. Prices are the member's, freight to the address as on the
     * goods page; the coupon and red packet must be the member's, unused and reached; they are used up, and
     * cart rows bought from the cart (cart_status "1") leave it.
     */
    private JsonObject generate(ApiServer.Request r) {
        JsonObject keys;
        State.Member m;
        try {
            m = state.member(decrypt(r.get("user_id")));
            keys = JsonParser.parseString(decrypt(r.get("Keys"))).getAsJsonObject();
        } catch (Exception e) {
            return fail(400, "订单信息有误");
        }
        State.Address a = m == null ? null : address(m.id, text(keys, "address_id"));
        if (a == null || text(keys, "address_id").isEmpty()) {
            return fail(400, "请选择收货地址");
        }
        JsonObject address = Items.address(state, a);
        String number = String.valueOf(10001 + state.orders.size());
        List<State.Order> made = new ArrayList<>();
        for (JsonElement e : keys.getAsJsonArray("shop")) {
            JsonObject shop = e.getAsJsonObject();
            State.Order o = new State.Order();
            o.order_number = number;
            o.shop_order_number = number + (made.size() + 1);
            o.user_id = m.id;
            o.shop_id = text(shop, "shop_id");
            o.message = text(shop, "message");
            o.address_name = a.name;
            o.address_phone = a.phone;
            o.address_area = address.get("area_info").getAsString();
            o.address_site = a.address;
            o.create_time = now();
            for (JsonElement line : shop.getAsJsonArray("list")) {
                JsonObject k = line.getAsJsonObject();
                State.Goods g = state.goods(text(k, "goods_id"));
                State.Sku sku = g == null || !g.member_id.equals(o.shop_id) ? null : g.sku(text(k, "attr"));
                if (sku == null) {
                    return fail(400, "商品已失效");
                }
                State.OrderGoods og = new State.OrderGoods();
                og.id = o.shop_order_number + "-" + (o.goods.size() + 1);
                og.goods_id = g.id;
                og.attr = sku.attr;
                og.number = k.get("number").getAsInt();
                og.price = sku.price(m);
                og.title = g.title;
                og.thumb_img = g.thumb_img;
                o.goods.add(og);
                o.goods_price += og.price * og.number;
                o.freight += state.freight(g, og.number, a);
                o.charges += g.charges * og.number;
            }
            o.coupon_id = text(shop, "coupon_id");
            o.red_packet_id = text(shop, "red_packet_id");
            State.Held coupon = held(state.member_coupons, o.coupon_id, m.id);
            State.Held packet = held(state.member_red_packets, o.red_packet_id, m.id);
            if (!o.coupon_id.isEmpty() && (coupon == null || !state.coupon(coupon).shop_id.equals(o.shop_id)
                    || state.coupon(coupon).virtual_price > o.goods_price)) {
                return fail(400, "优惠券不可用");
            }
            if (!o.red_packet_id.isEmpty() && (packet == null || state.redPacket(packet).virtual_price > o.goods_price)) {
                return fail(400, "红包不可用");
            }
            o.coupon_price = coupon == null ? 0 : state.coupon(coupon).actual_price;
            o.red_packet_price = packet == null ? 0 : state.redPacket(packet).actual_price;
            o.price = cents(Math.max(0, o.goods_price + o.freight - o.coupon_price - o.red_packet_price));
            made.add(o);
        }
        for (State.Order o : made) {
            o.id = String.valueOf(state.orders.size() + 1);
            state.orders.add(o);
            for (State.Held h : Arrays.asList(held(state.member_coupons, o.coupon_id, m.id),
                    held(state.member_red_packets, o.red_packet_id, m.id))) {
                if (h != null) {
                    h.status = "1";
                    h.order_number = o.shop_order_number;
                }
            }
            if (text(keys, "cart_status").equals("1")) {
                state.cart.removeIf(c -> c.user_id.equals(m.id) && o.goods.stream()
                        .anyMatch(g -> g.goods_id.equals(c.goods_id) && g.attr.equals(c.attr)));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("order_number", number);
        return answer;
    }

    /**
     * member_order/payment_order (user_id, order_number, goods_id): pays the unpaid orders of that payment
     * number, or the one shop order of that number, from the balance; the wallet statement gets a "3" row.
     */
    private JsonObject pay(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        List<State.Order> due = due(r.get("order_number"), m == null ? "" : m.id);
        double total = total(due);
        if (due.isEmpty()) {
            return fail(400, "订单不存在或已支付");
        }
        if (m.balance < total) {
            return fail(400, "余额不足");
        }
        m.balance = cents(m.balance - total);
        state.walletLog(m, "3", total);
        paid(due);
        return ok();
    }

    /**
     * Alipay/notifyurl (out_trade_no, total_amount, trade_status): Alipay's server telling that the orders of
     * that number were paid; a test calls it where Alipay would.
     */
    private JsonObject alipayPaid(ApiServer.Request r) {
        List<State.Order> due = due(r.get("out_trade_no"), null);
        if (due.isEmpty() || !r.get("trade_status").equals("TRADE_SUCCESS") || total(due) != number(r.get("total_amount"))) {
            return fail(400, "fail");
        }
        paid(due);
        return ok("success");
    }

    /** The unpaid orders of that payment number, or the shop order of that number; of that member unless null. */
    private List<State.Order> due(String number, String userId) {
        List<State.Order> due = new ArrayList<>();
        for (State.Order o : state.orders) {
            if ((userId == null || o.user_id.equals(userId)) && o.status == 0
                    && (o.order_number.equals(number) || o.shop_order_number.equals(number))) {
                due.add(o);
            }
        }
        return due;
    }

    private static double total(List<State.Order> orders) {
        double total = 0;
        for (State.Order o : orders) {
            total += o.price;
        }
        return cents(total);
    }

    private static void paid(List<State.Order> orders) {
        String time = now();
        for (State.Order o : orders) {
            o.status = 1;
            o.pay_time = time;
        }
    }

    /** member_order/my_order (user_id, status "all" or comma-joined, title, page): the member's orders, newest first. */
    private JsonObject myOrders(ApiServer.Request r) {
        List<String> statuses = Arrays.asList(r.get("status").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Order o : state.orders) {
            if (o.user_id.equals(r.get("user_id")) && (r.get("status").equals("all") || statuses.contains(String.valueOf(o.status)))
                    && o.goods.stream().anyMatch(g -> g.title.contains(r.get("title")))) {
                rows.add(0, row(o));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** member_order/order_view (user_id, order_number = shop order number): the order, all as text. */
    private JsonObject view(ApiServer.Request r) {
        State.Order o = order(state, r.get("order_number"), r.get("user_id"));
        if (o == null) {
            return fail(400, "订单不存在");
        }
        JsonArray goods = new JsonArray();
        for (State.OrderGoods g : o.goods) {
            goods.add(obj("goods_id", g.goods_id, "attr", g.attr, "number", String.valueOf(g.number),
                    "price", money(g.price), "thumb_img", g.thumb_img, "title", g.title));
        }
        State.ExpressCompany company = company(o.express_value);
        return ok(obj("status", String.valueOf(o.status), "pay_time", o.pay_time, "price", money(o.price),
                "coupon_price", money(o.coupon_price), "red_packet_price", money(o.red_packet_price),
                "freight", money(o.freight), "express_name", company == null ? "" : company.name,
                "express_number", o.express_number, "express_value", o.express_value, "address_name", o.address_name,
                "address_phone", o.address_phone, "address_area", o.address_area, "address_site", o.address_site,
                "shop_order_number", o.shop_order_number, "shop_id", o.shop_id,
                "shop_title", state.shop(o.shop_id).title, "cut_id", "", "group_status", "0", "group_id", "",
                "goods", goods));
    }

    /** member_order/order_cancel (order_number, shop_id): an unpaid order cancelled, its coupon and red packet unused again. */
    private JsonObject cancel(ApiServer.Request r) {
        State.Order o = order(state, r.get("order_number"), null);
        if (o == null || !o.shop_id.equals(r.get("shop_id")) || o.status != 0) {
            return fail(400, "订单不能取消");
        }
        o.status = 5;
        for (State.Held h : state.member_coupons) {
            release(h, o);
        }
        for (State.Held h : state.member_red_packets) {
            release(h, o);
        }
        return ok("取消订单成功");
    }

    /** member_order/order_confirm (order_number, user_id): a shipped order received; its goods wait for reviews. */
    private JsonObject confirm(ApiServer.Request r) {
        State.Order o = order(state, r.get("order_number"), r.get("user_id"));
        if (o == null || o.status != 2) {
            return fail(400, "订单未发货");
        }
        o.status = 3;
        for (State.OrderGoods g : o.goods) {
            g.status = "2";
        }
        return ok("确认收货成功");
    }

    /** member_order/logistics: the express companies. */
    private JsonObject companies(ApiServer.Request r) {
        return ok(json(state.express_companies));
    }

    /**
     * member_order/express_view (express_value, express_number): the parcel's tracking in the tracking
     * service's shape, status "200" when it is known; not an envelope of code and data.
     */
    private JsonObject track(ApiServer.Request r) {
        State.ExpressCompany company = company(r.get("express_value"));
        for (State.Parcel p : state.parcels) {
            if (company != null && p.express_value.equals(company.code) && p.express_number.equals(r.get("express_number"))) {
                List<JsonObject> traces = new ArrayList<>();
                for (State.Trace t : p.traces) {
                    traces.add(obj("time", t.time, "ftime", t.time, "context", t.context));
                }
                return obj("status", "200", "message", "ok", "com", company.name, "nu", p.express_number,
                        "state", p.state, "condition", "F00", "ischeck", p.state.equals("3") ? "1" : "0",
                        "code", 200, "data", traces);
            }
        }
        return obj("status", "400", "message", "查无此单号的物流信息", "com", "", "nu", r.get("express_number"), "state", "",
                "condition", "", "ischeck", "0", "code", 400, "data", new JsonArray());
    }

    /**
     * seller/ship_order (shop_id, order_number = shop order number, express_value, express_number): the seller
     * ships a paid order; the express company collects the parcel.
     */
    private JsonObject ship(ApiServer.Request r) {
        State.Order o = order(state, r.get("order_number"), null);
        State.ExpressCompany company = company(r.get("express_value"));
        if (o == null || !o.shop_id.equals(r.get("shop_id")) || o.status != 1 || company == null) {
            return fail(400, "订单不能发货");
        }
        o.status = 2;
        o.express_value = company.code;
        o.express_number = r.get("express_number");
        collect(state, company, o.express_number, state.shop(o.shop_id).shop_address);
        return ok();
    }

    /** The express company takes in a parcel of that number sent from that address; it can be tracked from now on. */
    static void collect(State state, State.ExpressCompany company, String number, String from) {
        State.Parcel p = new State.Parcel();
        p.express_value = company.code;
        p.express_number = number;
        p.state = "1";
        State.Trace t = new State.Trace();
        t.time = now();
        t.context = company.name + "已揽收，寄自" + from;
        p.traces.add(t);
        state.parcels.add(p);
    }

    private JsonObject row(State.Order o) {
        JsonArray goods = new JsonArray();
        for (State.OrderGoods g : o.goods) {
            goods.add(obj("id", g.id, "order_id", o.id, "order_number", o.order_number,
                    "shop_order_number", o.shop_order_number, "coiling_code", "", "goods_id", g.goods_id, "attr", g.attr,
                    "number", String.valueOf(g.number), "price", money(g.price), "title", g.title,
                    "thumb_img", g.thumb_img, "rebate_percentage", "0", "limited_status", "0", "status", g.status));
        }
        return obj("id", o.id, "member_id", o.user_id, "shop_id", o.shop_id, "shop_order_number", o.shop_order_number,
                "coiling_code", "", "price", money(o.price), "status", o.status, "express_number", o.express_number,
                "express_value", o.express_value, "group_status", "0",
                "shop", obj("member_id", o.shop_id, "title", state.shop(o.shop_id).title), "member_order_attached", goods);
    }

    /** The shop order of that number (of that member unless null). */
    static State.Order order(State state, String shopOrderNumber, String userId) {
        for (State.Order o : state.orders) {
            if (o.shop_order_number.equals(shopOrderNumber) && (userId == null || o.user_id.equals(userId))) {
                return o;
            }
        }
        return null;
    }

    /** The member's address of that id, or without an id the default one. */
    private State.Address address(String userId, String id) {
        for (State.Address a : state.addresses) {
            if (a.user_id.equals(userId) && (id.isEmpty() ? a.status.equals("1") : a.id.equals(id))) {
                return a;
            }
        }
        return null;
    }

    private State.ExpressCompany company(String code) {
        for (State.ExpressCompany c : state.express_companies) {
            if (c.code.equals(code)) {
                return c;
            }
        }
        return null;
    }

    /** The member's unused held row of that id, or null. */
    private static State.Held held(List<State.Held> rows, String id, String userId) {
        for (State.Held h : rows) {
            if (h.id.equals(id) && usable(h, userId)) {
                return h;
            }
        }
        return null;
    }

    private static boolean usable(State.Held h, String userId) {
        return h.user_id.equals(userId) && h.status.equals("0");
    }

    /** In force today and reached by the price. */
    private static boolean usable(double least, String start, String end, double price) {
        String today = LocalDate.now().toString();
        return least <= price && start.compareTo(today) <= 0 && end.compareTo(today) >= 0;
    }

    private static void release(State.Held h, State.Order o) {
        if (o.shop_order_number.equals(h.order_number)) {
            h.status = "0";
            h.order_number = null;
        }
    }

    /** A text field of Keys; absent or null is "". */
    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "DESede"),
                new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }
}
