package com.lc.maihang.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static com.lc.maihang.server.ApiServer.json;
import static com.lc.maihang.server.ApiServer.obj;
import static com.lc.maihang.server.ApiServer.ok;

/**
 * File uploads: each file is kept in State.files under the absolute URL the answer gives, which the
 * server then serves.
 */
class UploadRoutes {
    static final String BASE = "http://www.shop-api.example/uploads/";
    private final State state;

    UploadRoutes(State state) {
        this.state = state;
    }

    void addTo(Map<String, ApiServer.Route> routes) {
        routes.put("member/upload_img", this::image);
        routes.put("member/upload_voi", this::voice);
        routes.put("file/uploadmultifile", this::many);
    }

    /** member/upload_img (file img): {code, message: {file, url}}, the message an object. */
    private JsonObject image(ApiServer.Request r) {
        JsonObject answer = ok();
        answer.add("message", obj("file", true, "url", store(r.files.get("img"), "pics/", ".png")));
        return answer;
    }

    /** member/upload_voi (file voi): the URL as the message. */
    private JsonObject voice(ApiServer.Request r) {
        JsonObject answer = ok();
        answer.addProperty("message", store(r.files.get("voi"), "voice/", ".mp3"));
        return answer;
    }

    /** file/uploadMultiFile (file parts "0", "1", ...): their URLs in that order. */
    private JsonObject many(ApiServer.Request r) {
        return ok(json(storeAll(r, "pics/")));
    }

    /** Keeps the pictures of the file parts "0", "1", ... and answers their URLs in that order. */
    List<String> storeAll(ApiServer.Request r, String folder) {
        List<String> urls = new ArrayList<>();
        for (byte[] file : new TreeMap<>(r.files).values()) {
            urls.add(store(file, folder, ".png"));
        }
        return urls;
    }

    /** Keeps the file and answers its URL; a missing file part fails the request. */
    String store(byte[] file, String folder, String extension) {
        if (file == null) {
            throw new IllegalArgumentException("没有上传文件");
        }
        String url = BASE + folder + (state.files.size() + 1) + extension;
        state.files.put(url, file);
        return url;
    }
}
