package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/**
 * Accounts: SMS codes, registering, the forgotten and the changed login password, the bound phone, setting
 * and changing the pay password. The SMS service is a stand-in: the code is made up here, kept in
 * State.sms_codes until used, and answered in data.code as the app expects.
 */
class AccountRoutes {
    private final State state;
    private final Random random = new Random();

    AccountRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member/get_code", this::getCode);
        routes.put("member/register", this::register);
        routes.put("member/retrieve", this::retrieve);
        routes.put("member/update_pass", r -> updatePass(r, false));
        routes.put("member/update_phone", this::updatePhone);
        routes.put("member/create_payment_code", this::createPayPass);
        routes.put("member/update_payment_code", r -> updatePass(r, true));
    }

    /** member/get_code (phone, type): "reg" for a phone not registered yet, any other type for a member's phone. */
    private JsonObject getCode(ApiServer.Request r) {
        String phone = r.get("phone");
        boolean registered = state.memberByUsername(phone) != null;
        if (r.get("type").equals("reg") && registered) {
            return fail(400, "该手机号已注册");
        }
        if (!r.get("type").equals("reg") && !registered) {
            return fail(400, "该手机号未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        state.sms_codes.put(phone, code);
        JsonObject answer = done("验证码已发送");
        answer.add("data", obj("phone", phone, "code", code));
        return answer;
    }

    /** member/register (username, code, password): a new member when the code is the one sent to that phone. */
    private JsonObject register(ApiServer.Request r) {
        String phone = r.get("username");
        if (state.memberByUsername(phone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!useCode(phone, r.get("code"))) {
            return fail(400, "验证码错误");
        }
        State.Member m = new State.Member();
        int last = 0;
        for (State.Member other : state.members) {
            last = Math.max(last, Integer.parseInt(other.id));
        }
        for (State.Shop shop : state.shops) {
            last = Math.max(last, Integer.parseInt(shop.member_id));
        }
        m.id = String.valueOf(last + 1);
        m.username = phone;
        m.password = r.get("password");
        m.nickname = phone;
        m.avatar = "";
        m.vip_identity = "1";
        m.identity_id = "5";
        m.level = "普通会员";
        state.members.add(m);
        JsonObject answer = done("注册成功");
        answer.add("data", obj("user_id", m.id));
        return answer;
    }

    /** member/retrieve (username, password): the new password of a registered phone (the app checked the code). */
    private JsonObject retrieve(ApiServer.Request r) {
        State.Member m = state.memberByUsername(r.get("username"));
        if (m == null) {
            return fail(400, "该手机号未注册");
        }
        m.password = r.get("password");
        return done("密码重置成功");
    }

    /**
     * member/update_pass (user_id, password, new_pass) and member/update_payment_code (user_id, pay_pass,
     * new_pass): the login or the pay password becomes new_pass when the old one is right.
     */
    private JsonObject updatePass(ApiServer.Request r, boolean pay) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        String old = pay ? m.pay_pass : m.password;
        if (old == null || !old.equals(r.get(pay ? "pay_pass" : "password"))) {
            return fail(400, pay ? "原支付密码错误" : "原密码错误");
        }
        if (pay) {
            m.pay_pass = r.get("new_pass");
        } else {
            m.password = r.get("new_pass");
        }
        return done("修改成功");
    }

    /** member/update_phone (user_id, phone, code, new_phone, new_code): both codes must be the ones sent. */
    private JsonObject updatePhone(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        String phone = r.get("phone"), newPhone = r.get("new_phone");
        if (m == null || !m.username.equals(phone)) {
            return fail(400, "原手机号不是您绑定的手机号");
        }
        if (state.memberByUsername(newPhone) != null) {
            return fail(400, "该手机号已注册");
        }
        if (!r.get("code").equals(state.sms_codes.get(phone)) || !useCode(newPhone, r.get("new_code"))) {
            return fail(400, "验证码错误");
        }
        state.sms_codes.remove(phone);
        m.username = newPhone;
        return done("修改成功");
    }

    /** member/create_payment_code (user_id, pay_pass): sets the pay password, or sets it anew once forgotten. */
    private JsonObject createPayPass(ApiServer.Request r) {
        State.Member m = state.member(r.get("user_id"));
        if (m == null) {
            return fail(400, "用户不存在");
        }
        m.pay_pass = r.get("pay_pass");
        return done("设置成功");
    }

    /** True, and the code used up, when it is the one last sent to the phone. */
    private boolean useCode(String phone, String code) {
        return !code.isEmpty() && code.equals(state.sms_codes.get(phone)) && state.sms_codes.remove(phone) != null;
    }

    private static JsonObject done(String message) {
        JsonObject answer = ok();
        answer.addProperty("message", message);
        return answer;
    }
}
