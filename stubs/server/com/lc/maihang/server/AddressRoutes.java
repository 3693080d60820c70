package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.fail;
import static com.lc.maihang.server.ApiServer.forMember;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/** The address book: a member's delivery addresses, one of them the default; an order picks from it. */
class AddressRoutes {
    private final State state;

    AddressRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_address/index", forMember(state, this::index));
        routes.put("member_address/create", forMember(state, (r, m) -> {
            State.Address a = new State.Address();
            a.id = String.valueOf(state.addresses.stream().mapToInt(o -> Integer.parseInt(o.id)).max().orElse(0) + 1);
            a.user_id = m.id;
            return save(r, a);
        }));
        routes.put("member_address/update", forMember(state, (r, m) -> {
            State.Address a = address(r.get("id"));
            return a == null || !a.user_id.equals(m.id) ? fail(400, "收货地址不存在") : save(r, a);
        }));
        routes.put("member_address/destroy",
                r -> state.addresses.remove(address(r.get("id"))) ? ok() : fail(400, "收货地址不存在"));
        routes.put("member_address/set_default", forMember(state, (r, m) -> {
            State.Address a = address(r.get("id"));
            if (a == null || !a.user_id.equals(m.id)) {
                return fail(400, "收货地址不存在");
            }
            makeDefault(a);
            return ok();
        }));
    }

    /** member_address/index (user_id, pager): the member's addresses, the default first. */
    private JsonObject index(ApiServer.Request r, State.Member m) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Address a : state.addresses) {
            if (a.user_id.equals(m.id)) {
                rows.add(a.status.equals("1") ? 0 : rows.size(), Items.address(state, a));
            }
        }
        return ok(page(rows, r.get("pager")));
    }

    /**
     * create / update (name, phone, area_id: a district, address, status "1" default / "2"): a member always has a
     * default while it has addresses, so its first one is the default whatever status says.
     */
    private JsonObject save(ApiServer.Request r, State.Address a) {
        State.Area district = state.area(r.get("area_id"));
        if (district == null || district.level != 3) {
            return fail(400, "请选择区域");
        }
        a.name = r.get("name");
        a.phone = r.get("phone");
        a.area_id = district.area_id;
        a.address = r.get("address");
        if (!state.addresses.contains(a)) {
            state.addresses.add(a);
        }
        a.status = "2";
        if (r.get("status").equals("1")
                || state.addresses.stream().noneMatch(o -> o.user_id.equals(a.user_id) && o.status.equals("1"))) {
            makeDefault(a);
        }
        return ok();
    }

    private void makeDefault(State.Address a) {
        for (State.Address o : state.addresses) {
            if (o.user_id.equals(a.user_id)) {
                o.status = o == a ? "1" : "2";
            }
        }
    }

    private State.Address address(String id) {
        for (State.Address a : state.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }
}
