package com.lc.maihang.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static com.lc.maihang.server.ApiServer.ok;

/** The area pickers: provinces, a province's cities, a city's districts. */
class AreaRoutes {
    private final State state;

    AreaRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("area/province_list", r -> children("0"));
        routes.put("area/city_list", r -> children(r.get("area_id")));
        routes.put("area/area_list", r -> children(r.get("area_id")));
    }

    /** The areas under the given parent ("0": the provinces). */
    private JsonObject children(String parentId) {
        JsonArray list = new JsonArray();
        for (State.Area a : state.areas) {
            if (a.parent_id.equals(parentId)) {
                list.add(Items.area(a));
            }
        }
        return ok(list);
    }
}
