/*
 * Holds one page of MyWalletDetailItemData with the four paging counters. The list is null until
 * it is assigned.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class MyWalletDetailsModel extends BaseModel {
    public MyWalletDetailData data;

    public class MyWalletDetailData{
        public int current_page ;
        public int last_page ;
        public int total ;
        public int per_page ;
        public ArrayList<MyWalletDetailItemData> data ;
    }
}
