/*
 * Pairs a VIP type id and name, both starting as empty strings rather than null.
 */
package com.lc.maihang.eventbus;

public class VipTypeEvent {
    public String id = "";
    public String name = "";
}
