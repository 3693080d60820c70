/*
 * Stands alone without the base model, holding a code, a message, a user id and a token.
 */
package com.lc.maihang.model;

public class RongYunTokenModel {

    public int code;
    /**
     * Starts as an empty string, so it is non-null unless something overwrites it.
     */
    public String message = "";
    public String userId;
    public String token;

}
