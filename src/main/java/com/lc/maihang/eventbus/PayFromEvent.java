/*
 * Stores the payment source string given to the constructor in fromPay.
 */
package com.lc.maihang.eventbus;

public class PayFromEvent {

    public String fromPay;

    public PayFromEvent(String type){
        this.fromPay = type;
    }
}
