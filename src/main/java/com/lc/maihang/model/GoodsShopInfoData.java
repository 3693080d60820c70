/*
 * Recycler item for one shop. Here charges is a double, and isClick starts false.
 */
package com.lc.maihang.model;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class GoodsShopInfoData extends AppRecyclerAdapter.Item {
    public String shop_id;
    public String title;
    public String logo;
    public String phone;
    public double charges;
    public boolean isClick = false;
}
