/*
 * Adds an OrderMoneyData with money and balance, both kept as Strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class OrderMoneyModel extends BaseModel {
    public OrderMoneyData data;

    public class OrderMoneyData {
        public String money;
        public String balance;
    }
}
