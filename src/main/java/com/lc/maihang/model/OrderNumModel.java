/*
 * Adds only an order_number string, placed at the top level rather than under data.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class OrderNumModel  extends BaseModel {
    public String order_number;
}
