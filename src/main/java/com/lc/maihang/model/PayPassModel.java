/*
 * Adds a boolean data flag that defaults to false until it is set.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class PayPassModel extends BaseModel {
    public boolean data;
}
