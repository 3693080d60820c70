package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/** The home screen's routes: the page itself, the cities to switch to, the message dot. */
class HomeRoutes {
    private final State state;

    HomeRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("index/index", this::index);
        routes.put("index/shop_lunb", this::cities);
        routes.put("chat/reddot", this::redDot);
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
}
