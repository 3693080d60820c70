/*
 * Paged response of shop list rows; current_page, last_page, per_page and total describe the page,
 * and the inner data list holds the rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.activity.accessory.itemview.AccessoryShopListItem;
import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class AccessoryShopListModel extends BaseModel {

	public AccessoryShopListData data;

	public class AccessoryShopListData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<AccessoryShopListItem> data;
	}
}
