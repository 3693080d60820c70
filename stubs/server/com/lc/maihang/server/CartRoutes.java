package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/** The shopping cart. */
class CartRoutes {
    private final State state;

    CartRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_shopping_cart/cart_list", this::list);
        routes.put("member_shopping_cart/cart_create", this::create);
    }

    /**
     * member_shopping_cart/cart_list (user_id): the member's cart rows grouped by shop, at the prices of the
     * chosen sku; spread is how much the member's price fell since the row was added ("0.00" when it did not).
     * The state keeps no rebates yet: rebate_percentage 0.
     */
    private JsonObject list(ApiServer.Request r) {
        State.Member member = state.member(r.get("user_id"));
        Map<State.Shop, JsonArray> byShop = new LinkedHashMap<>();
        for (State.CartItem c : state.cart) {
            if (!c.user_id.equals(r.get("user_id"))) {
                continue;
            }
            State.Goods g = state.goods(c.goods_id);
            State.Sku sku = g.skus.get(0);
            for (State.Sku s : g.skus) {
                if (s.attr.equals(c.attr)) {
                    sku = s;
                }
            }
            String tier = member == null ? "1" : member.vip_identity;
            double now = tier.equals("3") ? sku.price_svip : tier.equals("2") ? sku.price_vip : sku.price;
            byShop.computeIfAbsent(state.shop(g.member_id), k -> new JsonArray()).add(obj(
                    "attr", c.attr.isEmpty() ? "0" : c.attr, "cart_id", c.cart_id, "goods_id", Integer.parseInt(g.id),
                    "id", Integer.parseInt(g.id), "member_id", Integer.parseInt(g.member_id), "number", c.number,
                    "price", sku.price, "price_vip", sku.price_vip, "price_svip", sku.price_svip,
                    "rebate_percentage", 0, "thumb_img", g.thumb_img, "title", g.title,
                    "spread", String.format(Locale.ROOT, "%.2f", Math.max(0, c.price - now))));
        }
        JsonArray shops = new JsonArray();
        for (Map.Entry<State.Shop, JsonArray> e : byShop.entrySet()) {
            State.Shop s = e.getKey();
            shops.add(obj("shop_id", Integer.parseInt(s.member_id), "shop_type", s.shop_type, "title", s.title,
                    "list", e.getValue()));
        }
        return ok(shops);
    }

    /**
     * member_shopping_cart/cart_create (user_id, id, attr, number, price, limited_status): puts the goods in the
     * member's cart, onto its row of the same choice if there is one, at the member's price; no more than the
     * choice's stock.
     */
    private JsonObject create(ApiServer.Request r) {
        State.Member member = state.member(r.get("user_id"));
        State.Goods g = state.goods(r.get("id"));
        State.Sku sku = g == null ? null : g.sku(r.get("attr"));
        if (member == null || sku == null) {
            return fail(400, "商品不存在");
        }
        State.CartItem row = null;
        int next = 1;
        for (State.CartItem c : state.cart) {
            next = Math.max(next, c.cart_id + 1);
            if (c.user_id.equals(member.id) && c.goods_id.equals(g.id) && c.attr.equals(sku.attr)) {
                row = c;
            }
        }
        int number = Integer.parseInt(r.get("number")) + (row == null ? 0 : row.number);
        if (number > sku.inventory) {
            return fail(400, "库存不足");
        }
        if (row == null) {
            row = new State.CartItem();
            row.cart_id = next;
            row.user_id = member.id;
            row.goods_id = g.id;
            row.attr = sku.attr;
            row.price = sku.priceFor(member);
            state.cart.add(row);
        }
        row.number = number;
        return ShopRoutes.done("加入购物车成功");
    }
}
