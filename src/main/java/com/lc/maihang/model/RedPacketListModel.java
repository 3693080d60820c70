/*
 * Describes one page of red packet entries, where current_page, last_page, per_page and total are
 * the paging counters kept beside the list.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.RedPacketDataItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class RedPacketListModel extends BaseModel {

    public RedPacketListData data;

    public class RedPacketListData{
        public int current_page;
        public ArrayList<RedPacketDataItem> data;
        public int last_page;
        public int per_page;
        public int total;
    }

 

}
