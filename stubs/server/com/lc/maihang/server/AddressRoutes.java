package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/** The member's address book, as an order picks its delivery address from it. */
class AddressRoutes {
    private final State state;

    AddressRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member_address/index", this::list);
    }

    /** member_address/index (user_id, pager): the member's addresses, the default one first. */
    private JsonObject list(ApiServer.Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (State.Address a : state.addresses) {
            if (a.user_id.equals(r.get("user_id"))) {
                rows.add(a.status.equals("1") ? 0 : rows.size(), Items.address(state, a));
            }
        }
        return ok(page(rows, r.get("pager")));
    }
}
