/*
 * Category page response: a paged shop list plus two HomeIcon label lists, label_other and
 * label_type.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

import java.util.ArrayList;

public class ClassifyIndexModel extends BaseModel {

	public ClassifyIndexData data;

	public class ClassifyShop {
		/**
		 * current_page : 1
		 * data : []
		 * last_page : 0
		 * per_page : 15
		 * total : 0
		 */
		public int current_page;
		public int last_page;
		public int per_page;
		public int total;
		public ArrayList<ShopItemData> data = new ArrayList<>();
	}
	public class ClassifyIndexData {
		public ClassifyShop shop;
		public ArrayList<HomeIcon> label_other = new ArrayList<>();
		public ArrayList<HomeIcon> label_type = new ArrayList<>();

	}

}
