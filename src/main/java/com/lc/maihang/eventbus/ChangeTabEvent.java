/*
 * Names a tab index that defaults to 1; AccessoriesFragment reloads only for index 2.
 */
package com.lc.maihang.eventbus;

public class ChangeTabEvent {

    public int tabPos = 1;

    public ChangeTabEvent(){

    }

    public ChangeTabEvent(int index){
        tabPos = index;
    }
}
