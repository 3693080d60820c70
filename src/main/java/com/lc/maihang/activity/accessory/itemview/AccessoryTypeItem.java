/*
 * Row data for the category section: list feeds the horizontal tab strip and itemList feeds the
 * grid of category cells, both starting empty.
 */
package com.lc.maihang.activity.accessory.itemview;

import com.lc.maihang.model.AccessoryBottomItemData;
import com.lc.maihang.model.AccessoryTypeItemData;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class AccessoryTypeItem extends AppRecyclerAdapter.Item {
    public ArrayList<AccessoryTypeItemData> list = new ArrayList<>();//类型设置
    public ArrayList<AccessoryBottomItemData> itemList = new ArrayList<>();
}
