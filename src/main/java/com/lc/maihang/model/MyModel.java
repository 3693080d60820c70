/*
 * Adds one MyData object that mixes ints, such as coupon, red, integral, obligation and
 * distribution_status, with Strings such as balance, collect_goods and level. The int fields read
 * 0 when they are never set.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class MyModel extends BaseModel {
    public MyData data;

    public class MyData{
        public String nickname;
        public String avatar;
        public String balance;
        public int coupon;
        public int red;
        public String pay_pass;
        public int integral;
        public String collect_goods;
        public String collect_shop;
        public String browse_record;
        public String suffer;
        public String identity_id;
        public int obligation;
        public int receiving;
        public int exchange;
        public int evaluate;
        public String level;
        public int distribution_status;
        public int brokerge;
    }
}
