/*
 * Enquiry card message whose third field is stored under "vin"; that key is handed to
 * CarCardMessage for both the JSON and Parcel forms.
 */
package com.lc.maihang.RongYunView.custom;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

/**
 * An enquiry card in a chat (id is the enquiry's).
 */
@MessageTag(value = "LC:ASK", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CustomAskMessage extends CarCardMessage {

    public CustomAskMessage(byte[] data) {
        super("vin", data);
    }

    public CustomAskMessage(Parcel in) {
        super("vin", in);
    }

    /**
     * CREATOR rebuilds the message from a Parcel through the Parcel constructor, as Parcelable
     * requires.
     */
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

    public String getVin() {
        return value;
    }
}
