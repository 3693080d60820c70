/*
 * Response model whose data holds two lists for one screen: parts_type category rows and shop_list
 * shop rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class AccessoryBottomModel extends BaseModel {

	public AccessoryBottomData data;

	public class AccessoryBottomData {
		/**
		 * parts_type reuses the top-level AccessoryBottomItemData row, while shop rows use the
		 * nested class below.
		 */
		public ArrayList<AccessoryBottomItemData> parts_type = new ArrayList<>();
		public ArrayList<AccessoryShopItemData> shop_list = new ArrayList<>();
	}

	/**
	 * Every field is a string except distance; latitude and longitude stay text and need parsing
	 * before use.
	 */
	public class AccessoryShopItemData extends AppRecyclerAdapter.Item {
		public String brand_id;
		public String brand_title;
		public String business_id;
		public String business_title;
		public String collect_status;
		public String label_id;
		public String latitude;
		public String longitude;
		public String member_id;
		public String shop_address;
		public String title;
		public String logo;
		/**
		 * distance is a whole number, so rows can be compared or sorted by it without parsing.
		 */
		public long distance;
	}
}
