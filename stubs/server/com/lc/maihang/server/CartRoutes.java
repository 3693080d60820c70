package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/** The shopping cart: its rows, their number and spec; and the spec lookup its spec dialog shares with the goods page. */
class CartRoutes {
    private final State state;

    CartRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_shopping_cart/cart_list", this::list);
        routes.put("member_shopping_cart/cart_reduce", this::reduce);
        routes.put("member_shopping_cart/cart_attr", this::attrs);
        routes.put("member_shopping_cart/cart_update", this::update);
        routes.put("member_shopping_cart/cart_destroy", this::destroy);
        routes.put("shop_goods/attr_gain", this::sku);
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
            State.Sku sku = g.sku(c.attr);
            byShop.computeIfAbsent(state.shop(g.member_id), k -> new JsonArray()).add(obj(
                    "attr", c.attr.isEmpty() ? "0" : c.attr, "cart_id", c.cart_id, "goods_id", Integer.parseInt(g.id),
                    "id", Integer.parseInt(g.id), "member_id", Integer.parseInt(g.member_id), "number", c.number,
                    "price", sku.price, "price_vip", sku.price_vip, "price_svip", sku.price_svip,
                    "rebate_percentage", 0, "thumb_img", g.thumb_img, "title", g.title,
                    "spread", money(Math.max(0, c.price - sku.price(member)))));
        }
        JsonArray shops = new JsonArray();
        for (Map.Entry<State.Shop, JsonArray> e : byShop.entrySet()) {
            State.Shop s = e.getKey();
            shops.add(obj("shop_id", Integer.parseInt(s.member_id), "shop_type", s.shop_type, "title", s.title,
                    "list", e.getValue()));
        }
        return ok(shops);
    }

    /** member_shopping_cart/cart_reduce (id = cart_id, type "1" one more, "2" one less): within 1 and the stock. */
    private JsonObject reduce(ApiServer.Request r) {
        State.CartItem c = row(r.get("id"));
        if (c == null) {
            return fail(400, "购物车商品不存在");
        }
        int number = c.number + (r.get("type").equals("1") ? 1 : -1);
        if (number < 1) {
            return fail(400, "数量不能再少了");
        }
        if (number > state.goods(c.goods_id).sku(c.attr).inventory) {
            return fail(400, "库存不足");
        }
        c.number = number;
        return ok("修改成功");
    }

    /** member_shopping_cart/cart_attr (id = goods id): the goods' attribute groups to choose from again. */
    private JsonObject attrs(ApiServer.Request r) {
        State.Goods g = state.goods(r.get("id"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        return ok(obj("goods_attr", json(g.goods_attr)));
    }

    /** member_shopping_cart/cart_update (user_id, id = goods id, cart_id, attr, number): the row's new spec. */
    private JsonObject update(ApiServer.Request r) {
        State.CartItem c = row(r.get("cart_id"));
        if (c == null || !c.user_id.equals(r.get("user_id"))) {
            return fail(400, "购物车商品不存在");
        }
        State.Sku sku = state.goods(c.goods_id).sku(r.get("attr"));
        int number = Integer.parseInt(r.get("number"));
        if (sku == null) {
            return fail(400, "该规格不存在");
        }
        if (number > sku.inventory) {
            return fail(400, "库存不足");
        }
        c.attr = sku.attr;
        c.number = number;
        c.price = sku.price(state.member(c.user_id));
        return ok();
    }

    /** member_shopping_cart/cart_destroy (id = cart ids, comma-joined): those rows removed. */
    private JsonObject destroy(ApiServer.Request r) {
        List<String> ids = Arrays.asList(r.get("id").split(","));
        return state.cart.removeIf(c -> ids.contains(String.valueOf(c.cart_id))) ? ok() : fail(400, "购物车商品不存在");
    }

    /** shop_goods/attr_gain (goods_id, attr): the sku of those attribute values, its picture, stock and prices. */
    private JsonObject sku(ApiServer.Request r) {
        State.Goods g = state.goods(r.get("goods_id"));
        State.Sku s = g == null ? null : g.sku(r.get("attr"));
        if (s == null) {
            return fail(400, "该规格不存在");
        }
        return ok(obj("images", s.images, "inventory", s.inventory, "price", s.price, "price_vip", s.price_vip,
                "price_svip", s.price_svip));
    }

    private State.CartItem row(String cartId) {
        for (State.CartItem c : state.cart) {
            if (String.valueOf(c.cart_id).equals(cartId)) {
                return c;
            }
        }
        return null;
    }
}
