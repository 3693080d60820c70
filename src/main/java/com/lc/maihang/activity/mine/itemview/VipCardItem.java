/*
 * Model of one VIP card option: id, period name, price, and an `isClick` selection flag.
 */
package com.lc.maihang.activity.mine.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class VipCardItem extends AppRecyclerAdapter.Item {

    public String id;

    public String times_name;

    public String price;

    public boolean isClick;

}
