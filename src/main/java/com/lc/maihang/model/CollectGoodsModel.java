/*
 * Paged response of collected goods: page counters and a total plus the CollectGoodsItem rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.CollectGoodsItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CollectGoodsModel extends BaseModel {
	public CollectGoodsData data;

	public class CollectGoodsData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<CollectGoodsItem> data;
	}

}
