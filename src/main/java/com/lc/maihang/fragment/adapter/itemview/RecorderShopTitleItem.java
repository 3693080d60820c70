/*
 * Carries the header data of a refund record; the title row reads only shop_title and status.
 */
package com.lc.maihang.fragment.adapter.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class RecorderShopTitleItem extends AppRecyclerAdapter.Item {
    public String status;
    public String id;
    public String shop_title;
    public String order_number;
    public String create_time;
    public String shop_id;
}
