/*
 * Lists goods (type "1") or shops whose title contains the given text, scanning the in-memory
 * State and paging the rows.
 */
package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;
import static com.lc.maihang.server.ApiServer.page;

/** Search: goods or shops by a word of their title. */
class SearchRoutes {
    private final State state;

    SearchRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("shop_goods/index_search", this::search);
    }

    /** shop_goods/index_search (type 1 goods, else shops; title, page): those whose title holds title. */
    private JsonObject search(ApiServer.Request r) {
        String title = r.get("title");
        List<JsonObject> rows = new ArrayList<>();
        if (r.get("type").equals("1")) {
            for (State.Goods g : state.goods) {
                if (g.title.contains(title)) {
                    rows.add(Items.goods(state, g));
                }
            }
        } else {
            for (State.Shop s : state.shops) {
                if (s.title.contains(title)) {
                    rows.add(obj("member_id", s.member_id, "title", s.title, "logo", s.logo,
                            "shop_address", s.shop_address, "shop_type", s.shop_type, "status", s.status));
                }
            }
        }
        return ok(page(rows, r.get("page")));
    }
}
