/*
 * Carries a product card (title, picture, id and price) as custom IM message content. It travels
 * between devices as UTF-8 JSON through encode and the byte-array constructor. Inside the app it
 * moves through a Parcel with writeToParcel and the Parcel constructor. All four fields are plain
 * strings that may be null.
 */
package com.lc.maihang.RongYunView;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag string identifies this type on the wire, and the flags combine the counted and persisted
 * bits.
 */
@MessageTag(value = "app:GoodMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GoodViewMessage extends MessageContent {
    private String title;
    private String pic;
    private String id;
    private String money;

    public GoodViewMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Only keys present in the JSON are applied, so a missing key leaves its field null. A
        // JSON parse failure is logged and leaves every field null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("title")) {
                setTitle(jsonObject.optString("title"));
            }
            if (jsonObject.has("pic")) {
                setPic(jsonObject.optString("pic"));
            }
            if (jsonObject.has("id")) {
                setId(jsonObject.optString("id"));
            }
            if (jsonObject.has("money")) {
                setMoney(jsonObject.optString("money"));
            }
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }
    }


    public static final Parcelable.Creator<GoodViewMessage> CREATOR = new Parcelable.Creator<GoodViewMessage>() {

        @Override
        public GoodViewMessage createFromParcel(Parcel source) {
            return new GoodViewMessage(source);
        }

        @Override
        public GoodViewMessage[] newArray(int size) {
            return new GoodViewMessage[size];
        }
    };

    /**
     * Reads the four strings in the same order writeToParcel writes them: title, pic, id, money.
     * Changing one order without the other mixes up the fields.
     */
    public GoodViewMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setPic(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setMoney(ParcelUtils.readFromParcel(in));

    }

    @Override
    public byte[] encode() {
        // org.json drops a key when it is put with a null value, so null fields are left out and
        // decode back to null in the byte-array constructor.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("title", getTitle());
            jsonObj.put("pic", getPic());
            jsonObj.put("id", getId());
            jsonObj.put("money", getMoney());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null is returned only when UTF-8 encoding is unavailable.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getPic());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getMoney());

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
