/*
 * Server answer holding a list of map marker items, plus the code inherited from BaseModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.List;

/**
 * Shops near the user that answer SOS calls.
 */
public class ShopSOSModel extends BaseModel {

    private List<MarkerItem> data;

    public int getCode() {
        return code;
    }

    public List<MarkerItem> getData() {
        return data;
    }
}
