/*
 * Recycler item for one wallet record. Its price, balance and create_time are all kept as Strings.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class MyWalletDetailItemData extends AppRecyclerAdapter.Item{
    public String id;
    public String price;
    public String balance;
    public String type_id;
    public String create_time;
}
