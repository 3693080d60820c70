/*
 * Base for chat message contents that hold id, car_type and one subclass-named value. encode turns
 * them into JSON bytes, and writeToParcel writes them to a Parcel. The key passed by the subclass
 * names the third JSON field. Both constructors mirror encode and writeToParcel, so the three
 * values survive a round trip.
 */
package com.lc.maihang.RongYunView.custom;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A card in a chat about a car owner's request: id, car_type and one more key named by the
 * subclass. JSON and Parcel both carry the three in that order; a key missing from the JSON leaves
 * its field null.
 */
abstract class CarCardMessage extends MessageContent {
    private final String key;
    private String id;
    private String car_type;
    protected String value;

    CarCardMessage(String key, byte[] data) {
        this.key = key;
        try {
            // Bytes are read as UTF-8, the same charset encode writes. Invalid JSON is only logged
            // and leaves all three fields null.
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // The has checks keep absent keys null instead of letting optString turn them into
            // empty strings.
            if (jsonObject.has("id")) {
                id = jsonObject.optString("id");
            }
            if (jsonObject.has("car_type")) {
                car_type = jsonObject.optString("car_type");
            }
            if (jsonObject.has(key)) {
                value = jsonObject.optString(key);
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    CarCardMessage(String key, Parcel in) {
        this.key = key;
        // Read order must match writeToParcel: id, car_type, then value.
        id = ParcelUtils.readFromParcel(in);
        car_type = ParcelUtils.readFromParcel(in);
        value = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json put with a null value removes the key, so null fields are left out and
            // decode back to null.
            jsonObject.put("id", id);
            jsonObject.put("car_type", car_type);
            jsonObject.put(key, value);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, car_type);
        ParcelUtils.writeToParcel(dest, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getCar_type() {
        return car_type;
    }
}
