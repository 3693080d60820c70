/*
 * Carries one isLogin flag, which the only constructor always sets.
 */
package com.lc.maihang.eventbus;

public class OffLineEvent {

    public boolean isLogin = false;

    public OffLineEvent(boolean isLogin){
        this.isLogin = isLogin;
    }
}
