/*
 * Adds a top-level url string to the base model fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class UploadImageModel extends BaseModel {

    public String url;

    /**
     * message : {"url":"/uploads/pics/20200512/********.jpg"}
     * code : 200
     */

}
