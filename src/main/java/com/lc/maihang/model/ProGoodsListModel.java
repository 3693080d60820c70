/*
 * Adds a plain GoodsItemData list with no paging counters, null until it is set.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ProGoodsListModel extends BaseModel {
    public ArrayList<GoodsItemData> data;
}
