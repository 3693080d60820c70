/*
 * Response model with an images string, an inventory count, and standard, vip and svip prices as
 * floats.
 */
package com.lc.maihang.model;

import com.lc.maihang.base.BaseModel;

public class GoodsAttrModel extends BaseModel {
	public GoodsAttrData data;

	public class GoodsAttrData {
		public String images;
		public int inventory;
		public float price;
		public float price_svip;
		public float price_vip;
	}
}
