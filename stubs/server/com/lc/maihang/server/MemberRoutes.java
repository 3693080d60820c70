package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/** Logging in: the password check and the chat token the app asks for right after. */
class MemberRoutes {
    private final State state;

    MemberRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member/login", this::login);
        routes.put("chat/gettoken", this::chatToken);
    }

    /** member/login (username, password): the member when the password is the stored one. */
    private JsonObject login(ApiServer.Request r) {
        State.Member m = state.memberByUsername(r.get("username"));
        if (m == null) {
            return fail(400, "该手机号未注册");
        }
        if (!m.password.equals(r.get("password"))) {
            return fail(400, "密码错误");
        }
        return ok(obj("user_id", m.id, "username", m.username, "avatar", m.avatar,
                "vip_identity", m.vip_identity, "identity_id", m.identity_id));
    }

    /**
     * Chat/getToken (user_id, username, portraitUri): the chat service's token, made here from the user id
     * ("token-" + id); answered at the top level, not under data.
     */
    private JsonObject chatToken(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        JsonObject answer = ok();
        answer.addProperty("userId", m.id);
        answer.addProperty("token", "token-" + m.id);
        return answer;
    }
}
