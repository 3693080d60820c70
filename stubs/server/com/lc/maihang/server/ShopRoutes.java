/*
 * Answers shop, activity, goods-page, freight, review and coupon calls straight from the shared
 * in-memory State, and several of them write to it as they read. A shop page visit raises the
 * browse count and logs a member's hit. A goods page view by a member adds a browse row. Activity
 * sign-ups and coupon claims are added at most once per member. New ids for browse rows and held
 * coupons are the highest existing id plus one.
 */
package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.now;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * A shop's page, its activities (and sign-ups) and goods; the goods page with its freight and reviews; the
 * shop coupons to claim.
 */
class ShopRoutes {
    private final State state;

    ShopRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("maintain/shop_index", this::shopIndex);
        routes.put("shop/dial", this::dial);
        routes.put("maintain/shop_goods", this::shopGoods);
        routes.put("activity/index", this::activities);
        routes.put("activity/dat_url", this::activity);
        routes.put("activity/apply", this::apply);
        routes.put("shop_goods/view", this::view);
        routes.put("shop_goods/charge_freight", this::chargeFreight);
        routes.put("shop_goods_evaluate/combo_list", this::reviews);
        routes.put("coupon/coupon_list", this::coupons);
        routes.put("coupon/get_coupon", this::claim);
    }

    /** Maintain/shop_index (user_id, id): the shop's page with its labels. */
    private JsonObject shopIndex(ApiServer.Request r) {
        State.Shop s = state.shop(r.get("id"));
        if (s == null) {
            return fail(400, "店铺不存在");
        }
        JsonObject data = visit(state, s, r.get("user_id"));
        data.add("label", json(Items.labels(state, s)));
        return ok(data);
    }

    /**
     * What the pages of shops of every kind show, after counting this visit; a member's visit also joins the
     * visitors shown (the last ten). The map is a picture of the shop's point.
     */
    static JsonObject visit(State state, State.Shop s, String userId) {
        State.ShopPage p = state.shopPage(s.member_id);
        p.browse_number++;
        if (state.member(userId) != null) {
            State.ShopHit hit = new State.ShopHit();
            hit.shop_id = s.member_id;
            hit.user_id = userId;
            hit.hit_time = now();
            state.shop_hits.add(hit);
        }
        JsonArray hits = new JsonArray();
        for (int i = state.shop_hits.size() - 1; i >= 0 && hits.size() < 10; i--) {
            State.ShopHit hit = state.shop_hits.get(i);
            State.Member m = state.member(hit.user_id);
            if (hit.shop_id.equals(s.member_id)) {
                hits.add(obj("hit_time", hit.hit_time, "id", String.valueOf(i + 1), "member_id", m.id,
                        "nickname", m.nickname, "shop_id", hit.shop_id, "username", m.username));
            }
        }
        JsonArray pictures = new JsonArray();
        for (String picture : p.pictures) {
            pictures.add(obj("img", picture, "text", "", "text_type", ""));
        }
        return obj("title", s.title, "picArr", pictures, "shop_hit", hits, "company_phone", p.company_phone,
                "shop_address", s.shop_address, "browse_number", String.valueOf(p.browse_number),
                "dial_number", String.valueOf(p.dial_number), "order_number", String.valueOf(p.order_number),
                "Gaode_url", "http://www.shop-api.example/uploads/map/" + s.longitude + "," + s.latitude + ".png");
    }

    /** shop/dial (member_id, shop_id): counts a member's call to the shop. */
    private JsonObject dial(ApiServer.Request r) {
        State.Shop s = state.shop(r.get("shop_id"));
        if (s == null || state.member(r.get("member_id")) == null) {
            return fail(400, "店铺不存在");
        }
        state.shopPage(s.member_id).dial_number++;
        return ok();
    }

    /**
     * Maintain/shop_goods (shop_id, page, order, t_id, price): the shop's goods of parts category t_id (0 all);
     * order 0 as listed, 1 best selling first, 2 by price (price 1 lowest first, 2 highest first). Beside them,
     * shop_type: the categories the shop's goods are in.
     */
    private JsonObject shopGoods(ApiServer.Request r) {
        JsonArray types = new JsonArray();
        List<String> typeIds = new ArrayList<>();
        List<State.Goods> found = new ArrayList<>();
        for (State.Goods g : state.goods) {
            if (!g.member_id.equals(r.get("shop_id"))) {
                continue;
            }
            if (!typeIds.contains(g.category_id)) {
                typeIds.add(g.category_id);
                types.add(obj("id", Integer.parseInt(g.category_id), "title", state.category(g.category_id).title));
            }
            if (r.get("t_id").equals("0") || r.get("t_id").equals(g.category_id)) {
                found.add(g);
            }
        }
        if (r.get("order").equals("1")) {
            found.sort(Comparator.comparingInt((State.Goods g) -> g.sale_number).reversed());
        } else if (r.get("order").equals("2")) {
            found.sort(r.get("price").equals("2") ? Comparator.comparingDouble((State.Goods g) -> g.price).reversed()
                    : Comparator.comparingDouble((State.Goods g) -> g.price));
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Goods g : found) {
            rows.add(obj("describe", g.impression, "goods_id", g.id, "id", g.id, "member_id", g.member_id,
                    "picUrl", g.thumb_img, "price", money(g.price), "sale_number", String.valueOf(g.sale_number),
                    "title", g.title));
        }
        JsonObject answer = ok(page(rows, r.get("page")));
        answer.add("shop_type", types);
        return answer;
    }

    /** activity/index (user_id, shop_id, page): the shop's activities; apply_status "1" signed up, "2" not. */
    private JsonObject activities(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Activity a : state.activities) {
            if (a.shop_id.equals(r.get("shop_id"))) {
                rows.add(obj("activity_id", a.activity_id, "title", a.title, "picUrl", a.picUrl,
                        "apply_status", applied(a, r.get("user_id")) ? "1" : "2"));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** activity/dat_url (user_id, shop_id, activity_id): data "1" signed up or "0", and the page's web_url. */
    private JsonObject activity(ApiServer.Request r) {
        State.Activity a = state.activity(r.get("activity_id"));
        if (a == null) {
            return fail(400, "活动不存在");
        }
        JsonObject answer = ok(json(applied(a, r.get("user_id")) ? "1" : "0"));
        answer.addProperty("web_url", a.web_url);
        return answer;
    }

    /** activity/apply (user_id, shop_id, activity_id): signs the member up, once (402 when already). */
    private JsonObject apply(ApiServer.Request r) {
        State.Activity a = state.activity(r.get("activity_id"));
        if (a == null || state.member(r.get("user_id")) == null) {
            return fail(400, "活动不存在");
        }
        if (applied(a, r.get("user_id"))) {
            return fail(402, "您已报名该活动");
        }
        State.ActivityApply apply = new State.ActivityApply();
        apply.activity_id = a.activity_id;
        apply.user_id = r.get("user_id");
        apply.create_time = now();
        state.activity_applies.add(apply);
        return ok("报名成功");
    }

    private boolean applied(State.Activity a, String userId) {
        for (State.ActivityApply apply : state.activity_applies) {
            if (apply.activity_id.equals(a.activity_id) && apply.user_id.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * shop_goods/view (id, user_id): the goods page, with identity the member's price tier ("1" without one).
     * For a member also whether it is collected, the member's addresses (default first) and, as freight, the
     * freight to the first; the look is kept in browse. goods_list: the shop's other goods.
     */
    private JsonObject view(ApiServer.Request r) {
        State.Goods g = state.goods(r.get("id"));
        if (g == null) {
            return fail(400, "商品不存在");
        }
        State.Shop s = state.shop(g.member_id);
        State.GoodsPage p = state.goodsPage(g);
        State.Member m = state.member(r.get("user_id"));
        int inventory = 0;
        for (State.Sku k : g.skus) {
            inventory += k.inventory;
        }
        List<State.Address> mine = new ArrayList<>();
        if (m != null) {
            State.Browse look = new State.Browse();
            look.id = String.valueOf(state.browse.stream().mapToInt(b -> Integer.parseInt(b.id)).max().orElse(0) + 1);
            look.user_id = m.id;
            look.goods_id = g.id;
            look.create_time = now();
            state.browse.add(look);
            for (State.Address a : state.addresses) {
                if (a.user_id.equals(m.id)) {
                    mine.add(a);
                }
            }
            mine.sort(Comparator.comparing((State.Address a) -> !a.status.equals("1")));
        }
        JsonArray addresses = new JsonArray();
        for (State.Address a : mine) {
            addresses.add(Items.address(state, a));
        }
        State.Address first = mine.isEmpty() ? null : mine.get(0);
        JsonObject data = obj("id", g.id, "goods_id", g.id, "title", g.title, "picUrl", g.thumb_img,
                "video_url", p.video_url, "freight_type", g.freight_type, "inventory", inventory, "state", 1, "status", 1,
                "sale_number", g.sale_number, "picArr", p.pictures, "price", g.price, "price_vip", g.price_vip,
                "price_svip", g.price_svip, "carsales_state", g.carsales_district == null ? 2 : 1,
                "carsales_district", g.carsales_district, "carsales_catime", g.carsales_catime, "carsales_kilome",
                g.carsales_kilome, "identity", m == null ? "1" : m.vip_identity, "market_price", money(p.market_price),
                "member_id", g.member_id, "shop_type", s.shop_type, "freight", money(g.freight), "charges", money(g.charges),
                "collection_status", m != null && m.collect_goods.contains(g.id) ? "1" : "0", "goods_attr", g.goods_attr,
                "shop", obj("shop_id", s.member_id, "title", s.title, "logo", s.logo,
                        "phone", state.shopPage(s.member_id).company_phone, "charges", g.charges));
        State.Freight f = g.freight_type != 2 ? null : state.freight(s.member_id, first == null ? "0" : state.cityOf(first.area_id).area_id);
        List<JsonObject> others = new ArrayList<>();
        for (State.Goods other : state.goods) {
            if (other.member_id.equals(g.member_id) && other != g) {
                others.add(Items.goods(state, other));
            }
        }
        JsonObject answer = ok(data);
        answer.add("freight", obj("address_id", first == null ? "" : first.id, "address", first == null ? ""
                        : addresses.get(0).getAsJsonObject().get("area_info").getAsString() + first.address,
                "price", money(f == null ? g.freight : f.price), "renew_price", money(f == null ? 0 : f.renew_price)));
        answer.add("address", addresses);
        answer.add("goods_list", page(others, "1"));
        return answer;
    }

    /** shop_goods/charge_freight (shop_id, freight_id: a city): the shop's freight to that city, at the top level. */
    private JsonObject chargeFreight(ApiServer.Request r) {
        State.Freight f = state.freight(r.get("shop_id"), r.get("freight_id"));
        if (f == null) {
            return fail(400, "该地区暂不配送");
        }
        JsonObject answer = ok();
        answer.add("freight", obj("price", money(f.price), "renew_price", money(f.renew_price)));
        return answer;
    }

    /**
     * shop_goods_evaluate/combo_list (goods_id, page, grade, img): the goods' reviews, newest first; grade "4"
     * good (4 and 5), "3" middling, "2" bad (1 and 2); img "true" those with pictures. Beside them,
     * statistics: how many of each.
     */
    private JsonObject reviews(ApiServer.Request r) {
        int all = 0, good = 0, centre = 0, bad = 0, img = 0;
        List<State.Review> found = new ArrayList<>();
        for (State.Review v : state.reviews) {
            if (!v.goods_id.equals(r.get("goods_id"))) {
                continue;
            }
            String grade = v.grade >= 4 ? "4" : v.grade == 3 ? "3" : "2";
            all++;
            good += grade.equals("4") ? 1 : 0;
            centre += grade.equals("3") ? 1 : 0;
            bad += grade.equals("2") ? 1 : 0;
            img += v.images.isEmpty() ? 0 : 1;
            if ((r.get("grade").isEmpty() || r.get("grade").equals(grade))
                    && (!r.get("img").equals("true") || !v.images.isEmpty())) {
                found.add(v);
            }
        }
        found.sort(Comparator.comparing((State.Review v) -> v.create_time).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (State.Review v : found) {
            State.Member m = state.member(v.user_id);
            JsonArray pictures = new JsonArray();
            for (String image : v.images) {
                pictures.add(obj("path", image));
            }
            rows.add(obj("nickname", m.nickname, "avatar", m.avatar, "content", v.content, "grade", v.grade,
                    "reply", v.reply, "attr", v.attr, "reply_status", v.reply.isEmpty() ? 0 : 1, "status", "",
                    "businessReply", v.reply, "picArr", pictures, "create_time", v.create_time));
        }
        JsonObject answer = ok(page(rows, r.get("page")));
        answer.add("statistics", obj("all_count", String.valueOf(all), "good_count", String.valueOf(good),
                "centre_count", String.valueOf(centre), "bad_count", String.valueOf(bad), "img_count", String.valueOf(img)));
        return answer;
    }

    /** coupon/coupon_list (user_id, shop_id, page): the shop's coupons not yet ended; receive_status "1" held, "2" not. */
    private JsonObject coupons(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Coupon c : state.coupons) {
            if (c.shop_id.equals(r.get("shop_id")) && c.end_time.compareTo(now().substring(0, 10)) >= 0) {
                rows.add(Items.coupon(c.id, c, held(c, r.get("user_id")) ? "1" : "2"));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** coupon/get_coupon (user_id, coupon_id): the member takes the coupon, once; it is held unused ("0"). */
    private JsonObject claim(ApiServer.Request r) {
        State.Coupon coupon = null;
        for (State.Coupon c : state.coupons) {
            coupon = c.id.equals(r.get("coupon_id")) ? c : coupon;
        }
        if (coupon == null || state.member(r.get("user_id")) == null) {
            return fail(400, "优惠券不存在");
        }
        if (held(coupon, r.get("user_id"))) {
            return fail(400, "您已领取过该优惠券");
        }
        State.Held h = new State.Held();
        h.id = String.valueOf(state.member_coupons.stream().mapToInt(c -> Integer.parseInt(c.id)).max().orElse(0) + 1);
        h.user_id = r.get("user_id");
        h.coupon_id = coupon.id;
        h.status = "0";
        state.member_coupons.add(h);
        return ok("领取成功");
    }

    private boolean held(State.Coupon c, String userId) {
        for (State.Held h : state.member_coupons) {
            if (h.coupon_id.equals(c.id) && h.user_id.equals(userId)) {
                return true;
            }
        }
        return false;
    }


}
