/*
 * Serializable payment result holding shop_id, price, order_number and a balance that starts as
 * "0.0".
 */
package com.lc.maihang.model;

import java.io.Serializable;

public class PayCodeResult implements Serializable {
    public String shop_id;
    public String price;
    public String order_number;
    public String balance = "0.0";

    /**
     * Builds a readable string with each field quoted. A null field prints as the word null, so a
     * result with shop_id "7" and no price gives PayCodeResult{shop_id='7', price='null', ...}.
     */
    @Override
    public String toString() {
        return "PayCodeResult{" +
                "shop_id='" + shop_id + '\'' +
                ", price='" + price + '\'' +
                ", order_number='" + order_number + '\'' +
                ", blance='" + balance + '\'' +
                '}';
    }
}
