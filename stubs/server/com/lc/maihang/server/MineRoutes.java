package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.forMember;
import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * The Mine tab: the member's profile and its changes, the help center, the hotline, feedback, system messages,
 * favourite goods and shops (unfollowing a shop is HomeRoutes' shop/collect_del), browsing history.
 */
class MineRoutes {
    private final State state;
    private final UploadRoutes uploads;

    MineRoutes(State state) {
        this.state = state;
        this.uploads = new UploadRoutes(state);
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member/info", forMember(state, (r, m) -> ok(obj("avatar", m.avatar, "sex", m.sex, "nickname", m.nickname))));
        routes.put("member/nickname_update", forMember(state, this::nickname));
        routes.put("member/sex_update", forMember(state, this::sex));
        routes.put("member/avatar_update", forMember(state, this::avatar));
        routes.put("config/info_list", r -> ok(json(state.help_items)));
        routes.put("config/service_phone", r -> ok(json(state.service_phone)));
        routes.put("feedback/feedback_list", r -> {
            JsonArray types = new JsonArray();
            state.feedback_types.forEach(t -> types.add(obj("title", t)));
            return ok(types);
        });
        routes.put("feedback/feedback_create", this::feedback);
        routes.put("member_message/message_list", forMember(state, this::messages));
        routes.put("member_collect/collect_list", forMember(state, this::collections));
        routes.put("shop_goods/collect_del", forMember(state, (r, m) -> uncollect(r, m.collect_goods)));
        routes.put("member_browse/browse_list", forMember(state, this::browsed));
        routes.put("member_browse/browse_del", forMember(state, this::forget));
    }

    /** member/nickname_update (user_id, nickname): the nickname as data. */
    private JsonObject nickname(ApiServer.Request r, State.Member m) {
        if (r.get("nickname").isEmpty()) {
            return fail(400, "请输入昵称");
        }
        m.nickname = r.get("nickname");
        return done("昵称修改成功", m.nickname);
    }

    /** member/sex_update (user_id, sex "1" male / "2" female): the sex as data. */
    private JsonObject sex(ApiServer.Request r, State.Member m) {
        if (!r.get("sex").matches("[12]")) {
            return fail(400, "性别有误");
        }
        m.sex = r.get("sex");
        return done("性别修改成功", m.sex);
    }

    /** member/avatar_update (user_id, file picUrl): the picture is kept as an upload; its URL as data. */
    private JsonObject avatar(ApiServer.Request r, State.Member m) {
        m.avatar = uploads.store(r.files.get("picUrl"), "pics/", ".png");
        return done("头像修改成功", m.avatar);
    }

    /** feedback/feedback_create (type, content, contact): kept; no user is sent. */
    private JsonObject feedback(ApiServer.Request r) {
        if (!state.feedback_types.contains(r.get("type")) || r.get("content").isEmpty()) {
            return fail(400, "请选择反馈类型并输入反馈内容");
        }
        State.Feedback f = new State.Feedback();
        f.type = r.get("type");
        f.content = r.get("content");
        f.contact = r.get("contact");
        state.feedback.add(f);
        return ok();
    }

    /** member_message/message_list (user_id, type_id, page): the member's system messages, newest first. */
    private JsonObject messages(ApiServer.Request r, State.Member m) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Message msg : state.messages) {
            if (msg.user_id.equals(m.id)) {
                rows.add(0, obj("id", msg.id, "title", msg.title, "content", msg.content, "create_time", msg.create_time));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /**
     * member_collect/collect_list (user_id, type_id "1" goods / "2" shops, page): the latest collected first;
     * collect_id is the goods id or the shop's member id.
     */
    private JsonObject collections(ApiServer.Request r, State.Member m) {
        List<JsonObject> rows = new ArrayList<>();
        boolean goods = r.get("type_id").equals("1");
        for (String id : goods ? m.collect_goods : m.collect_shops) {
            JsonObject row;
            if (goods) {
                State.Goods g = state.goods(id);
                row = Items.goods(state, g);
                row.addProperty("member_id", g.member_id);
            } else {
                State.Shop s = state.shop(id);
                long followers = state.members.stream().filter(o -> o.collect_shops.contains(id)).count();
                row = obj("id", id, "member_id", id, "type", s.shop_type, "title", s.title, "logo", s.logo,
                        "collect_number", String.valueOf(followers));
            }
            row.addProperty("collect_id", id);
            rows.add(0, row);
        }
        return ok(page(rows, r.get("page")));
    }

    /** shop_goods/collect_del (user_id, id: goods ids, comma-joined). Shops are unfollowed in HomeRoutes. */
    private static JsonObject uncollect(ApiServer.Request r, List<String> collected) {
        collected.removeAll(Arrays.asList(r.get("id").split(",")));
        return done("取消收藏成功", "");
    }

    /** member_browse/browse_list (user_id): the member's looks at goods by day, the latest first. */
    private JsonObject browsed(ApiServer.Request r, State.Member m) {
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        state.browse.stream().filter(b -> b.user_id.equals(m.id))
                .sorted(Comparator.comparing((State.Browse b) -> b.create_time).reversed()).forEach(b -> {
                    State.Goods g = state.goods(b.goods_id);
                    JsonObject row = Items.goods(state, g);
                    row.addProperty("id", b.id);
                    row.addProperty("member_id", g.member_id);
                    byDay.computeIfAbsent(b.create_time.substring(0, 10), k -> new JsonArray()).add(row);
                });
        JsonArray days = new JsonArray();
        byDay.forEach((day, list) -> days.add(obj("date", day, "list", list)));
        return ok(days);
    }

    /** member_browse/browse_del (user_id, id: comma list of browse row ids). */
    private JsonObject forget(ApiServer.Request r, State.Member m) {
        List<String> ids = Arrays.asList(r.get("id").split(","));
        state.browse.removeIf(b -> b.user_id.equals(m.id) && ids.contains(b.id));
        return done("删除成功", "");
    }

    /** Success with its own message and data. */
    private static JsonObject done(String message, String data) {
        JsonObject answer = ok(json(data));
        answer.addProperty("message", message);
        return answer;
    }
}
