/*
 * Browsing history response grouped by date: each entry pairs a date string with the
 * BrowsingGoodsItem rows under it.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.BrowsingGoodsItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class BrowsingHistoryModel extends BaseModel {
	public ArrayList<BrowsingHistoryData> data;

	public class BrowsingHistoryData {
		public String date;
		public ArrayList<BrowsingGoodsItem> list;
	}
}
