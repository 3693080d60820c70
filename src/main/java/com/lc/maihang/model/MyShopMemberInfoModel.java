/*
 * Nests two parts under data. The grade part holds two GradeItem lists, gold_medal and
 * silver_medal, and the info part holds three status strings.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MyShopMemberInfoModel extends BaseModel {
    public MyShopMemberInfoData data;

    public class MyShopMemberInfoData {
        public MyShopMemberGrade grade;
        public MyShopMemberInfo info;
    }

    public class MyShopMemberInfo {
        public String identity;
        public String stop_stats;
        public String stop_time;
    }

    public class MyShopMemberGrade {
        public ArrayList<GradeItem> gold_medal;
        public ArrayList<GradeItem> silver_medal;
    }

    /**
     * Every field here, including price and old_price, is a String, and nothing in this class
     * parses them into numbers.
     */
    public class GradeItem {
        public String id;
        public String times;
        public String times_name;
        public String level;
        public String price;
        public String old_price;
    }
}
