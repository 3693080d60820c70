package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * The home screen's routes: the page itself, the cities to switch to, the message dot, the notices and their
 * promotions, following a shop.
 */
class HomeRoutes {
    private final State state;

    HomeRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("index/index", this::index);
        routes.put("index/shop_lunb", this::cities);
        routes.put("chat/reddot", this::redDot);
        routes.put("promotion/pro_list", this::promotions);
        routes.put("promotion/detail", this::promotionBanners);
        routes.put("promotion/pro_goods", this::promotionGoods);
        routes.put("member_collect/collect_create", this::collect);
        routes.put("shop/collect_del", this::unfollow);
    }

    /**
     * index/index (user_id, longitude, latitude, city_id): the page of the given city, or without one ("0")
     * of the city nearest to the point; its goods and shops, shops marked when user_id follows them.
     */
    private JsonObject index(ApiServer.Request r) {
        double latitude = number(r.get("latitude"));
        double longitude = number(r.get("longitude"));
        State.Area city = state.area(r.get("city_id"));
        if (city == null || city.level != 2) {
            city = state.nearestCity(latitude, longitude);
        }
        State.Member member = state.member(r.get("user_id"));

        JsonArray banners = new JsonArray();
        for (State.Banner b : state.banners) {
            if (b.position.equals("home")) {
                banners.add(Items.banner(b));
            }
        }
        JsonArray notices = new JsonArray();
        for (State.Promotion p : state.promotions) {
            notices.add(obj("id", p.id, "title", p.title));
        }
        Map<Integer, JsonArray> pages = new TreeMap<>();
        for (State.Icon i : state.icons) {
            pages.computeIfAbsent(i.page, k -> new JsonArray()).add(Items.icon(i));
        }
        List<State.Goods> cityGoods = new ArrayList<>();
        for (State.Goods g : state.goods) {
            if (state.cityOf(state.shop(g.member_id).area_id) == city) {
                cityGoods.add(g);
            }
        }
        JsonArray recommended = new JsonArray();
        for (State.Goods g : cityGoods) {
            if (g.recommend) {
                recommended.add(Items.goods(state, g));
            }
        }
        cityGoods.sort(Comparator.comparingInt((State.Goods g) -> g.sale_number).reversed());
        JsonArray liked = new JsonArray();
        for (State.Goods g : cityGoods) {
            liked.add(Items.goods(state, g));
        }
        List<State.Shop> cityShops = new ArrayList<>();
        for (State.Shop s : state.shops) {
            if (state.cityOf(s.area_id) == city) {
                cityShops.add(s);
            }
        }
        cityShops.sort(Comparator.comparingInt((State.Shop s) -> s.grade).reversed());
        JsonArray shops = new JsonArray();
        for (State.Shop s : cityShops) {
            shops.add(Items.shop(state, s, latitude, longitude, member));
        }

        JsonObject answer = ok();
        answer.add("banner_list", banners);
        answer.add("notice", notices);
        answer.add("category", json(pages.values()));
        answer.add("goods_list", recommended);
        answer.add("like_list", liked);
        answer.add("city_name", Items.area(city));
        answer.add("shop_four", obj("identity", member == null ? "" : member.identity_id));
        answer.add("shop_list", shops);
        return answer;
    }

    /** index/shop_lunb: the cities that have shops. */
    private JsonObject cities(ApiServer.Request r) {
        JsonArray cities = new JsonArray();
        for (State.Area a : state.areas) {
            for (State.Shop s : state.shops) {
                if (state.cityOf(s.area_id) == a) {
                    cities.add(Items.area(a));
                    break;
                }
            }
        }
        return ok(cities);
    }

    /** chat/redDot (member_id): data "Y" while the member has an unread message, chat or friend request, else "N". */
    private JsonObject redDot(ApiServer.Request r) {
        if (FriendRoutes.unread(state, r.get("member_id"))) {
            return ok(json("Y"));
        }
        for (State.Message m : state.messages) {
            if (m.user_id.equals(r.get("member_id")) && !m.read) {
                return ok(json("Y"));
            }
        }
        return ok(json("N"));
    }

    /** promotion/pro_list (page): the notices, newest first. */
    private JsonObject promotions(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Promotion p : state.promotions) {
            rows.add(0, obj("id", p.id, "title", p.title, "create_time", p.create_time));
        }
        return ok(page(rows, r.get("page")));
    }

    /** promotion/detail (id): the promotion's goods as banners that open them, top-level banner[{img, text, text_type}]. */
    private JsonObject promotionBanners(ApiServer.Request r) {
        State.Promotion p = promotion(r.get("id"));
        if (p == null) {
            return fail(400, "活动不存在");
        }
        JsonArray banners = new JsonArray();
        for (String id : p.goods) {
            banners.add(obj("img", state.goods(id).thumb_img, "text", id, "text_type", "goods"));
        }
        JsonObject answer = ok();
        answer.add("banner", banners);
        return answer;
    }

    /** promotion/pro_goods (goods_id: the promotion's id): the goods on offer in it. */
    private JsonObject promotionGoods(ApiServer.Request r) {
        State.Promotion p = promotion(r.get("goods_id"));
        if (p == null) {
            return fail(400, "活动不存在");
        }
        JsonArray goods = new JsonArray();
        for (String id : p.goods) {
            goods.add(Items.goods(state, state.goods(id)));
        }
        return ok(goods);
    }

    /** member_collect/collect_create (user_id, type_id "1" goods / "2" shop, id): the member collects it. */
    private JsonObject collect(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        String id = r.get("id");
        boolean shop = r.get("type_id").equals("2");
        if (m == null) {
            return fail(400, "请先登录");
        }
        if (shop ? state.shop(id) == null : state.goods(id) == null) {
            return fail(400, shop ? "店铺不存在" : "商品不存在");
        }
        List<String> collected = shop ? m.collect_shops : m.collect_goods;
        if (collected.contains(id)) {
            return fail(400, shop ? "您已关注该店铺" : "您已收藏该商品");
        }
        collected.add(id);
        return ok();
    }

    /** shop/collect_del (user_id, id: shop member ids, comma-joined): the member stops following them. */
    private JsonObject unfollow(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "请先登录");
        }
        m.collect_shops.removeAll(java.util.Arrays.asList(r.get("id").split(",")));
        return ok();
    }

    private State.Promotion promotion(String id) {
        for (State.Promotion p : state.promotions) {
            if (String.valueOf(p.id).equals(id)) {
                return p;
            }
        }
        return null;
    }
}
