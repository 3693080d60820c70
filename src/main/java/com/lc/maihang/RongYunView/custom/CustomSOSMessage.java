/*
 * Wraps the chat card for an SOS request. It uses the messaging library's tag "LC:SOS", so the
 * card is counted and persisted. Both the byte and the Parcel forms pass the key "level" to
 * CarCardMessage, and getLevel returns the inherited value.
 */
package com.lc.maihang.RongYunView.custom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * An SOS help card in a chat (id is the help request's).
 */
@MessageTag(value = "LC:SOS", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomSOSMessage extends CarCardMessage {

    public CustomSOSMessage(byte[] data) {
        super("level", data);
    }

    public CustomSOSMessage(Parcel in) {
        super("level", in);
    }

    /**
     * Android's Parcelable contract needs a public static field with this name, and it rebuilds
     * each message through the Parcel constructor.
     */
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

    public String getLevel() {
        return value;
    }
}
