/*
 * Carries a single string payload alongside the base model fields.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class RechargeModle extends BaseModel {
    public String data;

}
