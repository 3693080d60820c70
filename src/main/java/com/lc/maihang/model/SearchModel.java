/*
 * Describes one search entry as a title and a type plus an empty-key flag, and implements
 * Serializable so instances can be written with Java serialization.
 */
package com.lc.maihang.model;

import java.io.Serializable;

public class SearchModel implements Serializable {
    public boolean isEmptyKey = false;
    public String title;
    public int type;

    @Override
    public String toString() {
        // For title "a" and type 2 this yields SearchModel{isEmptyKey=false, title='a', type=2}.
        return "SearchModel{" +
                "isEmptyKey=" + isEmptyKey +
                ", title='" + title + '\'' +
                ", type=" + type +
                '}';
    }
}
