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
 * An SOS help card in a chat (id is the help request's). JSON and Parcel both carry id,
 * car_type and level; a key missing from the JSON leaves its field null.
 */
@MessageTag(value = "LC:SOS", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomSOSMessage extends MessageContent {
    private String id;
    private String car_type;
    private String level;

    public CustomSOSMessage(byte[] data) {
        try {
            JSONObject jsonObject = new JSONObject(new String(data, StandardCharsets.UTF_8));
            if (jsonObject.has("id")) {
                id = jsonObject.optString("id");
            }
            if (jsonObject.has("car_type")) {
                car_type = jsonObject.optString("car_type");
            }
            if (jsonObject.has("level")) {
                level = jsonObject.optString("level");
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
            jsonObject.put("level", level);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        return jsonObject.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Reads in the order writeToParcel writes.
     */
    public CustomSOSMessage(Parcel in) {
        id = ParcelUtils.readFromParcel(in);
        car_type = ParcelUtils.readFromParcel(in);
        level = ParcelUtils.readFromParcel(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, id);
        ParcelUtils.writeToParcel(dest, car_type);
        ParcelUtils.writeToParcel(dest, level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomSOSMessage> CREATOR = new Creator<CustomSOSMessage>() {

        @Override
        public CustomSOSMessage createFromParcel(Parcel source) {
            return new CustomSOSMessage(source);
        }

        @Override
        public CustomSOSMessage[] newArray(int size) {
            return new CustomSOSMessage[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getLevel() {
        return level;
    }
}
