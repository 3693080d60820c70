/*
 * A custom chat message, registered under the type "LC:ACT", that carries an activity's picture,
 * id, name and shop id as strings. encode and the byte-array constructor convert these fields to
 * and from a UTF-8 JSON object with the keys pic, id, name and shop_id. writeToParcel, the Parcel
 * constructor and CREATOR copy them through a Parcel in the fixed order pic, id, name, shop_id.
 * ActItemProvider reads the fields to draw the card and to fill the extras for the details screen.
 */
package com.lc.maihang.RongYunView.custom;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "LC:ACT", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomActMessage extends MessageContent {

    private String pic;

   private String id;

   private String name;

   private String shop_id;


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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }



    @Override
    public String toString() {
        // Used in ActItemProvider's logging; a null field prints as null inside the quotes.
        return "CustomActMessage{" +
                "pic='" + pic + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", shop_id='" + shop_id + '\'' +
                '}';
    }

    /**
     * 初始化自定义消息
     *
     * @param data
     */
    public CustomActMessage(byte[] data) {
        // The base constructor receives the raw bytes before the JSON parse fills in the fields.
        super(data);
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
            Log.e("jsonString", jsonStr+"====");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // A malformed payload throws here and is logged, which leaves all four fields null.
            // Otherwise only keys present in the object are copied. For example,
            // {"id":"7","name":"Sale"} sets id to "7" and name to "Sale", and leaves pic and
            // shop_id null.
            JSONObject jsonObject = new JSONObject(jsonStr);

            if (jsonObject.has("pic")) {
                setPic(jsonObject.optString("pic"));
            }
            if (jsonObject.has("id")) {
                setId(jsonObject.optString("id"));
            }
            if (jsonObject.has("name")) {
                setName(jsonObject.optString("name"));
            }
            if (jsonObject.has("shop_id")) {
                setShop_id(jsonObject.optString("shop_id"));
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

    }

    @Override
    public byte[] encode() {

        // The fields are written directly. org.json removes a key when put is given null, so unset
        // fields are absent from the bytes and decode back to null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("pic", pic);
            jsonObject.put("name", name);
            jsonObject.put("shop_id", shop_id);
            Log.e("encode活动的消息json==", jsonObject.toString());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            Log.e("活动的消息json==", jsonObject.toString());
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Java requires every platform to support UTF-8, so this null is returned only if getBytes
        // throws.
        return null;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the order in which the Parcel constructor reads the values back by
        // position, so the two must change together.
        ParcelUtils.writeToParcel(dest, getPic());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getShop_id());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<CustomActMessage> CREATOR = new Creator<CustomActMessage>() {

        @Override
        public CustomActMessage createFromParcel(Parcel source) {
            return new CustomActMessage(source);
        }

        @Override
        public CustomActMessage[] newArray(int size) {
            return new CustomActMessage[size];
        }
    };

    /**
     * 给消息赋值。
     *
     * @param in 对应 writeToParcel(Parcel dest, int flags)。
     */
    public CustomActMessage(Parcel in) {

        // Reads four strings by position and assigns them to pic, id, name and shop_id, the order
        // writeToParcel writes.
        setPic(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setShop_id(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    public int describeContents() {
        // Returning 0 means none of the written values is a file descriptor.
        return 0;
    }

}
