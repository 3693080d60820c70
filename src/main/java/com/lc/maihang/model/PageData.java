/*
 * Serializable paging triple of last, current and total_rows, each defaulting to 0.
 */
package com.lc.maihang.model;

import java.io.Serializable;

public class PageData implements Serializable {
    public int last;
    public int current;
    public int total_rows;
}
