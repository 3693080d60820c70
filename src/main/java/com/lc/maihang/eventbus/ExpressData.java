/*
 * Pairs an id with a display name, both given to the constructor.
 */
package com.lc.maihang.eventbus;

public class ExpressData {

    public String id;
    public String name;

    public ExpressData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
