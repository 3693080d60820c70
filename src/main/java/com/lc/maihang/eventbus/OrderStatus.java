/*
 * Carries an order status as a plain integer code from the constructor.
 */
package com.lc.maihang.eventbus;

public class OrderStatus {

    public int status;

    public OrderStatus(int status){
        this.status = status;
    }
}
