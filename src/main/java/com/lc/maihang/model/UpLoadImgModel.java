/*
 * Stands apart from the base model and holds its own integer code plus a message object with a
 * file flag and a url.
 */
package com.lc.maihang.model;

public class UpLoadImgModel {

    /**
     * message : {"file":false,"url":"/uploads/pics/sss.png"}
     * code : 200
     */

    public MessageData message;
    public int code;

    public class MessageData{

        public boolean file;
        public String url;
    }
}
