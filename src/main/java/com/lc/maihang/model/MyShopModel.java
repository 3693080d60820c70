/*
 * Combines a DataInfo with platform details, a picUrl and a ShopStats object. Every nested class
 * is non-static, and every leaf field is a String.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class MyShopModel extends BaseModel {
    public DataInfo data;
    public String picUrl;
    public ShopStats shop_stats;

    public class DataInfo {
        public String comtent;
        public PlatformInfo platform;
        public String message;
        public String tiemdat;
    }

    public class PlatformInfo {
        public String platform_but_the;
        public String platform_colle_bank;
        public String platform_credit_num;
    }

    public class ShopStats {
        public String status;
        public String logo;
    }
}
