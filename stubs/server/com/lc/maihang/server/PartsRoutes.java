package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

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
     * Parets/index_parets_bottom (id, city_id, user_id): the category's sub-categories and the city's shops that
     * deal mainly in it, best rated first, marked when user_id follows them. The request carries no position:
     * distance is from the city's centre. The state keeps no shop brands or labels yet: those go out "".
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
            if (id.equals(s.business_id) && city != null && state.cityOf(s.area_id) == city) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingInt((State.Shop s) -> s.grade).reversed());
        State.Member member = state.member(r.get("user_id"));
        JsonArray shops = new JsonArray();
        for (State.Shop s : found) {
            shops.add(obj("brand_id", "", "brand_title", "", "business_id", id,
                    "business_title", state.category(id).title,
                    "collect_status", member != null && member.collect_shops.contains(s.member_id) ? "1" : "2",
                    "label_id", "", "latitude", s.latitude, "longitude", s.longitude, "member_id", s.member_id,
                    "shop_address", s.shop_address, "title", s.title, "logo", s.logo,
                    "distance", Items.metres(city.latitude, city.longitude,
                            Double.parseDouble(s.latitude), Double.parseDouble(s.longitude))));
        }
        return ok(obj("parts_type", types, "shop_list", shops));
    }
}
