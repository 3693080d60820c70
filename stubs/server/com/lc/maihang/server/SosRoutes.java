package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * SOS: the repair shops (shop_type "1") that answer help requests around a point, and the requests, which
 * reach the shops as IM cards (LC:SOS).
 */
class SosRoutes {
    private static final String[] LEVELS = {"", "一般损坏", "严重损坏", "紧急施救"};
    private final State state;

    SosRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("shop/shop_sos", this::map);
        routes.put("shop/shop_sos_num", this::count);
        routes.put("shop/shop_sos_list", this::list);
        routes.put("shop/one_key_sos", this::help);
        routes.put("shop/get_sos", this::request);
    }

    /** shop/shop_sos (longitude, latitude, distance): the shops within distance metres, nearest first. */
    private JsonObject map(ApiServer.Request r) {
        JsonArray shops = new JsonArray();
        for (State.Shop s : near(r.get("latitude"), r.get("longitude"), r.get("distance"))) {
            shops.add(shop(r, s));
        }
        return ok(shops);
    }

    /** shop/shop_sos_num (longitude, latitude, distance): how many shops lie within distance metres. */
    private JsonObject count(ApiServer.Request r) {
        return ok(obj("shop_sos_num", near(r.get("latitude"), r.get("longitude"), r.get("distance")).size()));
    }

    /** shop/shop_sos_list (user_id, longitude, latitude, distance, page): a page of them, marked when followed. */
    private JsonObject list(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Shop s : near(r.get("latitude"), r.get("longitude"), r.get("distance"))) {
            rows.add(shop(r, s));
        }
        return ok(page(rows, r.get("page")));
    }

    private JsonObject shop(ApiServer.Request r, State.Shop s) {
        return Items.shop(state, s, number(r.get("latitude")), number(r.get("longitude")), state.member(r.get("user_id")));
    }

    /**
     * shop/one_key_sos (lng, lat, shop_id, member_id, car_id, car_two_id, distance, damage_level, explain, phone,
     * img): the request goes to the shop shop_id, or without one ("0") to every shop within distance metres.
     */
    private JsonObject help(ApiServer.Request r) {
        State.Member member = state.member(r.get("member_id"));
        State.CarType car = state.carType(r.get("car_two_id"));
        if (member == null || car == null) {
            return fail(400, member == null ? "请先登录" : "请选择车型");
        }
        State.Sos sos = new State.Sos();
        sos.id = String.valueOf(state.sos.size() + 1);
        sos.member_id = member.id;
        sos.title = car.title;
        sos.damage_level = r.get("damage_level");
        sos.explain = r.get("explain");
        sos.phone = r.get("phone");
        if (!r.get("img").isEmpty()) {
            sos.img.addAll(Arrays.asList(r.get("img").split(",")));
        }
        sos.latitude = r.get("lat");
        sos.longitude = r.get("lng");
        sos.area_name = state.nearestCity(number(sos.latitude), number(sos.longitude)).area_name;
        String shopId = r.get("shop_id");
        if (shopId.isEmpty() || shopId.equals("0")) {
            for (State.Shop s : near(sos.latitude, sos.longitude, r.get("distance"))) {
                sos.shops.add(s.member_id);
            }
        } else if (state.shop(shopId) != null) {
            sos.shops.add(shopId);
        }
        for (String to : sos.shops) {
            FriendRoutes.card(state, member.id, to, "LC:SOS", obj("id", sos.id, "car_type", sos.title,
                    "level", LEVELS[Integer.parseInt(sos.damage_level)]).toString(), "[求救]");
        }
        state.sos.add(sos);
        JsonObject answer = ok();
        answer.addProperty("message", "求救信息已发送给" + sos.shops.size() + "家商家");
        return answer;
    }

    /** shop/get_sos (sos_id): the request, with a map image of its place. */
    private JsonObject request(ApiServer.Request r) {
        for (State.Sos s : state.sos) {
            if (s.id.equals(r.get("sos_id"))) {
                return ok(obj("area_name", s.area_name, "damage_level", s.damage_level, "explain", s.explain,
                        "img", s.img, "member_id", s.member_id, "phone", s.phone, "title", s.title,
                        "Gaode_url", "http://www.shop-api.example/staticmap?location=" + s.longitude + "," + s.latitude,
                        "latitude", s.latitude, "longitude", s.longitude));
            }
        }
        return fail(400, "求救信息不存在");
    }

    /** The repair shops within distance metres of the point, nearest first. */
    private List<State.Shop> near(String latitude, String longitude, String distance) {
        double lat = number(latitude);
        double lng = number(longitude);
        List<State.Shop> found = new ArrayList<>();
        for (State.Shop s : state.shops) {
            if (s.shop_type.equals("1") && metres(s, lat, lng) <= number(distance)) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingLong(s -> metres(s, lat, lng)));
        return found;
    }

    private static long metres(State.Shop s, double lat, double lng) {
        return Items.metres(lat, lng, Double.parseDouble(s.latitude), Double.parseDouble(s.longitude));
    }
}
