/*
 * Paged response of collected shops: page counters and a total plus the CollectShopItem rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.mine.itemview.CollectShopItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class CollectShopsModel extends BaseModel {
	public CollectShopData data;

	public class CollectShopData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<CollectShopItem> data;
	}

}
