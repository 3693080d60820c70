/*
 * Defines a custom chat message that carries a title, a picture, an id and money as four strings,
 * and moves them between two forms. encode and the byte-array constructor turn the fields into and
 * out of a UTF-8 JSON object with the keys title, pic, id and money. writeToParcel, the Parcel
 * constructor and CREATOR copy the same fields through a Parcel in one fixed order. The MessageTag
 * registers the class under the type "app:GoodMsg".
 */
package com.lc.maihang.RongYunView;

import android.os.Parcel;
import android.util.Log;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ISCOUNTED makes the message count toward unread totals, and ISPERSISTED keeps it in local
 * message storage.
 */
@MessageTag(value = "app:GoodMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class GoodViewMessage2 extends MessageContent {

    //消息名称
    private String title;

    //图片链接
    private String pic;

    //ID
    private String id;

    private String money;



    /**
     * 初始化自定义消息
     *
     * @param data
     */
    public GoodViewMessage2(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            // A malformed payload throws here and is logged, which leaves all four fields null.
            // Otherwise each key is copied only when present, so a key missing from the JSON
            // leaves its field null.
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

    @Override
    public byte[] encode() {

        // org.json removes a key when put is given null, so any unset field is left out of the
        // output, and the byte-array constructor then leaves that field null again when it
        // decodes.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", getTitle());
            jsonObject.put("pic", getPic());
            jsonObject.put("id", getId());
            jsonObject.put("money", getMoney());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Java requires every platform to support UTF-8, so this null is returned only if getBytes
        // throws.
        return null;
    }

    /**
     * 给消息赋值。
     *
     * @param in 对应 writeToParcel(Parcel dest, int flags)。
     */
    public GoodViewMessage2(Parcel in) {
        // The four reads must stay in the same order as the four writes in writeToParcel, because
        // a Parcel holds values by position. For example, swapping the pic and id reads would put
        // the picture link into id.
        setTitle(ParcelUtils.readFromParcel(in));
        setPic(ParcelUtils.readFromParcel(in));
        setId(ParcelUtils.readFromParcel(in));
        setMoney(ParcelUtils.readFromParcel(in));
    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        // Returning 0 means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes title, pic, id and money in the order in which the Parcel constructor reads them
        // back.
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getPic());
        ParcelUtils.writeToParcel(dest, getId());
        ParcelUtils.writeToParcel(dest, getMoney());
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     */
    public static final Creator<GoodViewMessage2> CREATOR = new Creator<GoodViewMessage2>() {

        @Override
        public GoodViewMessage2 createFromParcel(Parcel source) {
            return new GoodViewMessage2(source);
        }

        @Override
        public GoodViewMessage2[] newArray(int size) {
            return new GoodViewMessage2[size];
        }
    };

    /**
     * 获取消息名称。
     *
     * @return 消息名称。
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置消息名称。
     *
     * @param title 消息名称。
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 获取图片。
     *
     * @return 图片。
     */
    public String getPic() {
        return pic;
    }

    /**
     * 设置图片。
     *
     * @param pic 图片。
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * 获取Id。
     *
     * @return Id。
     */
    public String getId() {
        return id;
    }

    /**
     * 设置Id。
     *
     * @param id Id。
     */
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
