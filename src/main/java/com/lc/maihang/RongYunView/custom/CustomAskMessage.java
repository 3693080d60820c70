package com.lc.maihang.RongYunView.custom;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An enquiry card in a chat (id is the enquiry's). JSON and Parcel both carry id, car_type and
 * vin; a key missing from the JSON leaves its field null.
 */
@MessageTag(value = "LC:ASK", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomAskMessage extends MessageContent {
    private String id;
    private String car_type;
    private String vin;

    public CustomAskMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("id")) {
                id = jsonObject.optString("id");
            }
            if (jsonObject.has("car_type")) {
                car_type = jsonObject.optString("car_type");
            }
            if (jsonObject.has("vin")) {
                vin = jsonObject.optString("vin");
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("car_type", car_type);
            jsonObject.put("vin", vin);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public CustomAskMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        car_type = ParcelUtils.readFromParcel(in);
        vin = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, car_type);
        ParcelUtils.writeToParcel(dest, vin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomAskMessage> CREATOR = new Creator<CustomAskMessage>() {

        @Override
        public CustomAskMessage createFromParcel(Parcel source) {
            return new CustomAskMessage(source);
        }

        @Override
        public CustomAskMessage[] newArray(int size) {
            return new CustomAskMessage[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getVin() {
        return vin;
    }
}
