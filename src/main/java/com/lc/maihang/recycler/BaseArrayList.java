/*
 * An Object list with a two-argument add that appends its item exactly as the plain one-argument
 * add does.
 */
package com.lc.maihang.recycler;

import java.util.ArrayList;

/**
 * A list filled item by item from a server answer.
 */
public class BaseArrayList extends ArrayList<Object> {

    /**
     * Appends item. isLast tells that it ends the answer; nothing reads that yet, so only the item
     * is kept.
     */
    public void add(Object item, boolean isLast) {
        add(item);
    }
}
