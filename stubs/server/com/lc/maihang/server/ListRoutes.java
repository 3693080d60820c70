package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.number;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * The lists the home screen opens: service shops by category, 4S maintenance by car brand and its shops,
 * market and mall goods, the car encyclopedia; the car type chooser and car-owner certification.
 * A city_id of "0" (全国) or an unknown one does not filter.
 */
class ListRoutes {
    private final State state;

    ListRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("maintain/index", this::serviceShops);
        routes.put("maintain/main_tain_left", r -> ok(carTypes("0", false)));
        routes.put("maintain/main_tain_right", r -> ok(carTypes(r.get("id"), false)));
        routes.put("maintain/main_tain_shop", this::fourSShops);
        routes.put("market/shop_goods", r -> goods(r, true));
        routes.put("goods/shop_mall_goods", r -> goods(r, false));
        routes.put("information/index", this::information);
        routes.put("car_owner/vehicle_type_left", this::brands);
        routes.put("car_owner/vehicle_type_right", r -> ok(carTypes(r.get("id"), true)));
        routes.put("car_owner/verification", this::verification);
        routes.put("car_owner/create", this::certify);
    }

    /**
     * Maintain/index (longitude, latitude, user_id, city_id, label_id, order, title, page): the city's shops
     * with the service label (label_id "0": any service label) whose name holds title, in the ranking's
     * order (1 综合: rating, then distance; 2 distance; 3 rating; 4 goods sold); the service labels
     * (icons that open this list) and the other icons.
     */
    private JsonObject serviceShops(ApiServer.Request r) {
        double latitude = number(r.get("latitude"));
        double longitude = number(r.get("longitude"));
        String label = r.get("label_id");
        JsonArray types = new JsonArray();
        JsonArray others = new JsonArray();
        List<Integer> service = new ArrayList<>();
        for (State.Icon i : state.icons) {
            (i.status_url == 1 ? types : others).add(Items.icon(i));
            if (i.status_url == 1) {
                service.add(i.id);
            }
        }
        List<State.Shop> found = new ArrayList<>();
        for (State.Shop s : state.shops) {
            boolean labelled = label.isEmpty() || label.equals("0") ? s.labels.stream().anyMatch(service::contains)
                    : s.labels.contains(Integer.valueOf(label));
            if (labelled && inCity(s, r.get("city_id")) && s.title.contains(r.get("title"))) {
                found.add(s);
            }
        }
        Comparator<State.Shop> distance = Comparator.comparingLong(s -> Items.distance(s, latitude, longitude));
        Comparator<State.Shop> rating = Comparator.comparingInt((State.Shop s) -> s.grade).reversed();
        found.sort(r.get("order").equals("2") ? distance : r.get("order").equals("3") ? rating
                : r.get("order").equals("4") ? Comparator.comparingInt((State.Shop s) -> sold(s)).reversed()
                : rating.thenComparing(distance));
        State.Member member = state.member(r.get("user_id"));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Shop s : found) {
            rows.add(Items.shop(state, s, latitude, longitude, member));
        }
        return ok(obj("shop", page(rows, r.get("page")), "label_type", types, "label_other", others));
    }

    /**
     * Maintain/main_tain_shop (longitude, latitude, city_id, label_id, title, page): the 4S shops of the
     * brand of the car model label_id in the city whose name holds title, nearest first. The state keeps
     * no shop phone numbers: phone goes out "".
     */
    private JsonObject fourSShops(ApiServer.Request r) {
        double latitude = number(r.get("latitude"));
        double longitude = number(r.get("longitude"));
        State.CarType model = state.carType(r.get("label_id"));
        State.CarType brand = model == null ? null : state.carType(model.parenTid);
        List<State.Shop> found = new ArrayList<>();
        for (State.Shop s : state.shops) {
            if (brand != null && brand.four_s.contains(s.member_id) && inCity(s, r.get("city_id"))
                    && s.title.contains(r.get("title"))) {
                found.add(s);
            }
        }
        found.sort(Comparator.comparingLong(s -> Items.distance(s, latitude, longitude)));
        List<JsonObject> rows = new ArrayList<>();
        for (State.Shop s : found) {
            JsonObject row = Items.shop(state, s, latitude, longitude, null);
            row.addProperty("phone", "");
            rows.add(row);
        }
        return ok(obj("shop", page(rows, r.get("page"))));
    }

    /**
     * Market/shop_goods (type_id: the goods of shops labelled with that icon) and goods/shop_mall_goods (the
     * goods of every shop but car sales), both (city_id, car_id, car_two_id, title, order, price, page): those
     * of the city's shops made for the car model (or any model of the brand car_id) whose title holds title;
     * order 1 most sold first, 2 by price (price "1" rising, else falling), else as stored.
     */
    private JsonObject goods(ApiServer.Request r, boolean market) {
        List<State.Goods> found = new ArrayList<>();
        for (State.Goods g : state.goods) {
            State.Shop s = state.shop(g.member_id);
            boolean listed = market ? s.labels.contains((int) number(r.get("type_id"))) : !s.shop_type.equals("3");
            if (listed && inCity(s, r.get("city_id")) && g.title.contains(r.get("title"))
                    && fits(g, r.get("car_id"), r.get("car_two_id"))) {
                found.add(g);
            }
        }
        if (r.get("order").equals("1")) {
            found.sort(Comparator.comparingInt((State.Goods g) -> g.sale_number).reversed());
        } else if (r.get("order").equals("2")) {
            Comparator<State.Goods> price = Comparator.comparingDouble(g -> g.price);
            found.sort(r.get("price").equals("1") ? price : price.reversed());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (State.Goods g : found) {
            rows.add(Items.listGoods(g));
        }
        return ok(page(rows, r.get("page")));
    }

    /** information/index (type: "0" or "" all, title, page): the articles of the type whose title holds title. */
    private JsonObject information(ApiServer.Request r) {
        String type = r.get("type");
        List<JsonObject> rows = new ArrayList<>();
        for (State.Information i : state.information) {
            if ((type.isEmpty() || type.equals("0") || type.equals(i.type)) && i.title.contains(r.get("title"))) {
                rows.add(obj("id", i.id, "title", i.title, "describe", i.describe));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /** car_owner/vehicle_type_left: the brands grouped by letter, A to Z. */
    private JsonObject brands(ApiServer.Request r) {
        Map<String, JsonArray> letters = new TreeMap<>();
        for (State.CarType c : state.car_types) {
            if (c.parenTid.equals("0")) {
                letters.computeIfAbsent(c.letter, k -> new JsonArray()).add(Items.carType(c));
            }
        }
        JsonArray groups = new JsonArray();
        letters.forEach((letter, list) -> groups.add(obj("name", letter, "list", list)));
        return ok(groups);
    }

    /**
     * car_owner/verification (user_id): the member's application, answered with its state as the code
     * (200 under review, 402 certified, 403 rejected); 400 when there is none.
     */
    private JsonObject verification(ApiServer.Request r) {
        State.CarOwner o = owner(r.get("user_id"));
        if (o == null) {
            return fail(400, "尚未认证");
        }
        JsonObject answer = fail(o.status, o.status == 200 ? "审核中" : o.status == 402 ? "已认证" : o.reason);
        answer.add("data", obj("id", o.user_id, "name", o.name, "phone", o.phone, "ID_card", o.ID_card,
                "car_type_id", o.car_two_id, "brand_title", state.carType(o.car_id).title,
                "title", state.carType(o.car_two_id).title, "front_driving_license", o.front_driving_license,
                "contrary_driving_license", o.contrary_driving_license, "status", String.valueOf(o.status),
                "reason", o.reason));
        return answer;
    }

    /**
     * car_owner/create (user_id, name, phone, ID_card, car_id, car_two_id, front_driving_license,
     * contrary_driving_license): the member's application, new or in place of the last one, under review.
     */
    private JsonObject certify(ApiServer.Request r) {
        State.CarType model = state.carType(r.get("car_two_id"));
        if (state.member(r.get("user_id")) == null) {
            return fail(400, "请先登录");
        }
        if (model == null || !model.parenTid.equals(r.get("car_id"))) {
            return fail(400, "请选择车型");
        }
        State.CarOwner o = owner(r.get("user_id"));
        if (o == null) {
            o = new State.CarOwner();
            o.user_id = r.get("user_id");
            state.car_owners.add(o);
        }
        o.name = r.get("name");
        o.phone = r.get("phone");
        o.ID_card = r.get("ID_card");
        o.car_id = model.parenTid;
        o.car_two_id = model.id;
        o.front_driving_license = r.get("front_driving_license");
        o.contrary_driving_license = r.get("contrary_driving_license");
        o.status = 200;
        o.reason = "";
        JsonObject answer = ok();
        answer.addProperty("message", "提交成功，请等待审核");
        return answer;
    }

    /** The models of a brand, or the brands ("0"): as the car type chooser reads them, or just id, title, picUrl. */
    private JsonArray carTypes(String parent, boolean full) {
        JsonArray list = new JsonArray();
        for (State.CarType c : state.car_types) {
            if (c.parenTid.equals(parent)) {
                list.add(full ? Items.carType(c) : obj("id", c.id, "title", c.title, "picUrl", c.picUrl));
            }
        }
        return list;
    }

    /** Whether the goods are made for the model, or for a model of the brand when no model is given; any without either. */
    private boolean fits(State.Goods g, String brand, String model) {
        if (brand.isEmpty() && model.isEmpty()) {
            return true;
        }
        for (State.CarType c : state.car_types) {
            if ((model.isEmpty() ? c.parenTid.equals(brand) : c.id.equals(model)) && c.goods.contains(g.id)) {
                return true;
            }
        }
        return false;
    }

    private boolean inCity(State.Shop s, String cityId) {
        State.Area city = state.area(cityId);
        return city == null || state.cityOf(s.area_id) == city;
    }

    private int sold(State.Shop s) {
        int n = 0;
        for (State.Goods g : state.goods) {
            n += g.member_id.equals(s.member_id) ? g.sale_number : 0;
        }
        return n;
    }

    private State.CarOwner owner(String userId) {
        for (State.CarOwner o : state.car_owners) {
            if (o.user_id.equals(userId)) {
                return o;
            }
        }
        return null;
    }
}
