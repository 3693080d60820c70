/*
 * Adds a single IntergalBeanData, named item, to BaseModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class IntegralGoodModel extends BaseModel {
    public IntergalBeanData item;
}
