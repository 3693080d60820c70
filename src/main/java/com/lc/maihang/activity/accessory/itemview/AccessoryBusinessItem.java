/*
 * Row data holding a business name and a brand name, both empty by default.
 */
package com.lc.maihang.activity.accessory.itemview;

import com.fenrilio.helper.adapter.AppRecyclerAdapter;

public class AccessoryBusinessItem extends AppRecyclerAdapter.Item {
    public String business_name = "";
    public String brand_name = "";
}
