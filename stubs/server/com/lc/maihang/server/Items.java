package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.lc.maihang.server.ApiServer.money;
import static com.lc.maihang.server.ApiServer.obj;

/** The item shapes many answers share, with the fields and JSON types the app's models read. */
class Items {
    static JsonObject area(State.Area a) {
        return obj("area_id", a.area_id, "area_name", a.area_name);
    }

    /** GoodsItemData. */
    static JsonObject goods(State state, State.Goods g) {
        return obj("id", g.id, "goods_id", g.id, "thumb_img", g.thumb_img, "title", g.title, "impression", g.impression,
                "sale_number", String.valueOf(g.sale_number), "price", g.price, "price_vip", g.price_vip,
                "price_svip", g.price_svip, "shop_type", state.shop(g.member_id).shop_type);
    }

    /** ShopItemData: distance in metres from the given point; collect_status "1" when the member follows it. */
    static JsonObject shop(State state, State.Shop s, double latitude, double longitude, State.Member member) {
        return obj("member_id", s.member_id, "title", s.title, "logo", s.logo, "shop_address", s.shop_address,
                "latitude", s.latitude, "longitude", s.longitude,
                "distance", distance(s, latitude, longitude),
                "label", labels(state, s), "status", s.status,
                "collect_status", member != null && member.collect_shops.contains(s.member_id) ? "1" : "2");
    }

    /** The pictures of the shop's labels. */
    static List<String> labels(State state, State.Shop s) {
        List<String> label = new ArrayList<>();
        for (int id : s.labels) {
            label.add(state.icon(id).picUrl);
        }
        return label;
    }

    /** MarketItemData and MallItemData: price as text, sale_number a number; carsales_* "" for other goods. */
    static JsonObject listGoods(State.Goods g) {
        return obj("id", g.id, "member_id", g.member_id, "picUrl", g.thumb_img, "title", g.title,
                "price", String.format(java.util.Locale.ROOT, "%.2f", g.price), "sale_number", g.sale_number,
                "carsales_district", g.carsales_district, "carsales_kilome", g.carsales_kilome,
                "carsales_catime", g.carsales_catime);
    }

    /** CarTypeItemData. */
    static JsonObject carType(State.CarType c) {
        return obj("id", c.id, "letter", c.letter, "picUrl", c.picUrl, "parenTid", c.parenTid, "title", c.title);
    }

    /** CouponDataItem of a coupon a member holds: id is the Held row's. */
    static JsonObject coupon(State.Held h, State.Coupon c) {
        return coupon(h.id, c, "1");
    }

    /** CouponDataItem under that id; receive_status "1" held, "2" not. */
    static JsonObject coupon(String id, State.Coupon c, String receiveStatus) {
        return obj("id", id, "title", c.title, "content", c.content, "start_time", c.start_time,
                "end_time", c.end_time, "virtual_price", money(c.virtual_price),
                "actual_price", money(c.actual_price), "receive_status", receiveStatus);
    }

    /** RedPacketDataItem of a red packet a member holds: id is the Held row's. */
    static JsonObject redPacket(State.Held h, State.RedPacket p) {
        return obj("id", h.id, "packet_id", p.id, "title", p.title, "content", p.content,
                "start_time", p.start_time, "end_time", p.end_time, "virtual_price", money(p.virtual_price),
                "actual_price", money(p.actual_price));
    }

    /** HomeIcon. */
    static JsonObject icon(State.Icon i) {
        return obj("id", i.id, "picUrl", i.picUrl, "title", i.title, "status_url", i.status_url);
    }

    /** HomeBanner. */
    static JsonObject banner(State.Banner b) {
        return obj("picUrl", b.picUrl, "skip_type", b.skip_type, "shop_type", b.shop_type, "linkUrl", b.linkUrl);
    }

    /** The shop's distance from the point in whole metres. */
    static long distance(State.Shop s, double latitude, double longitude) {
        return metres(latitude, longitude, Double.parseDouble(s.latitude), Double.parseDouble(s.longitude));
    }

    /** Address: area_info names its province, city and district; template_id is its city, where freight is set. */
    static JsonObject address(State state, State.Address a) {
        List<String> names = new ArrayList<>();
        for (State.Area area = state.area(a.area_id); area != null; area = state.area(area.parent_id)) {
            names.add(0, area.area_name);
        }
        return obj("id", a.id, "name", a.name, "phone", a.phone, "area_id", a.area_id, "area_info", String.join(" ", names),
                "address", a.address, "template_id", state.cityOf(a.area_id).area_id, "status", a.status);
    }

    /** Great-circle distance in whole metres. */
    static long metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }
}
