/*
 * Server answer carrying a list of URL strings, plus the response code inherited from BaseModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.List;

/**
 * Answer to a multi-file upload: the stored files' URLs, in upload order.
 */
public class UploadMultiModel extends BaseModel {

    private List<String> data;

    public int getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
