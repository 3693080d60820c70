/*
 * Adds a DataResult with order_number, payment and price strings, the same fields as in
 * MyShopRenewalModel.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class MyShopCertificationModel extends BaseModel {
    public DataResult data;

    public class DataResult {
        public String order_number;
        public String payment;
        public String price;
    }
}
