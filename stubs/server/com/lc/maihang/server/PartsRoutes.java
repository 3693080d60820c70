package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/** The parts tab: its banners and categories, a category's sub-categories and parts shops. */
class PartsRoutes {
    private final State state;

    PartsRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("parets/index_parets_top", this::top);
        routes.put("parets/index_parets_bottom", this::bottom);
        routes.put("parets/shop_index", this::shops);
        routes.put("parets/shop_edits", this::shop);
    }

    /** Parets/index_parets_top (longitude, latitude, user_id, city_id): the top categories and the parts banners. */
    private JsonObject top(ApiServer.Request r) {
        JsonArray types = new JsonArray();
        for (State.Category c : state.categories) {
            if (c.parenTid.equals("0")) {
                types.add(obj("id", c.id, "title", c.title, "type_stats", c.type_stats));
            }
        }
        JsonArray banners = new JsonArray();
        for (State.Banner b : state.banners) {
            if (b.position.equals("parts")) {
                banners.add(Items.banner(b));
            }
        }
        return ok(obj("parts_type", types, "banner_list", banners));
    }

    /**
     * Parets/index_parets_bottom (id, city_id, user_id): the category's sub-categories and the shops of the city
     * (of every city for "0", 全国) that deal mainly in it, best rated first, marked when user_id follows them.
     * The request carries no position: distance is from the centre of the city (or of the shop's own city).
     * The state keeps no shop labels: those go out "".
     */
    private JsonObject bottom(ApiServer.Request r) {
        String id = r.get("id");
        JsonArray types = new JsonArray();
        for (State.Category c : state.categories) {
            if (c.parenTid.equals(id)) {
                types.add(obj("id", c.id, "picUrl", c.picUrl, "parenTid", c.parenTid, "title", c.title));
            }
        }
        State.Area city = state.area(r.get("city_id"));
        List<State.Shop> found = new ArrayList<>();
        for (State.Shop s : state.shops) {
            if (id.equals(s.business_id) && (city == null || state.cityOf(s.area_id) == city)) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingInt((State.Shop s) -> s.grade).reversed());
        State.Member member = state.member(r.get("user_id"));
        JsonArray shops = new JsonArray();
        for (State.Shop s : found) {
            State.Area centre = city == null ? state.cityOf(s.area_id) : city;
            shops.add(obj("brand_id", "", "brand_title", state.shopPage(s.member_id).brand_name, "business_id", id,
                    "business_title", state.category(id).title,
                    "collect_status", member != null && member.collect_shops.contains(s.member_id) ? "1" : "2",
                    "label_id", "", "latitude", s.latitude, "longitude", s.longitude, "member_id", s.member_id,
                    "shop_address", s.shop_address, "title", s.title, "logo", s.logo,
                    "distance", Items.distance(s, centre.latitude, centre.longitude)));
        }
        return ok(obj("parts_type", types, "shop_list", shops));
    }

    /**
     * parets/shop_index (longitude, latitude, city_id, business_id, order, page, title, car_id, car_two_id): the
     * parts shops of the city (all for "0") that deal in the category (a top one or one of its sub-categories;
     * none or "all": any), whose title holds the keyword and, given car_id, that serve that car brand; order
     * 1 as listed, 2 nearest first, 3 most visited first, 4 best rated first.
     */
    private JsonObject shops(ApiServer.Request r) {
        State.Area city = state.area(r.get("city_id"));
        State.Category category = state.category(r.get("business_id"));
        String main = category == null ? null : category.parenTid.equals("0") ? category.id : category.parenTid;
        List<State.Shop> found = new ArrayList<>();
        for (State.Shop s : state.shops) {
            if (s.shop_type.equals("2") && (city == null || state.cityOf(s.area_id) == city)
                    && (main == null || main.equals(s.business_id)) && s.title.contains(r.get("title"))
                    && (r.get("car_id").isEmpty() || state.shopPage(s.member_id).car_ids.contains(r.get("car_id")))) {
                found.add(s);
            }
        }
        double latitude = number(r.get("latitude"));
        double longitude = number(r.get("longitude"));
        Map<State.Shop, Long> distance = new java.util.HashMap<>();
        for (State.Shop s : found) {
            distance.put(s, Items.distance(s, latitude, longitude));
        }
        if (r.get("order").equals("2")) {
            found.sort(Comparator.comparing(distance::get));
        } else if (r.get("order").equals("3")) {
            found.sort(Comparator.comparingInt((State.Shop s) -> state.shopPage(s.member_id).browse_number).reversed());
        } else if (r.get("order").equals("4")) {
            found.sort(Comparator.comparingInt((State.Shop s) -> s.grade).reversed());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Shop s : found) {
            rows.add(obj("logo", s.logo, "title", s.title, "distance", distance.get(s),
                    "brand_name", state.shopPage(s.member_id).brand_name, "business_name", state.category(s.business_id).title,
                    "shop_address", s.shop_address, "member_id", s.member_id, "latitude", s.latitude,
                    "longitude", s.longitude, "identity", s.shop_type));
        }
        return ok(ApiServer.page(rows, r.get("page")));
    }

    /** parets/shop_edits (user_id, id): the parts shop's page, as Maintain/shop_index's, with its brands and main category. */
    private JsonObject shop(ApiServer.Request r) {
        State.Shop s = state.shop(r.get("id"));
        if (s == null) {
            return fail(400, "店铺不存在");
        }
        JsonObject data = ShopRoutes.visit(state, s, r.get("user_id"));
        data.addProperty("brand_name", state.shopPage(s.member_id).brand_name);
        data.addProperty("business_name", s.business_id == null ? "" : state.category(s.business_id).title);
        return ok(data);
    }
}
