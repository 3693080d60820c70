/*
 * Nests one page of MaintenShopItem entries two levels deep. The object at data.shop holds the
 * paging counters and the list, which starts null.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.home.itemview.MaintenShopItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MaintainSHopListModel extends BaseModel {
    public MaintainSHopListData data;

    public class MaintainSHopListData {
        public MaintainShop shop;
    }
    public class MaintainShop {

        public int current_page;
        public int last_page;
        public int total;
        public int per_page;
        public ArrayList<MaintenShopItem> data;

    }
}
