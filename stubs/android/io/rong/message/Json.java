package io.rong.message;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the RongCloud IM stand-in: the JSON body of its built-in message types (one string
 * field each).
 */
final class Json {

    static String get(byte[] data, String key) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8)).optString(key);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static byte[] put(String key, String value) {
        try {
            return new JSONObject().put(key, value).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
