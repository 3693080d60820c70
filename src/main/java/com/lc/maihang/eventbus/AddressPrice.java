/*
 * Carries an address with its price and renew_price, all as strings, so any number parsing is left
 * to the receiver.
 */
package com.lc.maihang.eventbus;

public class AddressPrice {
    public String address;
    public String price;
    public String renew_price;

    public AddressPrice(String address, String price, String renew_price) {
        this.address = address;
        this.price = price;
        this.renew_price = renew_price;
    }
}
