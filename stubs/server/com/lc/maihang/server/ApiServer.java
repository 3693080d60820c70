/*
 * The replacement of the app's backend API (Conn.SERVICE, http://www.shop-api.example/index.php/interfaces/)
 * for tests and the start command. An HTTP server on 127.0.0.1 that keeps its state in memory, seeded from
 * seed.json, and answers every route with HTTP 200 and JSON {code, message, ...} (code 200 = success); a path
 * outside the API is an uploaded file (UploadRoutes), or else HTTP 404 without a body.
 * The app reaches it with the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=<start()'s port>.
 */
package com.lc.maihang.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {
    private static final String PREFIX = "/index.php/interfaces/";
    private static final Gson GSON = new Gson();
    private static final int PER_PAGE = 15;

    /** What the server holds; tests read what the app stored here. */
    public final State state = State.seed();
    /** Handlers by lower-case route, the part of the path after /index.php/interfaces/. */
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;

    public ApiServer() {
        new HomeRoutes(state).addTo(routes);
        new MemberRoutes(state).addTo(routes);
        new CartRoutes(state).addTo(routes);
        new PartsRoutes(state).addTo(routes);
        new AreaRoutes(state).addTo(routes);
        new UploadRoutes(state).addTo(routes);
        new MerchantRoutes(state).addTo(routes);
        new EnquiryRoutes(state).addTo(routes);
        new SosRoutes(state).addTo(routes);
        new AccountRoutes(state).addTo(routes);
        new FriendRoutes(state).addTo(routes);
        new ListRoutes(state).addTo(routes);
        new SearchRoutes(state).addTo(routes);
        new OrderRoutes(state).addTo(routes);
        new MineRoutes(state).addTo(routes);
        new AddressRoutes(state).addTo(routes);
        new WalletRoutes(state).addTo(routes);
        new PointsRoutes(state).addTo(routes);
        new DistributionRoutes(state).addTo(routes);
        new ShopRoutes(state).addTo(routes);
        new RefundRoutes(state).addTo(routes);
    }

    /** Starts on a free port of 127.0.0.1 and returns that port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // A request through the proxy setting carries the absolute URI; getPath() is the same either way.
        String path = exchange.getRequestURI().getPath();
        int at = path.toLowerCase().indexOf(PREFIX);
        if (at < 0) {
            byte[] file = state.files.get("http://www.shop-api.example" + path);
            exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            if (file != null) {
                exchange.getResponseBody().write(file);
            }
            exchange.close();
            return;
        }
        String name = path.substring(at + PREFIX.length()).toLowerCase();
        Route route = routes.get(name);
        JsonObject answer;
        if (route == null) {
            answer = fail(404, "接口不存在: " + name);
        } else {
            try {
                answer = route.answer(new Request(exchange));
            } catch (RuntimeException e) {
                answer = fail(500, e.toString());
            }
        }
        byte[] body = answer.toString().getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    interface Route {
        JsonObject answer(Request request);
    }

    /** The parameters of one request: query, urlencoded form and multipart fields together; file parts apart. */
    static class Request {
        private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
        final Map<String, String> params = new HashMap<>();
        /** File parts by part name (a List<File> field arrives as parts "0", "1", ...). */
        final Map<String, byte[]> files = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            addForm(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                addParts(body, type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"));
            } else {
                addForm(new String(body, UTF_8));
            }
        }

        /** The parameter, or "" when it was not sent. */
        String get(String name) {
            return params.getOrDefault(name, "");
        }

        private void addForm(String form) {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
        }

        private void addParts(byte[] body, String boundary) {
            // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = NAME.matcher(part);
                if (end < 0 || !name.find() || name.start() > end) {
                    continue;
                }
                byte[] content = part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1);
                if (part.substring(0, end).contains("filename=")) {
                    files.put(name.group(1), content);
                } else {
                    params.put(name.group(1), new String(content, UTF_8));
                }
            }
        }
    }

    static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("message", "请求成功");
        return answer;
    }

    static JsonObject ok(String message) {
        JsonObject answer = ok();
        answer.addProperty("message", message);
        return answer;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        return answer;
    }

    /** An object from keys and values in turn; a null value goes out as "" (the app calls methods on its strings). */
    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            o.add((String) keysAndValues[i], json(value == null ? "" : value));
        }
        return o;
    }

    /** A value as JSON: strings, numbers, lists, maps, JSON elements. */
    static JsonElement json(Object value) {
        return GSON.toJsonTree(value);
    }

    /** One page of rows as the app's lists read it; page counts from 1, "" (or "0") is the first. */
    static JsonObject page(List<? extends JsonElement> rows, String page) {
        int current = page.isEmpty() ? 1 : Math.max(1, Integer.parseInt(page));
        int from = Math.min(rows.size(), (current - 1) * PER_PAGE);
        return obj("current_page", current, "last_page", Math.max(1, (rows.size() + PER_PAGE - 1) / PER_PAGE),
                "per_page", PER_PAGE, "total", rows.size(),
                "data", rows.subList(from, Math.min(rows.size(), from + PER_PAGE)));
    }

    /** A route for the member whose id the request sends as user_id; an unknown id is refused. */
    static Route forMember(State state, java.util.function.BiFunction<Request, State.Member, JsonObject> route) {
        return r -> {
            State.Member m = state.member(r.get("user_id"));
            return m == null ? fail(400, "用户不存在") : route.apply(r, m);
        };
    }

    /** The time now as the app shows it, "2024-05-01 09:30:00". */
    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** A number sent as text; "" is 0. */
    static double number(String text) {
        return text.isEmpty() ? 0 : Double.parseDouble(text);
    }

    /** An amount of money as text with two decimals, "12.50". */
    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }
}
