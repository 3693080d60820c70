/*
 * Adds a MyBalanceData object whose six fields, including balance, integral and pay_pass, are all
 * Strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class MyBalanceModel extends BaseModel {
    public MyBalanceData data;
    public class  MyBalanceData{
        public String balance;
        public String integral;
        public String coupon_total;
        public String red_total;
        public String pay_pass;
        public String actual_amount;
    }
}
