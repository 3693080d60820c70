/*
 * Pairs a card type label with a money amount, both kept as strings.
 */
package com.lc.maihang.enity;

public class WalletCard {

    public String type;


    public String money;

    public WalletCard(String type, String money){
        this.type = type;
        this.money = money;
    }
}
