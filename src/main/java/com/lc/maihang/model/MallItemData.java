/*
 * Recycler item for one listing. Its sale_number is an int, while price stays a String.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MallItemData extends AppRecyclerAdapter.Item {
    public String picUrl;
    public String title;
    public String id;
    public String member_id;
    public String price;
    public int sale_number;
}
