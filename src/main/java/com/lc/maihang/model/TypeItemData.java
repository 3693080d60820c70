/*
 * One selectable type entry for a recycler adapter, where isSelect starts false.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class TypeItemData extends AppRecyclerAdapter.Item{

    public String id;
    public String picUrl;
    public String title ;
    public boolean isSelect = false;

}
