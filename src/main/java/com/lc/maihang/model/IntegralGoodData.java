/*
 * Recycler item that carries only a url string.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class IntegralGoodData extends AppRecyclerAdapter.Item {
    public String url;
}
