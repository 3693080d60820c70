/*
 * Response model for a shop info page: name, address, phone, counts and a Gaode_url arrive as
 * strings, plus lists of picArr banner entries and shop_hit entries.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class AccessoryShopInfoIndexModel extends BaseModel {
	public ShopInfoData data;

	public class ShopInfoData {
		public String Gaode_url;
		public String brand_name;
		public String browse_number;
		public String business_name;
		public String company_phone;
		public String dial_number;
		public String order_number;
		public String shop_address;
		public String title;
		public ArrayList<ShopBannerData> picArr = new ArrayList<>();
		public ArrayList<ShopHitData> shop_hit = new ArrayList<>();
	}

}
