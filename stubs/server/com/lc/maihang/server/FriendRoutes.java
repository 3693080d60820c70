package com.lc.maihang.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.Collator;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/**
 * Contacts, friends and chat: friend requests and friendships, the chat list (the rows the backend keeps
 * beside the IM service), an activity shared to a friend; and the IM service's message route.
 */
class FriendRoutes {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private final State state;

    FriendRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("friend/getlist", this::friends);
        routes.put("chat/share_list", this::requests);
        routes.put("chat/search_friend", this::search);
        routes.put("chat/sendfriendreq", this::sendRequest);
        routes.put("chat/acceptfriendreq", this::accept);
        routes.put("chat/chatlist", this::chatList);
        routes.put("chat/share_list_del", this::deleteChat);
        routes.put("shop/activity", this::shareActivity);
        routes.put("chat/message_route", this::route);
    }

    /**
     * friend/getList (member_id, type, page): type "1" the member's friends, "2" the temporary ones (the
     * others the member has a chat with); sorted by name as pinyin sorts.
     */
    private JsonObject friends(ApiServer.Request r) {
        String id = r.get("member_id");
        if (state.member(id) == null) {
            return fail(400, "用户不存在");
        }
        List<String> ids = new ArrayList<>();
        if (r.get("type").equals("2")) {
            for (State.Conversation c : state.conversations) {
                if (c.member_id.equals(id) && !areFriends(id, c.reception_id)) {
                    ids.add(c.reception_id);
                }
            }
        } else {
            for (State.Friend f : state.friends) {
                if (f.member_id.equals(id)) {
                    ids.add(f.friend_id);
                }
            }
        }
        Collator pinyin = Collator.getInstance(Locale.CHINA);
        ids.sort(Comparator.comparing(i -> who(i)[0], pinyin));
        List<JsonObject> rows = new ArrayList<>();
        for (String i : ids) {
            rows.add(obj("member_id", Integer.parseInt(i), "nickname", who(i)[0], "avatar", who(i)[1], "content", "",
                    "status", areFriends(id, i) ? "1" : "2"));
        }
        return ok(page(rows, r.get("page")));
    }

    /** chat/share_list (member_id, page): the requests waiting for the member, friend_id the asker. */
    private JsonObject requests(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.FriendRequest q : state.friend_requests) {
            if (q.to_id.equals(r.get("member_id")) && q.status.equals("0")) {
                rows.add(0, obj("friend_id", q.from_id, "nickname", who(q.from_id)[0], "avatar", who(q.from_id)[1],
                        "content", q.content));
            }
        }
        return ok(page(rows, r.get("page")));
    }

    /**
     * chat/search_friend (member_id, phone): the member with that phone, or data null; status "1" friends,
     * "0" the member's request waits, "3" may be asked; friend_stats "1" not yet friends.
     */
    private JsonObject search(ApiServer.Request r) {
        State.Member m = state.memberByUsername(r.get("phone"));
        if (m == null) {
            return ok(JsonNull.INSTANCE);
        }
        if (m.id.equals(r.get("member_id"))) {
            return fail(400, "不能添加自己为好友");
        }
        boolean friends = areFriends(r.get("member_id"), m.id);
        String status = friends ? "1" : waiting(r.get("member_id"), m.id) != null ? "0" : "3";
        return ok(obj("id", m.id, "nickname", m.nickname, "avatar", m.avatar, "content", "", "status", status,
                "friend_stats", friends ? "2" : "1"));
    }

    /** chat/sendFriendReq (member_id, target_id, content): a new waiting request; the answer's data is its text. */
    private JsonObject sendRequest(ApiServer.Request r) {
        String from = r.get("member_id");
        String to = r.get("target_id");
        if (state.member(from) == null || state.member(to) == null || from.equals(to)) {
            return told(400, "用户不存在");
        }
        if (areFriends(from, to)) {
            return told(400, "你们已经是好友啦~");
        }
        if (waiting(from, to) != null) {
            return told(400, "已发送过好友请求，请等待对方通过验证");
        }
        State.FriendRequest q = new State.FriendRequest();
        q.id = String.valueOf(state.friend_requests.size() + 1);
        q.from_id = from;
        q.to_id = to;
        q.content = r.get("content");
        q.status = "0";
        state.friend_requests.add(q);
        return told(200, "好友请求已发送");
    }

    /** chat/acceptFriendReq (member_id, from_id): the waiting request accepted, both are friends. */
    private JsonObject accept(ApiServer.Request r) {
        String id = r.get("member_id");
        State.FriendRequest q = waiting(r.get("from_id"), id);
        if (q == null) {
            return fail(400, "好友请求不存在");
        }
        q.status = "1";
        if (!areFriends(id, q.from_id)) {
            befriend(id, q.from_id);
            befriend(q.from_id, id);
        }
        return ok();
    }

    /**
     * chat/chatList (member_id, type, page): the member's chat rows, type "2" those where a shop's member
     * talks to a customer (as seller), "1" the others; redDot "Y" unread.
     */
    private JsonObject chatList(ApiServer.Request r) {
        String id = r.get("member_id");
        List<JsonObject> rows = new ArrayList<>();
        for (State.Conversation c : state.conversations) {
            boolean seller = state.shop(id) != null && state.shop(c.reception_id) == null;
            if (c.member_id.equals(id) && r.get("type").equals(seller ? "2" : "1")) {
                rows.add(obj("id", c.id, "time_text", c.time, "redDot", c.unread ? "Y" : "N",
                        "reception_id", c.reception_id, "member_id", c.member_id, "nickname", who(c.reception_id)[0],
                        "head_img", who(c.reception_id)[1], "content", c.content));
            }
        }
        JsonObject p = page(rows, r.get("page"));
        return ok(obj("page", obj("current", p.get("current_page"), "last", p.get("last_page"),
                "total_rows", p.get("total")), "data", p.get("data")));
    }

    /** chat/share_list_del (member_id, friend_id): the member's chat row with friend_id removed. */
    private JsonObject deleteChat(ApiServer.Request r) {
        boolean removed = state.conversations.removeIf(c -> c.member_id.equals(r.get("member_id"))
                && c.reception_id.equals(r.get("friend_id")));
        return removed ? ok() : fail(400, "会话不存在");
    }

    /**
     * shop/activity (member_id, reception_id, activity_id): the member shares a shop activity to reception_id
     * as an activity card (LC:ACT: its picture, id, title and shop).
     */
    private JsonObject shareActivity(ApiServer.Request r) {
        String from = r.get("member_id");
        String to = r.get("reception_id");
        State.Activity a = state.activity(r.get("activity_id"));
        if (state.member(from) == null || who(to) == null || a == null) {
            return fail(400, "分享失败，好友或活动不存在");
        }
        card(state, from, to, "LC:ACT", obj("pic", a.picUrl, "id", a.activity_id, "name", a.title, "shop_id", a.shop_id)
                .toString(), "[活动]");
        JsonObject answer = ok();
        answer.addProperty("message", "分享成功");
        return answer;
    }

    /**
     * chat/message_route (from_id, to_id, content): stand-in for the IM service's message route, which tells
     * the backend of a message delivered from one user to another; a test calls it where a person sends.
     */
    private JsonObject route(ApiServer.Request r) {
        String from = r.get("from_id");
        String to = r.get("to_id");
        if (who(from) == null || who(to) == null) {
            return fail(400, "用户不存在");
        }
        chat(from, to, r.get("content"), false);
        chat(to, from, r.get("content"), true);
        return ok();
    }

    /**
     * The server sends a card (objectName, its encoded content) through the IM service from one member to
     * another: kept in State.im_messages, and the IM service's message route puts its summary in both chat lists.
     */
    static void card(State state, String from, String to, String objectName, String content, String summary) {
        State.ImMessage m = new State.ImMessage();
        m.from = from;
        m.to = to;
        m.object_name = objectName;
        m.content = content;
        state.im_messages.add(m);
        FriendRoutes routes = new FriendRoutes(state);
        routes.chat(from, to, summary, false);
        routes.chat(to, from, summary, true);
    }

    /** Whether the member has an unread chat row or a request waiting (the home screen's message dot). */
    static boolean unread(State state, String id) {
        for (State.Conversation c : state.conversations) {
            if (c.member_id.equals(id) && c.unread) {
                return true;
            }
        }
        for (State.FriendRequest q : state.friend_requests) {
            if (q.to_id.equals(id) && q.status.equals("0")) {
                return true;
            }
        }
        return false;
    }

    /** The member's chat row with other, made or updated with the latest message and moved to the top. */
    private void chat(String id, String other, String content, boolean unread) {
        State.Conversation c = null;
        for (State.Conversation each : state.conversations) {
            if (each.member_id.equals(id) && each.reception_id.equals(other)) {
                c = each;
            }
        }
        if (c == null) {
            c = new State.Conversation();
            c.id = String.valueOf(state.conversations.size() + 1);
            c.member_id = id;
            c.reception_id = other;
        }
        state.conversations.remove(c);
        state.conversations.add(0, c);
        c.content = content;
        c.time = LocalDateTime.now().format(TIME);
        c.unread = unread;
    }

    /** Name and picture of a member, or of the shop with that id; null for neither. */
    private String[] who(String id) {
        State.Member m = state.member(id);
        State.Shop s = state.shop(id);
        return m != null ? new String[]{m.nickname, m.avatar} : s != null ? new String[]{s.title, s.logo} : null;
    }

    private boolean areFriends(String id, String other) {
        for (State.Friend f : state.friends) {
            if (f.member_id.equals(id) && f.friend_id.equals(other)) {
                return true;
            }
        }
        return false;
    }

    private void befriend(String id, String other) {
        State.Friend f = new State.Friend();
        f.member_id = id;
        f.friend_id = other;
        state.friends.add(f);
    }

    /** The request from one member to another still waiting, or null. */
    private State.FriendRequest waiting(String from, String to) {
        for (State.FriendRequest q : state.friend_requests) {
            if (q.from_id.equals(from) && q.to_id.equals(to) && q.status.equals("0")) {
                return q;
            }
        }
        return null;
    }

    /** An answer whose data is the text the app shows (chat/sendFriendReq's). */
    private static JsonObject told(int code, String text) {
        JsonObject answer = code == 200 ? ok() : fail(code, text);
        answer.addProperty("data", text);
        return answer;
    }
}
