/*
 * One banner entry for a recycler adapter, made of an image, a text and a text type string.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class ShopBannerData extends AppRecyclerAdapter.Item{
    public String img;
    public String text;
    public String text_type;
}
