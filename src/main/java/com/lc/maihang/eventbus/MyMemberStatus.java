/*
 * Carries a single membership status value as a string.
 */
package com.lc.maihang.eventbus;

public class MyMemberStatus {

    public String status;
}
