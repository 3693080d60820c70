/*
 * Goods detail response: data holds the item with its attributes and shop, freight gives a price
 * tied to an address, address lists AddressData entries, and goods_list is a paged list of further
 * goods rows.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;
import com.fenrilio.helper.adapter.AppRecyclerAdapter;

import java.util.ArrayList;

public class GoodsDetailsModel extends BaseModel {

	public GoodsDetailsData data;
	public Freight freight;
	public ArrayList<AddressData> address;
	public GoodsListData goods_list;

	/**
	 * Static, unlike the other nested classes here, so it can be created without an outer
	 * GoodsDetailsModel instance.
	 */
	public static class GoodsDetailsData extends AppRecyclerAdapter.Item {
		public String id;
		public String goods_id;
		public String title;
		public String picUrl;
		public String video_url;
		/**
		 * Counts and states are ints and prices are floats, while freight, charges and
		 * market_price stay strings.
		 */
		public int freight_type;
		public int inventory;
		public int state;
		public int status;
		public int sale_number;
		public ArrayList<String> picArr;
		public float price;
		public float price_vip;
		public float price_svip;
		public int carsales_state;//1销售中2已下架
		public String carsales_district;
		public String carsales_catime;
		public String carsales_kilome;
		public String identity;
		public String market_price;
		public String member_id;
		public String shop_type;
		public String freight;
		public String charges;
		public String collection_status;// 是否收藏0否1是

		public ArrayList<GoodsAttr> goods_attr = new ArrayList<>();
		public GoodsShopInfoData shop;
		/**
		 * number starts at 1, unlike the other ints, which start at 0.
		 */
		public int number = 1;
	}

	/**
	 * One attribute title with its list of option strings.
	 */
	public class GoodsAttr extends AppRecyclerAdapter.Item {
		public String title;
		public ArrayList<String> list = new ArrayList<>();
	}

	public class GoodsListData {
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<GoodsListItemData> data;
	}

	/**
	 * Ties a price and a renew_price to an address_id and its address text, all strings.
	 */
	public class Freight {
		public String address_id;
		public String address;
		public String price;
		public String renew_price;
	}
}
