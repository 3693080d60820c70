/*
 * Order confirmation response for a multi-shop cart: data has one entry per shop with its goods
 * and shop freight, next to an account balance string and one AddressData.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class CarMoreOrderAffirmModel extends BaseModel {
	public ArrayList<CarShopOrderData> data = new ArrayList<>();
	public String balance;
	public AddressData address;

	/**
	 * One shop group: the shop id and title, its freight as a string, and the goods rows that
	 * belong to it.
	 */
	public class CarShopOrderData implements Serializable {
		public ArrayList<CarGoodsItemData> list = new ArrayList<>();
		public String shop_id;
		public String title;
		public String shop_freight;
	}

	public class CarGoodsItemData implements Serializable {
		/**
		 * attr : 色彩:橙色#210;净含量:0.8L#250;保质期:天
		 * cart_id : 29
		 * charges : 2.3
		 * freight : 0.00
		 * freight_type : 1
		 * goods_id : 3
		 * id : 17
		 * member_id : 91
		 * number : 1
		 * price : 99.00
		 * title : 美孚 飞马 3310*
		 */

		public String attr;
		/**
		 * Ids, cart_id and number are ints and charges is a float, while price and freight stay
		 * strings, so a total such as price times number needs parsing first.
		 */
		public int cart_id;
		public float charges;
		public String freight;
		public String freight_type;
		public String goods_id;
		public int id;
		public int member_id;
		public int number;
		public String price;
		public String thumb_img;
		public String title;
	}
}
