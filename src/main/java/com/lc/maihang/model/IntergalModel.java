/*
 * Combines a page of IntergalBeanData entries, an address and an integral string on top of
 * BaseModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class IntergalModel extends BaseModel {
    public DateBean data;
    public AddressBean address;
    public String integral;


    /**
     * This class is static, so it can be created without an IntergalModel. Its data list starts
     * empty.
     */
    public static class DateBean {
        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<IntergalBeanData> data = new ArrayList<>();
    }


    /**
     * This class is static and Serializable, and every field in it, including myIntergal, is a
     * String.
     */
    public static class AddressBean implements Serializable{
        public String name;
        public String phone;
        public String area_info;
        public String address;
        public String myIntergal;
    }
}
